/*
 * Turns font names or Font entries into Typeface objects loaded from the app's assets. It keeps up
 * to 16 of them in an LRU cache keyed by font name. Lookups by name first find a path in the
 * injected font family group, and every load reads from under the font/ asset folder.
 */
package com.brivirel.logomaker.androidApp.editor

import android.content.res.Resources
import android.graphics.Typeface
import androidx.collection.LruCache
import com.brivirel.logomaker.shared.domain.entity.fontFamily.Font
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import io.github.aakira.napier.Napier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
if a font is not found, Typeface.DEFAULT is used
 */

object FontManager : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, which is the first lookup by name.
     */
    private val fontFamilyRepository: FontFamilyGroup by inject()
    /**
     * Keyed by font name rather than path, so fonts that share a name share one entry. It evicts
     * the least recently used typeface once 16 are held.
     */
    private val typefaceCache = LruCache<String, Typeface>(16)

    fun getTypeface(resources: Resources, font: Font): Typeface {
        return getOrLoadTypeface(font.name, resources, font.path)
    }

    fun getTypefaceByName(resources: Resources, fontName: String): Typeface {
        val path = findFontPath(fontName)
        return if (path == null) {
            Napier.e("Can not find font path for fontName '$fontName', default used")
            Typeface.DEFAULT
        } else {
            getOrLoadTypeface(fontName, resources, path)
        }
    }

    /**
     * A cache hit returns at once. A miss loads and stores the result, even the default fallback,
     * so a failed font is not retried while it stays cached. Example: path "a.ttf" loads the asset
     * "font/a.ttf".
     */
    fun getOrLoadTypeface(fontName: String, resources: Resources, fontPath: String) =
        getCachedTypeface(fontName) ?: fontAssetPath(fontPath).let { assetPath ->
            loadTypeface(resources, assetPath, fontName).also {
                cacheTypeface(fontName, it)
            }
        }

    fun getCachedTypeface(fontName: String) = typefaceCache.get(fontName)
    fun cacheTypeface(fontName: String, typeface: Typeface) {
        typefaceCache.put(fontName, typeface)
    }

    fun fontAssetPath(fontPath: String): String = "font/$fontPath"

    /**
     * Only a RuntimeException is caught here; a missing asset makes createFromAsset throw one.
     */
    fun loadTypeface(resources: Resources, fontPath: String, fontName: String): Typeface {
        return try {
            Typeface.createFromAsset(resources.assets, fontPath)
        } catch (@Suppress("SwallowedException") e: RuntimeException) {
            Napier.e("Can not find font '$fontName', default used", e)
            Typeface.DEFAULT
        }
    }

    /**
     * Returns the path of the first family whose primary, secondary, tertiary or fallback name
     * matches (bold, italic, bold italic, then regular); blank names give null.
     */
    fun findFontPath(fontName: String): String? {
        if (fontName.isBlank()) return null
        for (fontFamily in fontFamilyRepository.variants) {
            // A null variant yields a null name, which never equals the non-blank fontName.
            // Families are checked in variants order, and the first match wins.
            when (fontName) {
                fontFamily.bold?.name -> return fontFamily.bold?.path
                fontFamily.italic?.name -> return fontFamily.italic?.path
                fontFamily.boldItalic?.name -> return fontFamily.boldItalic?.path
                fontFamily.regular.name -> return fontFamily.regular.path
            }
        }
        return null
    }
}
