package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for Stroke rows; each call suspends and completes on the continuation.
 */
public interface EffectDao2 {
    Object getById(long id, Continuation<? super TextEffect.Stroke> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object update(TextEffect.Stroke stroke, Continuation<? super Unit> continuation);

    /**
     * Completes with the id of the inserted stroke row.
     */
    Object insert(TextEffect.Stroke stroke, Continuation<? super Long> continuation);
}
