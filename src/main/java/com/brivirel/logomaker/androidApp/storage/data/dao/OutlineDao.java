package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for Outline2 rows; each call suspends and completes on the continuation.
 */
public interface OutlineDao {
    Object getById(long id, Continuation<? super TextEffect.Outline2> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object update(TextEffect.Outline2 outline2, Continuation<? super Unit> continuation);

    /**
     * Completes with the row id, which is new when the outline's id is 0.
     */
    Object insert(TextEffect.Outline2 outline2, Continuation<? super Long> continuation);
}
