/*
 * Bridges the tracker's state observable to a Flow. Each collector subscribes once, and cancelling
 * the collection disposes that subscription through awaitClose.
 */
package com.brivirel.android.sessiontracker

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The session states (101 started, 200 may stop, 201 merged, 202 stopped) as a flow.
 */
fun SessionTracker.asFlow(): Flow<Int> = callbackFlow {
    val disposable = stateObservable.subscribe { trySend(it) }
    awaitClose { disposable.dispose() }
}
