package com.brivirel.logomaker.androidApp.network.utils

import java.util.Locale

/**
 * Gets the current locale tag.
 * Returns the language of the device's default locale (e.g., "es").
 * Brazilian Portuguese and Mexican Spanish get their country appended ("pt_br", "es_mx");
 * any other Portuguese locale returns "pt_pt".
 */
fun getLocaleTag(): String {
    val locale = Locale.getDefault()
    val language = locale.language
    return when (language) {
        "pt" -> {
            val country = getCountryCode(locale)
            // Any Portuguese locale outside Brazil, including one with no country, maps to
            // "pt_pt".
            if (country == "br") "${language}_$country" else "${language}_pt"
        }

        "es" -> {
            val country = getCountryCode(locale)
            // Spanish outside Mexico stays plain "es"; es_ES gives "es".
            if (country == "mx") "${language}_$country" else language
        }

        else -> {
            language
        }
    }
}

/**
 * Gets the current locale tag.
 * Alias for getLocaleTag().
 */
fun getCurrentLocaleTag(): String {
    return getLocaleTag()
}

/**
 * Gets the lowercase country code from locale.
 */
fun getCountryCode(locale: Locale): String {
    // Lowercased so the checks against "br" and "mx" match uppercase country codes.
    return locale.country.lowercase()
}
