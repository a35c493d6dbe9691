package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.Layer2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Page rows are represented by Layer2; every method is a suspend call driven through the given
 * continuation.
 */
public interface PageDao {
    Object insertPage(Layer2 page, Continuation<? super Unit> continuation);

    /**
     * Unlike insertPage, this returns the generated row id.
     */
    Object insertPageAndGetId(Layer2 page, Continuation<? super Long> continuation);

    Object updatePage(Layer2 page, Continuation<? super Unit> continuation);

    Object deletePageById(long id, Continuation<? super Unit> continuation);

    Object getPagesForDocument(long documentId, Continuation<? super List<Layer2>> continuation);
}
