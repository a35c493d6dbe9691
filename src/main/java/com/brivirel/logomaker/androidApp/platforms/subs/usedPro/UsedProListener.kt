/*
 * The default body of onProUsed only stores its argument, so implementers supply the storage
 * behind proUsed.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.usedPro

/**
 * Called with the ProUsed value when a pro feature is used.
 */
interface UsedProListener {
    var proUsed: ProUsed

    fun onProUsed(proUsed: ProUsed) {
        this.proUsed = proUsed
    }
}
