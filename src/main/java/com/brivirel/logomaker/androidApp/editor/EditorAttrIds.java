package com.brivirel.logomaker.androidApp.editor;

/**
 * Four attribute ids in consecutive order, one apart from the next.
 */
public final class EditorAttrIds {
    public static final int firstAttr = 2130771997;
    public static final int secondAttr = 2130771998;
    public static final int thirdAttr = 2130771999;
    public static final int fourthAttr = 2130772000;
}
