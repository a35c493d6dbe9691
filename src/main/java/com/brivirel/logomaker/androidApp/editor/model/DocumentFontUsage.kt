/*
 * Decides whether a document uses a pro font by matching each text layer's font name against the
 * font families in the given group. A document counts as premium as soon as one of its text layers
 * resolves to a family whose metadata marks it as pro.
 */
package com.brivirel.logomaker.androidApp.editor.model

import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamily
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup

class DocumentFontUsage(fontsFamiliesProvider: FontFamilyGroup) {

    /**
     * The variants are read from the group on first use and then kept for all later lookups.
     */
    val fontFamilies: List<FontFamily> by lazy { fontsFamiliesProvider.variants }

    fun findFontFamily(name: String?): FontFamily? {
        return fontFamilies.firstOrNull {
            // A name matches a family if it equals the name of any of the family's four styles;
            // when several families match, the first in list order wins.
            it.bold?.name == name || it.italic?.name == name
                    || it.boldItalic?.name == name || it.regular.name == name
        }
    }

    fun usesPremiumFont(document: Document) =
        document.layers.any { layer ->
            when (val type = layer.content) {
                is ContentTypeText -> {
                    // Layers whose font matches no family, or whose family has no metadata, do not
                    // count as premium.
                    findFontFamily(type.fontName)?.metadata?.isProFont == true
                }
                else -> false
            }
        }
}
