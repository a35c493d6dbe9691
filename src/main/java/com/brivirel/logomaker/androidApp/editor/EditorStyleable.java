package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * The attribute array and the index constants belong together: each index selects its slot in the
 * array. Attr ids cannot keep their module numbers under aapt v1, so they come from the app's R.
 */
public final class EditorStyleable {
    /**
     * Order matters, because the index constants below point into this array by position.
     */
    public static final int[] SliderOptionView = R.styleable.SliderOptionView;
    public static final int SliderOptionView_title = R.styleable.SliderOptionView_title;
    public static final int SliderOptionView_valueFrom = R.styleable.SliderOptionView_valueFrom;
    public static final int SliderOptionView_valueTo = R.styleable.SliderOptionView_valueTo;
    /**
     * Must stay below SliderOptionView.length, which is 4.
     */
    public static final int SliderOptionView_valueFormat = R.styleable.SliderOptionView_valueFormat;
}
