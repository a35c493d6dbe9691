/*
 * fromSettings falls back key by key. For example, a stored base_url with no stored secret still
 * uses the secret from the resources.
 */
package com.brivirel.logomaker.androidApp.network

import android.content.Context
import com.brivirel.logo.maker.R

/**
 * Where the content API lives and the secret its requests are signed with. Both are settings:
 * the "content_api" preferences override the defaults from the resources.
 */
data class ApiConfig(val baseUrl: String, val secret: String) {

    companion object {
        const val SETTINGS_NAME = "content_api"
        const val KEY_BASE_URL = "base_url"
        const val KEY_SECRET = "secret"

        /**
         * getString with a null default yields null for an absent key, which triggers the Elvis
         * fallback. The preferences are read again on every call.
         */
        fun fromSettings(context: Context): ApiConfig {
            val prefs = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)
            return ApiConfig(
                baseUrl = prefs.getString(KEY_BASE_URL, null)
                    ?: context.getString(R.string.content_api_base_url),
                secret = prefs.getString(KEY_SECRET, null)
                    ?: context.getString(R.string.content_api_secret)
            )
        }
    }
}
