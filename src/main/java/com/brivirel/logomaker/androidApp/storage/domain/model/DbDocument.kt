package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents a logo project document in the domain model layer.
 *
 * @property id Unique identifier of the document
 * @property externalId External identifier
 * @property isDraft Whether the project is a draft
 * @property thumbnailUrl URL to the project thumbnail
 * @property name Project name
 * @property size Canvas size of the project
 * @property backgroundColor Canvas background color
 * @property modifiedTimestamp Last modification timestamp
 * @property layers List of layers associated with the project
 * @property isPremiumTemplate True if project uses a premium template
 * @property isPremiumFontUsed True if project uses a premium font
 */
data class DbDocument(
    val id: Long,
    val externalId: Long,
    val isDraft: Boolean,
    val thumbnailUrl: String,
    val name: String,
    val size: Size2,
    val backgroundColor: String,
    val modifiedTimestamp: Long,
    val layers: List<DbLayer>,
    val isPremiumTemplate: Boolean,
    val isPremiumFontUsed: Boolean
)
