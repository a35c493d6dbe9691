/*
 * Holds the dimen resource ids that space the dashboard's grids and item rows.
 */
package com.brivirel.logomaker.androidApp.dashboard;

import com.brivirel.logo.maker.R;

/**
 * Spacing of the dashboard lists.
 */
public final class DashboardDimens {
    public static final int gridSpacing = R.dimen.dashboard_grid_spacing;
    public static final int firstItemStartMargin = R.dimen.dashboard_first_item_start_margin;
    public static final int itemStartMargin = R.dimen.dashboard_item_start_margin;
    public static final int lastItemEndMargin = R.dimen.dashboard_last_item_end_margin;
    public static final int itemEndMargin = R.dimen.dashboard_item_end_margin;
    /**
     * Points at a different resource from firstItemStartMargin despite the close name, so check
     * which one a layout or decoration reads.
     */
    public static final int firstItemMarginStart = R.dimen.dashboard_first_item_margin_start;
    public static final int itemMarginStart = R.dimen.dashboard_item_margin_start;
}
