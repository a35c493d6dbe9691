/*
 * Lets whichever of scale or rotate starts first own the gesture, and calls notify only when that
 * same kind ends, then releases it. For example, if Scale starts, then Rotate starts, then Rotate
 * ends, nothing happens; when Scale ends, notify runs once.
 */
package com.brivirel.logomaker.androidApp.editor.view.gestures

import android.util.Log

class GestureNotifierMutex(private val notify: ()->Unit) {
    enum class GestureKind { Scale, Rotate }

    private var currentOwner: GestureKind? = null

    fun onGestureStarted(gestureNotifier: GestureKind) {
        Log.d("GestureListenerMutex", "onGestureStarted by $gestureNotifier")
        if (currentOwner == null) {
            Log.d("GestureListenerMutex", "taken by $gestureNotifier")
            currentOwner = gestureNotifier
        }
    }

    fun onGestureEnded(gestureNotifier: GestureKind) {
        val canNotifyListener = currentOwner == gestureNotifier
        Log.d("GestureListenerMutex", "onGestureEnded by $gestureNotifier, canNotifyListener $canNotifyListener")
        if (canNotifyListener) {
            notify()
            Log.d("GestureListenerMutex", "notified by $gestureNotifier, releasing")
            currentOwner = null
        }

    }

    companion object

}
