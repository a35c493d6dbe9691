/*
 * Collects int ids for editor colors in one place: the first three are written as fixed int
 * literals, while the other four are read from the app's R.color.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

public final class EditorColorIds {
    public static final int firstColor = 2131034188;
    public static final int secondColor = 2131034194;
    public static final int thirdColor = 2131034406;
    public static final int selectedTextColor = R.color.editor_selected_text;
    public static final int unselectedTextColor = R.color.editor_unselected_text;
    public static final int selection = R.color.editor_selection;
    public static final int rotation_tick = R.color.editor_rotation_tick;
}
