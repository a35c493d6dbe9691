/*
 * Stored document record: its ids, draft and premium flags, thumbnail URL, name, size, background
 * colour and last-modified timestamp.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class Document(
    val documentId: Long,
    val externalId: Long,
    val isDraft: Boolean,
    val thumbnailUrl: String,
    val name: String,
    val size: Size2,
    val backgroundColor: String,
    val modifiedTimestamp: Long,
    val isPremiumTemplate: Boolean,
    val isPremiumFontUsed: Boolean
)
