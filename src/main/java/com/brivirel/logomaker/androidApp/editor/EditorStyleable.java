package com.brivirel.logomaker.androidApp.editor;

/**
 * The attribute array and the index constants belong together: each index selects its slot in the
 * array.
 */
public final class EditorStyleable {
    /**
     * Order matters, because the index constants below point into this array by position.
     */
    public static final int[] attrs = {2130903358, 2130904076, 2130904189, 2130904190};
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    /**
     * Must stay below attrs.length, which is 4.
     */
    public static final int fourthIndex = 3;
}
