/*
 * Field-less LogoSelectionState subtype, offered as one shared INSTANCE and built by passing null
 * upward.
 */
package com.brivirel.logomaker.androidApp.logoSelection;

public final class LogoSelectionEmpty extends LogoSelectionState {
    public static final LogoSelectionEmpty INSTANCE = new LogoSelectionEmpty();

    public LogoSelectionEmpty() {
        super(null);
    }
}
