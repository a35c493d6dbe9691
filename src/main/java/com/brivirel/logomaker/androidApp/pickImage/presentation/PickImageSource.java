/*
 * Enumerates where a picked image came from: the device gallery, or a Pixabay image or artwork.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation;

public enum PickImageSource {
    Gallery,
    PixabayImage,
    PixabayArtwork;
}
