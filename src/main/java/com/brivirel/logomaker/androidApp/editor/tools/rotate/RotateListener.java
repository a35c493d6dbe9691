/*
 * Callback that receives a new rotation value as a float.
 */
package com.brivirel.logomaker.androidApp.editor.tools.rotate;

public interface RotateListener {

    void onRotate(float rotation);
}
