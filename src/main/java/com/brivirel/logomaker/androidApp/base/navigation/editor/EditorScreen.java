/*
 * Lists four screens, each pairing its constant with a fixed label string that getTrackName
 * returns unchanged.
 */
package com.brivirel.logomaker.androidApp.base.navigation.editor;

public enum EditorScreen {
    Onboarding("Onboarding"),
    Dashboard("Dashboard"),
    MyDesigns("My Designs"),
    Search("Search");

    private final String trackName;

    EditorScreen(String trackName) {
        this.trackName = trackName;
    }

    public final String getTrackName() {
        return this.trackName;
    }
}
