/*
 * Two screen states: no styles yet, or the loaded style list.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style

sealed class PickStyleState

object StyleNone : PickStyleState()

data class Loaded(val styles: List<Style>) : PickStyleState()
