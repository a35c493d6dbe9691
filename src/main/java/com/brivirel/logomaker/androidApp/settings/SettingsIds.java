/*
 * Mirrors R.id values as static int constants, each equal to the R.id entry of the same name, for
 * use from settings code.
 */
package com.brivirel.logomaker.androidApp.settings;

import com.brivirel.logo.maker.R;

public final class SettingsIds {
    /**
     * View ids of the settings screen (fragment_settings) and its option row
     * (settings_option_item).
     */
    public static final int previewImage = R.id.previewImage;
    public static final int iconImage = R.id.iconImage;
    /**
     * Same id as ResourceIds.TITLE and ResourceIds.CARD_TITLE, so a view under R.id.titleText
     * matches all three.
     */
    public static final int titleText = R.id.titleText;
    public static final int optionFirst = R.id.optionFirst;
    public static final int optionSecond = R.id.optionSecond;
    public static final int optionThird = R.id.optionThird;
    public static final int optionFourth = R.id.optionFourth;
    public static final int optionFifth = R.id.optionFifth;
    public static final int rootLayout = R.id.rootLayout;
    public static final int actionButton = R.id.actionButton;
    /**
     * Same id as ResourceIds.ICON; toggleSwitch likewise equals ResourceIds.TOGGLE.
     */
    public static final int iconView = R.id.iconView;
    public static final int titleView = R.id.titleView;
    public static final int arrowView = R.id.arrowView;
    public static final int badgeView = R.id.badgeView;
    public static final int toggleSwitch = R.id.toggleSwitch;
}
