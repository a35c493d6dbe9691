/*
 * Reads and clears one purchase event kept as a JSON string in a private SharedPreferences file of
 * the application from AppContextHolder. getPendingEvent returns null when nothing is stored or
 * the JSON cannot be parsed.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.brivirel.android.AppContextHolder
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

internal class PendingEventStore {

    private val prefs = AppContextHolder.requireApplication().getSharedPreferences(
        "prefs_module_b",
        Context.MODE_PRIVATE
    )

    fun clearPendingEvent() {
        // Storing null removes the key, so getPendingEvent then returns null.
        prefs.edit().putString(KEY_PENDING_EVENT, null).apply()
    }

    fun getPendingEvent(): PurchaseEvent? {
        val value = prefs.getString(KEY_PENDING_EVENT, null)
        return value?.let {
            try {
                val json = JSONObject(it)
                // A missing or mistyped required key throws JSONException and drops the whole
                // event. Only j4 is read leniently.
                val subscription = json.getBoolean("j5")
                val productId = json.getString("j3")
                val vpName = json.getString("j2")
                val vpSource = json.getString("j1")
                val productName = json.optString("j4")
                PurchaseEvent(subscription, productId, vpName, vpSource, productName)
            } catch (e: JSONException) {
                Timber.d(e)
                null
            }
        }
    }

    companion object {
        private const val KEY_PENDING_EVENT = "k7"
    }
}
