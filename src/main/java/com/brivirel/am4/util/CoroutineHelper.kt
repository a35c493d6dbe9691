/*
 * Runs a block on the Default or IO dispatcher and returns its result, resuming the caller on its
 * own dispatcher afterwards.
 */
package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches the current coroutine to Dispatchers.Default.
 *
 * @param block block to run
 */
suspend inline fun <T> withDefault(crossinline block: suspend CoroutineScope.() -> T): T {
    // crossinline is needed because block is invoked inside withContext's lambda.
    return withContext(Dispatchers.Default) {
        block()
    }
}

/**
 * Switches the current coroutine to Dispatchers.IO.
 *
 * @param block block to run
 */
suspend inline fun <T> withIo(crossinline block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO) {
        block()
    }
}
