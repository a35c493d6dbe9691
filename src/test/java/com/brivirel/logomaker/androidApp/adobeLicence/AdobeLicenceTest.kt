/*
 * Checks AdobeLicenceRepository.hasNoTextContent on documents built from ContentApiStandInServer's
 * first template. The full design has text, while a copy with its text layers filtered out and a
 * design whose title is a single space and whose slogan is empty both count as having none. The
 * repository comes from a standalone koinApplication, so no global Koin is started or stopped.
 */
package com.brivirel.logomaker.androidApp.adobeLicence

import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceRepository
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import com.brivirel.logomaker.shared.domain.entity.Document
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication

class AdobeLicenceTest {

    private val koin = koinApplication { modules(getAdobeLicenceModule()) }.koin
    private val licence: AdobeLicenceRepository = koin.get()
    private val server = ContentApiStandInServer(secret = "unused")

    @Test
    fun designWithoutTextIsBlockedAndOneWithTextIsNot() {
        val withText = Document.fromJson(server.documentJson(server.templates.first()))
        // Keeps every layer except those whose content is ContentTypeText.
        val shapesOnly = withText.copy(layers = withText.layers.filter { it.content !is com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText })
        val blankText = Document.fromJson(
            server.documentJson(server.templates.first().copy(title = " ", slogan = ""))
        )

        assertFalse(licence.hasNoTextContent(withText))
        assertTrue(licence.hasNoTextContent(shapesOnly))
        // A whitespace-only title and an empty slogan count as no text, the same as having no text
        // layers at all.
        assertTrue(licence.hasNoTextContent(blankText))
    }
}
