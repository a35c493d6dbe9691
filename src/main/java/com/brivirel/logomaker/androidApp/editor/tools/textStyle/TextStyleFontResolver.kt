/*
 * Maps a font name to the style variants of the font family that contains it, looking families up
 * in the injected group's variants. It also keeps two optional callbacks that turn a layer ID plus
 * a font name, or a layer ID plus text styles, into a Transform. The callbacks are installed
 * through the two setters and run by applyFont and applyTextStyles. Both apply methods return null
 * until their callback is set, or after reset clears both.
 */
package com.brivirel.logomaker.androidApp.editor.tools.textStyle

import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStyleTransforms
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel.FontStyle

import io.github.aakira.napier.Napier

class TextStyleFontResolver(
    private val fontFontsFamiliesProvider: FontFamilyGroup,
) : TextStyleTransforms {

    /**
     * Null until its setter runs; reset clears both callbacks together.
     */
    private var styleTransformer: ((String, List<TextStyles>) -> Transform?)? = null
    private var fontTransformer: ((String, String) -> Transform?)? = null

    override fun getStyleMap(fontName: String): HashMap<FontStyle, String> {
        val styleMap = hashMapOf<FontStyle, String>()

        val fontFamilies = fontFontsFamiliesProvider.variants
        // A name matching any of the four variants finds its family, so a bold or italic name
        // works too; the first matching family wins.
        val index = fontFamilies.indexOfFirst {
            it.regular.name == fontName ||
                    it.bold?.name == fontName ||
                    it.boldItalic?.name == fontName ||
                    it.italic?.name == fontName
        }

        // For example, a bold name from a family with only regular and bold yields REGULAR and
        // BOLD entries; with no match the map stays empty.
        if (index > -1) {
            val style = fontFamilies[index]
            styleMap[FontStyle.REGULAR] = style.regular.name
            style.bold?.name?.let {
                styleMap[FontStyle.BOLD] = it
            }
            style.boldItalic?.name?.let {
                styleMap[FontStyle.BOLD_ITALIC] = it
            }
            style.italic?.name?.let {
                styleMap[FontStyle.ITALIC] = it
            }
        } else {
            Napier.e("Font name '$fontName' styles not found")
        }

        return styleMap
    }

    // Falls back to regular when no family contains the font
    override fun getStyleKey(fontName: String): FontStyle {
        // Families are checked in list order, and within each one regular comes before bold, bold
        // italic and italic; a missing variant's null never equals the non-null name.
        for (family in fontFontsFamiliesProvider.variants) {
            when (fontName) {
                family.regular.name -> return FontStyle.REGULAR
                family.bold?.name -> return FontStyle.BOLD
                family.boldItalic?.name -> return FontStyle.BOLD_ITALIC
                family.italic?.name -> return FontStyle.ITALIC
            }
        }
        return FontStyle.REGULAR
    }

    override fun reset() {
        fontTransformer = null
        styleTransformer = null
    }

    override fun applyTextStyles(layerID: String, textStyles: List<TextStyles>): Transform? =
        styleTransformer?.invoke(layerID, textStyles)

    override fun setTextStylesProvider(transformer: (String, List<TextStyles>) -> Transform?) {
        styleTransformer = transformer
    }

    override fun applyFont(layerID: String, fontName: String): Transform? =
        fontTransformer?.invoke(layerID, fontName)

    override fun setFontTransformProvider(transformer: (String, String) -> Transform?) {
        fontTransformer = transformer
    }
}
