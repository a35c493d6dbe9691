/*
 * Holds the layout resource ids of the dashboard search screen and of four dashboard item layouts.
 */
package com.brivirel.logomaker.androidApp.dashboard;

import com.brivirel.logo.maker.R;

/**
 * Layouts of the dashboard screens and list items; an item layout doubles as its view type.
 */
public final class LayoutIds {
    public static final int dashboardSearch = R.layout.fragment_dashboard_search;
    public static final int dashboardButton = R.layout.dashboard_button;
    public static final int dashboardImages = R.layout.dashboard_images;
    public static final int dashboardCard = R.layout.dashboard_card;
    public static final int dashboardImageFrame = R.layout.dashboard_image_frame;
}
