/*
 * Implemented by components that accept a RotateListener to notify.
 */
package com.brivirel.logomaker.androidApp.editor.tools.rotate;

public interface RotateListenerHolder {

    void setRotateListener(RotateListener rotateListener);
}
