/*
 * Supplies the font families on offer by loading them from FontFamiliesSupplier once, on first
 * access, and returning that same list as the group's variants.
 */
package com.brivirel.logomaker.shared.data.font

import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamily
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup

class FontFamilyProvider : FontFamilyGroup {

    override val familyName: String = "Roboto-Regular"

    /**
     * Loaded lazily on first read, so later reads, including variants, reuse one list.
     */
    val familyList: List<FontFamily> by lazy {
        FontFamiliesSupplier.loadFontFamilies()
    }

    // Names of all fonts from every family
    private val fontNames: List<String> by lazy {
        familyList.flatMap { listOfNotNull(it.regular, it.bold, it.italic, it.boldItalic).map { font -> font.name } }
    }

    override val variants: List<FontFamily> get() = familyList
}
