package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Layouts of the editor module, named as its code reads them.
 */
public final class LayoutRes {
    public static final int selectionView = R.layout.editor_selection_view;
    public static final int editorIconRow = R.layout.editor_icon_row;
    public static final int editorSlider = R.layout.editor_slider;
}
