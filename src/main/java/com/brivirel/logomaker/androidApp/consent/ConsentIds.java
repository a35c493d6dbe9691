/*
 * Holds the view ids of the consent screen: its continue button, three texts and a video view.
 */
package com.brivirel.logomaker.androidApp.consent;

import com.brivirel.logo.maker.R;

public final class ConsentIds {
    /**
     * View ids of the consent layout that ConsentBinding looks up.
     */
    public static final int continueButton = R.id.continueButton;

    public static final int titleText = R.id.titleText;

    public static final int primaryText = R.id.primaryText;

    public static final int secondaryText = R.id.secondaryText;

    public static final int video = R.id.video;
}
