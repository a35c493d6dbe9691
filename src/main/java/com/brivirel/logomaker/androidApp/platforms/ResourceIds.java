package com.brivirel.logomaker.androidApp.platforms;

import com.brivirel.logo.maker.R;

public final class ResourceIds {
    /**
     * The root navigation host of RootActivity (activity_root), which paywall screens navigate in.
     */
    public static final int root_nav_controller = R.id.rootNavHostFragment;

    /**
     * View ids of the platforms layouts (help screen, paywall screens).
     */
    public static final int BADGE = R.id.badge;
    public static final int BUTTON_SECOND = R.id.buttonSecond;
    public static final int BUTTON_SECONDARY = R.id.buttonSecondary;
    public static final int CAPTION = R.id.caption;
    public static final int CARD_TITLE = R.id.cardTitle;
    public static final int CONTAINER = R.id.container;
    public static final int DESCRIPTION = R.id.description;
    public static final int DIVIDER = R.id.divider;
    public static final int FIRST_BUTTON = R.id.firstButton;
    public static final int FRAGMENT_CONTAINER = R.id.fragmentContainer;
    public static final int HINT = R.id.hint;
    public static final int ICON = R.id.icon;
    public static final int IMAGE = R.id.image;
    public static final int LABEL = R.id.label;
    public static final int OPTIONS_CONTAINER = R.id.optionsContainer;
    public static final int PREVIEW_IMAGE = R.id.previewImage;
    public static final int SUBTITLE = R.id.subtitle;
    public static final int TITLE = R.id.title;
    public static final int TOGGLE = R.id.toggle;
    public static final int VIDEO = R.id.video;
}
