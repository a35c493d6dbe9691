package com.brivirel.logomaker.androidApp.platforms.subs.usedPro;

/**
 * Called with the ProUsed value when a pro feature is used.
 */
public interface UsedProListener {
    void onProUsed(ProUsed proUsed);
}
