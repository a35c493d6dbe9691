/*
 * Turns a flow of stored document entity lists into a flow of domain document lists, converting
 * each list through the database as it arrives.
 */
package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.entity.Document
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllNotDraftDocumentsFlow(
    private val upstream: Flow<List<Document>>,
    private val database: RoomLogoMakerDatabase
) : Flow<List<DbDocument>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<DbDocument>>) {
        // Each collect starts a fresh upstream collection, wrapped so every emitted list is
        // converted before reaching the caller.
        upstream.collect(
            AllNotDraftDocumentsCollector(
                outerCollector = collector,
                database = database
            )
        )
    }

    internal class AllNotDraftDocumentsCollector(
        private val outerCollector: FlowCollector<List<DbDocument>>,
        private val database: RoomLogoMakerDatabase
    ) : FlowCollector<List<Document>> {

        override suspend fun emit(value: List<Document>) {
            // Maps one to one in list order, so an empty list emits an empty list.
            val result: List<DbDocument> = value.map { database.mapDocument(it) }
            outerCollector.emit(result)
        }
    }

}
