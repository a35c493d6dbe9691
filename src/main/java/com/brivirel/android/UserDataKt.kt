/*
 * Declares the app-wide preferences DataStore and an extension that observes a key while skipping
 * its initial emission.
 */
@file:JvmName("UserDataKt")

package com.brivirel.android

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_data_storage")

/**
 * withIndex numbers each emission, and dropping index 0 skips the value present at subscription,
 * so only later updates arrive. Equal consecutive values are not de-duplicated here.
 */
fun <T> PreferenceKey<T>.observeChanges(): Flow<T?> {
    return UserData.observe(type = this)
        .withIndex()
        .filter { it.index != 0 }
        .map { indexedValue -> indexedValue.value }
}
