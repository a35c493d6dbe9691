/*
 * Holds three int constants, each assigned once in the static initializer and final from then on.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

public final class MyDesignsLayoutIds {
    public static final int itemLayout;
    public static final int cardLayout;
    public static final int emptyLayout;

    static {
        itemLayout = 2131492955;
        cardLayout = 2131493006;
        emptyLayout = 2131493007;
    }
}
