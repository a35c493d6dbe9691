/*
 * Holds the export screen's string ids as int constants; the two quality names feed
 * ExportQuality's entries.
 */
package com.brivirel.logomaker.androidApp.export;

import com.brivirel.logo.maker.R;

/**
 * String ids of the export screen.
 */
public final class ExportStrings {
    public static final int mediumSizeName = R.string.export_quality_medium;
    public static final int highSizeName = R.string.export_quality_high;
    public static final int exportTabName = R.string.export_tab_name;
}
