/*
 * Inserts a domain document as a new row, then stores its layers under the generated id.
 */
package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityLogo
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import kotlinx.coroutines.CoroutineScope

class InsertDocumentBlock(private val document: DbDocument, private val database: RoomLogoMakerDatabase) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
        val entity = document.toEntityLogo()
        val documentId = database.database.documentDao().insert(entity)
        // Layers are stored only after the insert, because each needs the returned document id.
        document.layers.forEach { layer ->
            database.insertLayer(layer, documentId)
        }
        return documentId
    }
}
