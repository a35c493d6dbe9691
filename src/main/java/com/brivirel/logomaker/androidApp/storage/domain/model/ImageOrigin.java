/*
 * Domain model copy of the ImageSource constants, with the same names in the same order.
 */
package com.brivirel.logomaker.androidApp.storage.domain.model;

public enum ImageOrigin {
    Gallery,
    PixabayImage,
    PixabayArtwork
}
