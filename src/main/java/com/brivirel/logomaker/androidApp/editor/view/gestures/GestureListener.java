package com.brivirel.logomaker.androidApp.editor.view.gestures;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

/**
 * The gesture listener can consume touch events by returning "true"
 * in {@link #onTouchEvent(MotionEvent)}.
 */
public interface GestureListener {

    /**
     * Returning true consumes the event; returning false leaves it for other handlers.
     */
    boolean onTouchEvent(@NotNull MotionEvent e);
}
