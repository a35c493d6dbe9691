/*
 * Holds three int constants, each assigned once in the static initializer and final from then on.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

public final class MyDesignsIdsTriple {
    public static final int ITEM_ID;
    public static final int HEADER_ID;
    public static final int FOOTER_ID;

    static {
        ITEM_ID = 2131100116;
        HEADER_ID = 2131100117;
        FOOTER_ID = 2131100118;
    }
}
