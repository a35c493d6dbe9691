/*
 * Groups one family's FontFamily variants under its familyName.
 */
package com.brivirel.logomaker.shared.domain.entity.fontFamily

interface FontFamilyGroup {
    val familyName: String

    /**
     * Returns the weights and styles of the one family named by familyName.
     */
    val variants: List<FontFamily>
}
