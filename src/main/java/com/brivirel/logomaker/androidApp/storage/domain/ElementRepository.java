package com.brivirel.logomaker.androidApp.storage.domain;

import com.brivirel.logomaker.androidApp.storage.domain.model.Document2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each suspending method returns Object, as a Kotlin suspend function does when seen from Java.
 */
public interface ElementRepository
{
    Object deleteById(final long id, final Continuation<? super Unit> continuation);
    
    Object getById(final long id, final Continuation<? super Document2> continuation);
    
    Object insert(final Document2 document, final Continuation<? super Long> continuation);
    
    /**
     * Unlike the other methods, this one returns a flow that keeps emitting rather than a single
     * result.
     */
    Flow<List<Document2>> observeAll();
    
    Object rename(final long id, final String name, final Continuation<? super Long> continuation);
    
    Object update(final Document2 document, final Continuation<? super Unit> continuation);
}
