/*
 * Turns the session tracker's integer state stream into a stream of service states. getState takes
 * the tracker singleton's flow, maps each code through the operator below, then drops consecutive
 * repeats, so collectors hear only when the mapped state differs from the previous one.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector

class DefaultBigFootLifecycle : StateProvider {
    override fun getState(): Flow<StateProvider.ServiceState?> {
        val tracker = SessionTracker.getInstance()
        // Deduplication follows mapping, so consecutive different unrecognized codes, both mapped
        // to null, emit a single null.
        return tracker.asFlow().mapState().distinctUntilChanged()
    }

    private fun Flow<Int>.mapState(): Flow<StateProvider.ServiceState?> {
        return object : Flow<StateProvider.ServiceState?> {
            override suspend fun collect(collector: FlowCollector<StateProvider.ServiceState?>) {
                this@mapState.collect(object : FlowCollector<Int> {
                    override suspend fun emit(value: Int) {
                        // Session tracker state codes
                        val newValue = when (value) {
                            101 -> {
                                StateProvider.ServiceState.STARTED
                            }
                            200 -> {
                                StateProvider.ServiceState.MAY_STOP
                            }
                            202 -> {
                                StateProvider.ServiceState.STOPPED
                            }
                            else -> null
                        }
                        // Codes outside the three listed ones are forwarded as null, not skipped.
                        collector.emit(newValue)
                    }
                })
            }
        }
    }
}
