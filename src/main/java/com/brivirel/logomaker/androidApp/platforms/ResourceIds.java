/*
 * Collects the R.id values that the binding classes and paywall navigation read, so those classes
 * refer to view ids through these constants and not through R.
 */
package com.brivirel.logomaker.androidApp.platforms;

import com.brivirel.logo.maker.R;

/**
 * View ids that the paywall and help bindings look up, and the root nav host that paywalls navigate in.
 */
public final class ResourceIds {
    public static final int root_nav_controller = R.id.rootNavHostFragment;
    public static final int FIRST_BUTTON = R.id.firstButton;
    public static final int PREVIEW_IMAGE = R.id.previewImage;
    public static final int BUTTON_SECONDARY = R.id.secondaryButton;
    public static final int TITLE = R.id.titleText;
    public static final int SUBTITLE = R.id.subtitleText;
    public static final int TOGGLE = R.id.toggleSwitch;
    public static final int OPTIONS_CONTAINER = R.id.optionsContainer;
    public static final int DESCRIPTION = R.id.descriptionText;
    public static final int HINT = R.id.hint;
    public static final int VIDEO = R.id.video;
    public static final int DIVIDER = R.id.divider;
    public static final int BUTTON_SECOND = R.id.secondButton;
    public static final int ICON = R.id.iconView;
    /**
     * CARD_TITLE is the same id as TITLE, R.id.titleText, so FragmentSwitcherButtonsBinding and
     * FragmentUsedProBinding both find their title under it.
     */
    public static final int CARD_TITLE = R.id.titleText;
    public static final int BADGE = R.id.badgeIcon;
    public static final int LABEL = R.id.labelText;
    public static final int CAPTION = R.id.caption;
    /**
     * IMAGE, FRAGMENT_CONTAINER and CONTAINER are the three ids that FragmentSettingsHelpBinding
     * requires.
     */
    public static final int IMAGE = R.id.image;
    public static final int FRAGMENT_CONTAINER = R.id.fragmentContainer;
    public static final int CONTAINER = R.id.container;
}
