/*
 * Holds three int constants, each assigned once in the static initializer and final from then on.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

public final class MyDesignsStyleIds {
    public static final int ToolbarStyle;
    public static final int CardStyle;
    public static final int TextStyle;

    static {
        ToolbarStyle = 2131886298;
        CardStyle = 2131886299;
        TextStyle = 2131886300;
    }
}
