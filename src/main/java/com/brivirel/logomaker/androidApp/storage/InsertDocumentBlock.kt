package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.mappers.DomainToEntityMapper
import com.brivirel.logomaker.androidApp.storage.domain.model.Document2
import kotlinx.coroutines.CoroutineScope

class InsertDocumentBlock(private val document: Document2, private val database: RoomLogoMakerDatabase) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
        // The document row goes in first because its generated id is needed to attach the layers.
        val entity = DomainToEntityMapper.toEntityLogo(document)
        val documentId = database.database.contentTypeItemDao().insert(entity)
        document.layers.forEach { layer ->
            database.insertLayer(layer, documentId)
        }
        // Returns the id of the inserted row, not the id held on the document.
        return documentId
    }
}
