/*
 * Holds three int constants, each set once in the static initializer and read-only after class
 * loading.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

public final class MyDesignsDimens {
    public static final int ITEM_SPACING;
    public static final int CARD_RADIUS;
    public static final int CARD_PADDING;

    static {
        ITEM_SPACING = 2131165398;
        CARD_RADIUS = 2131165399;
        CARD_PADDING = 2131165400;
    }
}
