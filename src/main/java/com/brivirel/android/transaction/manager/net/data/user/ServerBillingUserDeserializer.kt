/*
 * Turns a user JSON object into a ServerBillingUser, where each top-level key names a billing type
 * and its value is an object holding that account's fields. deserialize walks the entries and uses
 * the two extension helpers to read each key and field.
 */
package com.brivirel.android.transaction.manager.net.data.user

import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

internal class ServerBillingUserDeserializer : JsonDeserializer<ServerBillingUser> {
    override fun deserialize(serverBillingUserRaw: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ServerBillingUser {
        // A null root gives an empty account list; for {"x": {"id": null}} with x not a known
        // type, the result is one account with id "", type GoogleBillingType and sourceApp null.
        return ServerBillingUser(
            serverBillingUserRaw?.asJsonObject?.entrySet()?.map { (billingType, accountRaw) ->
                ServerBillingAccount(
                    id = accountRaw.asJsonObject.get("id")?.readNullableString().orEmpty(),
                    billingType = billingType.toServerBillingType(context) ?: ServerBillingType.GoogleBillingType,
                    sourceApp = accountRaw.asJsonObject.get("source_app")?.readNullableString()
                )
            } ?: emptyList()
        )
    }

    /**
     * Deserializes a billing type key, or returns null if it is not a known type.
     */
    fun String.toServerBillingType(context: JsonDeserializationContext): ServerBillingType? {
        // Any exception from the context, such as one for an unrecognized key, becomes null so the
        // caller can fall back to a default.
        return runCatching {
            context.deserialize<ServerBillingType>(JsonPrimitive(this), ServerBillingType::class.java)
        }.getOrNull()
    }

    fun JsonElement.readNullableString(): String? {
        return if (isJsonNull) {
            null
        } else {
            asString
        }
    }

    companion object
}
