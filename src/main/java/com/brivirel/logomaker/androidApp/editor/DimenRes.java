package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Dimensions of the editor module, named as its code reads them.
 */
public final class DimenRes {
    public static final int canvasTopGap = R.dimen.editor_canvas_top_gap;
    public static final int handleSize = R.dimen.editor_handle_size;
    public static final int margin = R.dimen.editor_selection_margin;
}
