/*
 * Result of a successful load: the domain document plus the stored draft, premium and thumbnail
 * fields.
 */
package com.brivirel.logomaker.androidApp.editor.model.data

import com.brivirel.logomaker.shared.domain.entity.Document

data class LoadedDocumentData(
    val isDraft: Boolean,
    val isPremiumTemplate: Boolean,
    val thumbnailFilePath: String,
    val document: Document,
)
