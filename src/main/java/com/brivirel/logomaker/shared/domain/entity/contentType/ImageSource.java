/*
 * Lists where an image came from as three plain constants with no fields.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType;

/// Defines the origin (source) of an item
public enum ImageSource {
    /**
     * Same constants as ImageOrigin and ImageSource, so they convert by name.
     */
    Gallery,
    PixabayImage,
    PixabayArtwork
}
