/*
 * Holds one int constant, assigned once in the static initializer.
 */
package com.brivirel.logomaker.androidApp.logoSelection;

public final class LogoSelectionIdsSingle {
    public static final int TITLE_ID;

    static {
        TITLE_ID = 2131099870;
    }
}
