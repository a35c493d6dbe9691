package com.brivirel.logomaker.androidApp.storage.data.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Suspending and streaming access to Document2 rows keyed by id.
 */
public interface ContentTypeItemDao {
   /**
    * The flow emits the full list again whenever the underlying table changes.
    */
   Flow<List<com.brivirel.logomaker.androidApp.storage.data.entity.Document2>> getAll();

   Object findById(long id, Continuation<? super com.brivirel.logomaker.androidApp.storage.data.entity.Document2> $completion);

   Object update(com.brivirel.logomaker.androidApp.storage.data.entity.Document2 document, Continuation<? super Unit> $completion);

   /**
    * Resolves to the row id of the inserted document.
    */
   Object insert(com.brivirel.logomaker.androidApp.storage.data.entity.Document2 document, Continuation<? super Long> $completion);

   Object deleteById(long id, Continuation<? super Unit> $completion);
}
