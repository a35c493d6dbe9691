/*
 * Aliases for the SettingsOptionView styleable array and the positions of its icon, isPro,
 * switchVisible and text attributes, used to read a TypedArray obtained with that array.
 */
package com.brivirel.logomaker.androidApp.settings;

import com.brivirel.logo.maker.R;

public final class SettingsAttrs {
    // Indices into styleableAttrs
    public static final int indexOne = R.styleable.SettingsOptionView_icon;
    public static final int indexTwo = R.styleable.SettingsOptionView_isPro;
    public static final int indexThree = R.styleable.SettingsOptionView_switchVisible;
    public static final int indexFour = R.styleable.SettingsOptionView_text;

    public static final int[] styleableAttrs = R.styleable.SettingsOptionView;
}
