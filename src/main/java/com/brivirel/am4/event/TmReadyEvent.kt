/*
 * Custom event named "TMReady" that always reports itself as pending.
 */
package com.brivirel.am4.event

class TmReadyEvent : CustomEvent("TMReady") {

    private val pendingOnReady = true

    override fun isPending() = pendingOnReady

    companion object
}
