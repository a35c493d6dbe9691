package com.brivirel.logomaker.androidApp.settings;

/**
 * The index constants select entries from styleableAttrs by position, so reordering the array
 * changes what each index refers to.
 */
public final class SettingsAttrs {
    // Indices into styleableAttrs
    public static final int indexOne = 0;
    public static final int indexTwo = 1;
    public static final int indexThree = 2;
    public static final int indexFour = 3;

    public static final int[] styleableAttrs = {
            2130903500,
            2130903530,
            2130904035,
            2130904076,
    };
}
