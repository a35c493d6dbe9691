/*
 * Reads a user id and a JSON user-info string from private preferences and turns the JSON into a
 * SystemConfig through PaymentInfo, giving null when the string is absent or cannot be parsed.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.brivirel.android.AppContextHolder
import com.google.gson.Gson

/**
 * Store for user info.
 *
 */
internal class UserInfoStore {
    /**
     * Opened on first access, so AppContextHolder must already hold the application.
     */
    val preferences by lazy {
        AppContextHolder.getApplication().getSharedPreferences("platforms_user_info", Context.MODE_PRIVATE)
    }

    val userId: String?
        get() = preferences.getString("user_id", null)

    val userInfo: String?
        get() = preferences.getString("user_info", null)

    /**
     * Returns the system config built from the stored user info.
     *
     * @return a SystemConfig if user info exists and can be parsed or null if not.
     */
    val systemConfig: SystemConfig?
        get() = if (userInfo == null) {
            null
        } else {
            parsePaymentInfo()
        }

    /**
     * Parses the stored user info as PaymentInfo and converts it to a SystemConfig.
     *
     * @return a SystemConfig or null if parsing fails.
     */
    fun parsePaymentInfo(): SystemConfig? {
        // Stays null unless both parsing and construction succeed; any exception is caught and
        // ignored, so malformed JSON yields null.
        var info: SystemConfig? = null
        try {
            val gson = Gson()
            val paymentInfo = gson.fromJson(userInfo!!, PaymentInfo::class.java)
            // A missing subscription_ids key becomes an empty list.
            info = SystemConfig(
                paymentInfo.system,
                paymentInfo.apiKey,
                paymentInfo.subscriptionId ?: emptyList()
            )
        } catch (e: Exception) {
        }
        return info
    }

    companion object
}
