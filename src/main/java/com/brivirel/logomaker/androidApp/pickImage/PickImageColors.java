/*
 * Holds three compile-time int constants named as colors, inlined into any code that reads them.
 */
package com.brivirel.logomaker.androidApp.pickImage;

public final class PickImageColors {
    public static final int primaryColor = 2131099751;

    public static final int secondaryColor = 2131099860;

    public static final int accentColor = 2131099868;
}
