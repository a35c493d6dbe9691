/*
 * Decides, from x and y velocities, whether a swipe should be handled.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures;

public interface SwipeGestureFilter {

    boolean canHandleSwipe(int velocityX, int velocityY);
}
