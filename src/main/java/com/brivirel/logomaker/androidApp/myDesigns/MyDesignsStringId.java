/*
 * Holds one int constant, assigned once in the static initializer.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

public final class MyDesignsStringId {
    public static final int EMPTY_TEXT;

    static {
        EMPTY_TEXT = 2131952393;
    }
}
