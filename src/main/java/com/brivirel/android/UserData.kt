/*
 * Exposes one key's value from the user DataStore as a Flow that emits null while the key is
 * absent. The store is taken from AppContextHolder at object initialization.
 */
package com.brivirel.android

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object UserData {

    private val userDataStore: DataStore<Preferences> = AppContextHolder.requireApplication().userDataStore

    fun <T> observe(type: PreferenceKey<T>): Flow<T?> {
        return userDataStore.data.map { preferences ->
            preferences[type.key]
        }
    }
}
