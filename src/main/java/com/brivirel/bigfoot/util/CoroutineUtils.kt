/*
 * Thin helpers that run a suspending block on the Default or IO dispatcher and hand its nullable
 * result back to the suspended caller.
 */
package com.brivirel.bigfoot.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <T : Any> runOnDefault(noinline block: suspend CoroutineScope.() -> T?): T? {
    return withContext(Dispatchers.Default, block)
}

internal suspend inline fun <T : Any> runOnIo(noinline block: suspend CoroutineScope.() -> T?): T? {
    return withContext(Dispatchers.IO, block)
}
