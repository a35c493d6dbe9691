/*
 * Custom event named "Session Start" that always reports itself as pending.
 */
package com.brivirel.am4.event

class SessionStartEvent : CustomEvent("Session Start") {

    private val pendingOnStart = true

    override fun isPending() = pendingOnStart

    companion object
}
