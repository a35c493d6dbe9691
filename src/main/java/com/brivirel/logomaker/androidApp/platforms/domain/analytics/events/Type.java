/*
 * Categories of items for analytics, each carrying the name reported for it; for example,
 * PhotoGallery reports "Photo Gallery".
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events;

import androidx.annotation.Keep;

@Keep
public enum Type {
    Text("Text"),
    Background("Background"),
    Shape("Shape"),
    PhotoGallery("Photo Gallery"),
    PhotoPixabay("Photo Pixabay"),
    ArtworkPixabay("Artwork Pixabay");

    private final String analyticsName;

    Type(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public final String getAnalyticsName() {
        return this.analyticsName;
    }
}
