package com.brivirel.logomaker.androidApp.storage.data.dao;

import com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending operations on stored text content, each keyed by its row id.
 */
public interface TextContentTypeDao {
   Object findById(long contentTextId, Continuation<? super ContentTypeText2> $completion);

   /**
    * Resolves to the row id of the inserted text.
    */
   Object insert(ContentTypeText2 contentText, Continuation<? super Long> $completion);

   Object update(ContentTypeText2 contentText, Continuation<? super Unit> $completion);

   Object deleteById(long contentTextId, Continuation<? super Unit> $completion);
}
