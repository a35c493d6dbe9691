/*
 * Turns a Gson element into a ServerBillingType by mapping the two known names to their singletons
 * and wrapping any other string in a new CustomBillingType.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ServerBillingTypeDeserializer : JsonDeserializer<ServerBillingType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): ServerBillingType {
        // A null element falls back to the Google name and so yields GoogleBillingType.
        val typeString = json?.asString ?: ServerBillingType.GOOGLE_BILLING_TYPE
        // Matching is exact and case-sensitive, so "Google" becomes CustomBillingType("Google").
        return when (typeString) {
            ServerBillingType.GOOGLE_BILLING_TYPE -> ServerBillingType.GoogleBillingType
            ServerBillingType.HUAWEI_BILLING_TYPE -> ServerBillingType.HuaweiBillingType
            else -> ServerBillingType.CustomBillingType(typeString)
        }
    }
}
