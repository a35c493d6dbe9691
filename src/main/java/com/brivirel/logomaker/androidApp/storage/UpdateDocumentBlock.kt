package com.brivirel.logomaker.androidApp.storage

import com.brivirel.logomaker.androidApp.storage.data.mappers.toEntityLogo
import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import kotlinx.coroutines.CoroutineScope

class UpdateDocumentBlock(private val document: DbDocument, private val database: RoomLogoMakerDatabase) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val entity = document.toEntityLogo()
        database.database.documentDao().update(entity)
        val documentId = document.id
        val pages = database.database.layerDao().getPagesForDocument(documentId)
        //stored pages whose layer is no longer in the document
        val pagesToDelete = pages.filter { page ->
            document.layers.indexOfFirst { it.layerUuid == page.layerUuid } == -1
        }
        //layers that have no stored page yet
        val pagesToInsert = document.layers.filter { layer ->
            pages.indexOfFirst { it.layerUuid == layer.layerUuid } == -1
        }
        //layers that already have a stored page, in stored page order
        val pagesToUpdate = pages.flatMap { page ->
            document.layers.filter { it.layerUuid == page.layerUuid }
        }

        // Pages whose layer left the document have their layer content deleted, then the page row
        // itself.
        pagesToDelete.forEach { page ->
            database.deleteLayerContent(page)
            database.database.layerDao().deletePage(page)
        }
        // New layers are attached under the document's existing id, not a generated one.
        pagesToInsert.forEach { layer ->
            database.insertLayer(layer, documentId)
        }
        // Layers matched to stored pages are updated in stored page order, and a layer matching
        // several pages is updated once per page.
        pagesToUpdate.forEach { layer ->
            database.updateLayer(layer, documentId)
        }
    }
}
