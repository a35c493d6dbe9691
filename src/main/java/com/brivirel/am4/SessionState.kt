/*
 * Stages of a session, declared in order from empty to finished.
 */
package com.brivirel.am4

/**
 * Lifecycle of an AM4 session, from creation to its end.
 */
enum class SessionState {
    EMPTY,
    INITIALIZATION,
    READY,
    ACTIVATED,
    FINISHED
}
