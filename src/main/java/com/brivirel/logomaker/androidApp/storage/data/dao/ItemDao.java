package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method suspends through its Continuation, so callers use it from coroutines.
 */
public interface ItemDao {
    Object insertItem(TextEffect.Glow item, Continuation<? super Long> continuation);

    Object updateItem(TextEffect.Glow item, Continuation<? super Unit> continuation);

    /**
     * The result may be null when no row has the id.
     */
    Object findById(long id, Continuation<? super TextEffect.Glow> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);
}
