/*
 * Checks an in-memory Document for text: true only when no layer holds a ContentTypeText with
 * non-blank text, so a layerless document counts.
 */
package com.brivirel.logomaker.androidApp.adobeLicence.domain

import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

class AdobeLicenceRepository {

    fun hasNoTextContent(document: Document): Boolean {
        return document.layers.none { it.content.let { content -> content is ContentTypeText && content.text.isNotBlank() } }
    }

}
