/*
 * Exposes the text style string resource id as a constant.
 */
package com.brivirel.logomaker.androidApp.platforms;

import com.brivirel.logo.maker.R;

public final class StringResIds {
    public static final int TEXT_STYLE = R.string.text_style;
}
