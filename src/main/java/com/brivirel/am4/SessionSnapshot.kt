package com.brivirel.am4

import com.brivirel.am4.action.ActionProcessor

/**
 * What a new session takes over from the one before it: the action still on screen and whether
 * activations were enabled.
 */
internal class SessionSnapshot(
    val actionProcessor: ActionProcessor?,
    val activationsEnabled: Boolean
)
