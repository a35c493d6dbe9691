/*
 * Choice of follow-up: launch the next start screen, or nothing.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.base;

public enum PostSubsAction {
    LaunchNextStartScreen, Nothing
}
