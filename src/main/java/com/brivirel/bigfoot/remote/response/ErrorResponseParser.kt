package com.brivirel.bigfoot.remote.response

import com.google.gson.Gson
import retrofit2.Response

/**
 * Parse response error to [ErrorResponse] object
 *
 * @return [ErrorResponse] object or null if successful or the error body can't be parsed
 */
internal fun <T> Response<T>.parseError(): ErrorResponse? {
    // A successful response has no error body, so there is nothing to parse.
    if (isSuccessful) return null

    return try {
        val gson = Gson()

        // A missing body passes null to Gson, which yields null; malformed JSON throws and is
        // caught below.
        gson.fromJson(errorBody()?.string(), ErrorResponse::class.java)
    } catch (exception: Exception) {
        null
    }
}
