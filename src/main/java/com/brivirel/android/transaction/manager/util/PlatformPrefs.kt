/*
 * Wraps a private SharedPreferences file that holds the track id, a pending purchase event stored
 * as Gson JSON, and a sync flag. Each property reads directly from the preferences and writes with
 * apply(). On construction, any event found in PendingEventStore is moved into
 * nonTrackedPurchaseEvent and then cleared from that store.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.google.gson.Gson

internal class PlatformPrefs(private val context: Context) {

    private val gson = lazy { Gson() }

    val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("platforms_tm_prefs", Context.MODE_PRIVATE)
    }

    fun getGson(): Gson {
        return gson.value
    }

    /**
     * Must stay below the gson and sharedPreferences declarations: initialisers run in order, and
     * the setter called here needs both.
     */
    init {
        // If there is non-tracked purchase event then save it
        PendingEventStore().run {
            getPendingEvent()?.let { event ->
                nonTrackedPurchaseEvent = event
                clearPendingEvent()
            }
        }
    }

    var trackId: String?
        get() = sharedPreferences.getString(KEY_TRACK_ID, null)
        set(value) = sharedPreferences.edit().putString(KEY_TRACK_ID, value).apply()

    var nonTrackedPurchaseEvent: PurchaseEvent?
        get() {
            val json = sharedPreferences.getString(KEY_NON_TRACKED_PURCHASE_EVENT, null)
            // Gson returns null for a null string, so a missing key reads as no event.
            return getGson().fromJson(json, PurchaseEvent::class.java)
        }
        set(value) {
            val json = getGson().toJson(value)
            sharedPreferences.edit().putString(KEY_NON_TRACKED_PURCHASE_EVENT, json).apply()
        }

    var isSynced: Boolean
        get() = sharedPreferences.getBoolean(KEY_IS_SYNCED, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_IS_SYNCED, value).apply()

    private companion object {
        private const val KEY_TRACK_ID = "ldTrackId"
        private const val KEY_NON_TRACKED_PURCHASE_EVENT = "non_tracked_purchase_event"
        private const val KEY_IS_SYNCED = "tm_synced"
    }
}
