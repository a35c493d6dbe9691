// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served by the
// registry): there is no remote server, so a fetch activates nothing new and values come from the
// defaults set in the app ("" when none).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        // Here a ByteArray value is stored as its toString text, unlike Firebase, which decodes
        // the bytes into a string.
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Completes with false: nothing was fetched, so nothing new was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
