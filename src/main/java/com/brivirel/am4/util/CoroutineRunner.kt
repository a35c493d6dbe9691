/*
 * Awaits the block directly, without switching dispatcher or starting a new coroutine.
 */
package com.brivirel.am4.util

/**
 * Runs a suspend block in the caller's coroutine (the bridge CoroutineUtils calls from Java).
 */
object CoroutineRunner {
    suspend fun run(block: suspend () -> Unit) = block()
}
