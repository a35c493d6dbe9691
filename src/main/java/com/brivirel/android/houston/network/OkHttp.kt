/*
 * Suspending OkHttp helpers that run blocking response closing and body reading on the IO
 * dispatcher.
 */
package com.brivirel.android.houston.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

suspend fun Response.closeAsync() {
    withContext(Dispatchers.IO) {
        close()
    }
}

/**
 * Reads the entire body into memory as one string.
 */
suspend fun ResponseBody.stringAsync(): String = withContext(Dispatchers.IO) { string() }
