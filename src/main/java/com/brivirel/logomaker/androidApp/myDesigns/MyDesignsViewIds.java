/*
 * Names the R.id values used by the My Designs screen so the binding can refer to roles.
 * CONTAINER_ID uses the same R.id.container as LogoSelectionViewIds.CONTAINER_ID, since both
 * constants point at that one id.
 */
package com.brivirel.logomaker.androidApp.myDesigns;

import com.brivirel.logo.maker.R;

/**
 * View ids of the My Designs screen, its cards and its popup items.
 */
public final class MyDesignsViewIds {
    public static final int APP_BAR_ID = R.id.appBarLayout;
    public static final int COLLAPSING_TOOLBAR_ID = R.id.collapsingToolbar;
    public static final int LIST_ID = R.id.designsList;
    public static final int CONTAINER_ID = R.id.container;
    public static final int HEADER_ID = R.id.header;
    public static final int SHIMMER_ID = R.id.shimmer;
    public static final int IMAGE_START_ID = R.id.imageStart;
    public static final int IMAGE_END_ID = R.id.imageEnd;
    public static final int ICON_ID = R.id.icon;
    public static final int LABEL_ID = R.id.label;
}
