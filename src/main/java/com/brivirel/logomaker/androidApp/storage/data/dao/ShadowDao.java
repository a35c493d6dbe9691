package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for Shadow rows; each call suspends and completes on the continuation.
 */
public interface ShadowDao {
    Object getById(long id, Continuation<? super TextEffect.Shadow> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    /**
     * Completes with the row id, freshly assigned when the shadow's id is 0.
     */
    Object insert(TextEffect.Shadow shadow, Continuation<? super Long> continuation);

    Object update(TextEffect.Shadow shadow, Continuation<? super Unit> continuation);
}
