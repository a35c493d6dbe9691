package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor2;
import com.brivirel.logomaker.androidApp.storage.data.entity.ShapeKind;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Lookups and deletes are keyed by the pair of contentTypeId and shape kind, not by id.
 */
public interface ShapeColorDao {
    Object insertOrReplaceShapeColor(ShapeColor2 shapeColor, Continuation<? super Long> continuation);

    Object insertShapeColor(ShapeColor2 shapeColor, Continuation<? super Long> continuation);

    /**
     * A blocking call with no Continuation, so it must not run on the main thread.
     */
    List<ShapeColor2> getByKeys(long contentTypeId,
                               ShapeKind shapeColorContentType);

    void deleteByKeys(long contentTypeId, ShapeKind shapeColorContentType);
}
