package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Drawables of the editor module, named as its code reads them.
 */
public final class DrawableRes {
    public static final int delete = R.drawable.editor_delete;
    public static final int duplicate = R.drawable.editor_duplicate;
}
