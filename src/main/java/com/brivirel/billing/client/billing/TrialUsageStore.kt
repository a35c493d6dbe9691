/*
 * Saves a trial-used flag for each product as a boolean in a private SharedPreferences file, which
 * is opened lazily on first access.
 */
package com.brivirel.billing.client.billing

import android.content.Context
import android.content.SharedPreferences

/**
 * Stores information about trial usage per product.
 */
internal class TrialUsageStore(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("billing_prefs", Context.MODE_PRIVATE)
    }

    fun isTrialUsed(productId: String): Boolean {
        // A product that was never written reads as false.
        return preferences.getBoolean(trialKey(productId), false)
    }

    fun setTrialUsed(productId: String, used: Boolean) {
        preferences.edit().putBoolean(trialKey(productId), used).apply()
    }

    /**
     * The key is the product id with trial_used_ in front, for example trial_used_premium.
     */
    private fun trialKey(productId: String) = String.format("trial_used_%s", productId)
}
