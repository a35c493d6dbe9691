/*
 * Lists the three places an image can come from: the gallery or two Pixabay kinds.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity;

import androidx.annotation.Keep;

@Keep
public enum ImageSource {
    Gallery,
    PixabayImage,
    PixabayArtwork
}
