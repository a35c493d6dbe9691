/*
 * Field-less LogoSelectionState subtype, shared through INSTANCE, whose constructor only forwards
 * null to the parent constructor.
 */
package com.brivirel.logomaker.androidApp.logoSelection;

public final class LogoSelectionLoading extends LogoSelectionState {
    public static final LogoSelectionLoading INSTANCE = new LogoSelectionLoading();

    public LogoSelectionLoading() {
        super(null);
    }
}
