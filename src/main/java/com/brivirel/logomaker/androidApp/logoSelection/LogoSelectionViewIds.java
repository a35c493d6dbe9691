/*
 * Maps role names to R.id values for the logo selection layouts. FIRST_TEXT_ID is the skip id, and
 * FragmentLogoSelectionBinding looks up its views through these constants.
 */
package com.brivirel.logomaker.androidApp.logoSelection;

import com.brivirel.logo.maker.R;

/**
 * View ids of the logo selection layouts.
 */
public final class LogoSelectionViewIds {
    public static final int FIRST_TEXT_ID = R.id.skip;
    public static final int SECOND_TEXT_ID = R.id.logoSelectionSubtitle;
    public static final int CONTAINER_ID = R.id.container;
    public static final int TITLE_ID = R.id.logoSelectionTitle;
    public static final int LIST_ID = R.id.templatesRecyclerView;
    public static final int IMAGE_LEFT_ID = R.id.templateImage;
    public static final int IMAGE_RIGHT_ID = R.id.proBadge;
}
