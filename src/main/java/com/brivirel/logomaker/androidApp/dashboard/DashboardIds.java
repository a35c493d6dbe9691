/*
 * Holds view ids of the dashboard layouts, which DashboardFragment and the dashboard bindings look
 * views up by.
 */
package com.brivirel.logomaker.androidApp.dashboard;

import com.brivirel.logo.maker.R;

/**
 * View ids of the dashboard layouts.
 */
public final class DashboardIds {
    public static final int cardList = R.id.cardList;
    public static final int cardImage = R.id.cardImage;
    public static final int cardTitle = R.id.cardTitle;
    public static final int titleView = R.id.titleView;
    public static final int placeholderState = R.id.placeholderState;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int firstList = R.id.firstList;
    public static final int secondList = R.id.secondList;
    public static final int emptyButton = R.id.emptyButton;
    public static final int placeholderView = R.id.placeholderView;
    /**
     * DashboardFragment adds both of its child screens into this one container and switches them
     * by hiding and showing.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int animationView = R.id.animationView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int searchView = R.id.searchView;
    /**
     * DashboardFragment finds menuButton and settingsButton directly with findViewById, so a
     * layout without them fails there with a NullPointerException.
     */
    public static final int menuButton = R.id.menuButton;
    public static final int settingsButton = R.id.settingsButton;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int previewImage = R.id.previewImage;
    public static final int overlayImage = R.id.overlayImage;
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int shimmerList = R.id.shimmerList;
    public static final int premiumBanner = R.id.premiumBanner;
    /**
     * DashboardBannerBinding requires this id inside the banner, and
     * FragmentDashboardSearchBinding requires the title, placeholder, shimmer, both lists and the
     * banner.
     */
    public static final int bannerButton = R.id.bannerButton;
}
