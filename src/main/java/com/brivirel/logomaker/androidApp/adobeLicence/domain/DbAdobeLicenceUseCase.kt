/*
 * Runs the same text check as the repository, but loads the document from ElementRepository by id
 * and inspects DbContentTypeText layers.
 */
package com.brivirel.logomaker.androidApp.adobeLicence.domain

import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.domain.model.DbContentTypeText
import io.github.aakira.napier.Napier

class DbAdobeLicenceUseCase(private val database: ElementRepository) : AdobeLicenceProvider {

    override suspend fun isLicensed(id: Long): Boolean = isCompliantWithLicence(id)

    suspend fun isCompliantWithLicence(id: Long): Boolean {
        // An unknown id logs an error and yields false instead of throwing.
        val document = database.getById(id)
            ?: return false.also { Napier.e("Can not find document with id $id") }

        // Layers holding only whitespace text, or no layers at all, still give true.
        return document.layers.none { it.content.let { content -> content is DbContentTypeText && content.text.isNotBlank() } }
    }
}
