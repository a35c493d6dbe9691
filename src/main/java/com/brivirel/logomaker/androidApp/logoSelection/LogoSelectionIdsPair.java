/*
 * Holds two int constants, each assigned once in the static initializer and final afterwards.
 */
package com.brivirel.logomaker.androidApp.logoSelection;

public final class LogoSelectionIdsPair {
    public static final int LIST_ID;
    public static final int EMPTY_ID;

    static {
        LIST_ID = 2131492954;
        EMPTY_ID = 2131493008;
    }
}
