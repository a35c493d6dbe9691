package com.brivirel.logomaker.androidApp.editor;

/**
 * Color ids used by the editor; the values are not in sequence.
 */
public final class EditorColorIds {
    public static final int firstColor = 2131034188;
    public static final int secondColor = 2131034194;
    public static final int thirdColor = 2131034406;
}
