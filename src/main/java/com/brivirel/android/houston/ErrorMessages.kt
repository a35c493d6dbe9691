package com.brivirel.android.houston

import com.brivirel.android.houston.storage.HoustonResponse
import org.everit.json.schema.ValidationException
import org.json.JSONObject

internal fun storageToJson(houstonResponse: HoustonResponse): JSONObject =
    storageJsonOrDefault(houstonResponse)

private fun storageJsonOrDefault(houstonResponse: HoustonResponse): JSONObject =
    if (houstonResponse.targeting != null) {
        houstonResponse.targeting
    } else {
        houstonResponse.baseConfig
    }

// Prefers the message of the first causing exception, falling back to the exception's own message
internal fun rootCauseMessage(exception: ValidationException): String =
    exception.causingExceptions.firstOrNull()?.message ?: exception.message!!
