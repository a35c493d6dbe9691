package com.brivirel.logomaker.androidApp.base.navigation.editor;

import kotlin.collections.ArraysKt;

public final class EditorScreenKt {
    // Falls back to Dashboard when the index is out of range.
    public static final EditorScreen fromIndex(int index) {
        // values() returns a fresh copy each call, so this lookup allocates a small array.
        EditorScreen[] values = EditorScreen.values();
        // Accepts 0 to 3 with four constants; for example -1 or 4 both yield Dashboard rather than
        // throwing.
        return (index < 0 || index > ArraysKt.getLastIndex(values)) ? EditorScreen.Dashboard : values[index];
    }
}
