package com.brivirel.logomaker.androidApp.myDesigns.data

import java.io.File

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
) {
    /** The pro badge shows on the card when the design needs premium to export. */
    val isFavorite: Boolean get() = displayPro

    /** The thumbnail image; thumbnailUrl is the absolute path of the stored PNG. */
    fun getFile(): File = File(thumbnailUrl)
}
