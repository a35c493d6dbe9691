/*
 * Holds two int constants, assigned once in the static initializer.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

public final class MyDesignsIdsPair {
    public static final int LIST_ID;
    public static final int EMPTY_ID;

    static {
        LIST_ID = 2131034373;
        EMPTY_ID = 2131034440;
    }
}
