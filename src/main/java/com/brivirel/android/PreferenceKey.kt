package com.brivirel.android

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Wrapper for automatic casting type to return value of type [Preferences.Key] in the [Preferences].
 */
sealed class PreferenceKey<T>(val key: Preferences.Key<T>) {

    /**
     * Typed key for the stored user email; reading it through key yields a String without a cast.
     */
    object UserEmail : PreferenceKey<String>(stringPreferencesKey("user_email"))
}
