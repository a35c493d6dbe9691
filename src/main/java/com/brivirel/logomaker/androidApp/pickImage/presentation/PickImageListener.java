/*
 * Callback that receives a picked image's path, its source, and its width and height.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation;

public interface PickImageListener {
    void onImageSelected(String imagePath, PickImageSource source, int width, int height);
}
