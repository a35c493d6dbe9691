package com.brivirel.logomaker.androidApp.myDesigns.data

/**
 * List-screen view of a stored document; displayPro is derived from the premium flags and the
 * user's premium status.
 */
data class MyDesignsDocument(
    val id: Long,
    val name: String,
    val externalId: Long,
    val thumbnailUrl: String,
    val isPremiumTemplate: Boolean,
    val isPremiumFontUsed: Boolean,
    val displayPro: Boolean
)
