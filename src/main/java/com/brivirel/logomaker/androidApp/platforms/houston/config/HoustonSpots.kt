/*
 * Groups twelve named placements, each a HoustonSpot, with names kept as written through @Keep.
 * Every property is non-null, so each placement must be supplied to build an instance.
 */
package com.brivirel.logomaker.androidApp.platforms.houston.config

import androidx.annotation.Keep

@Keep
data class HoustonSpots(
    val OnStart: HoustonSpot,
    val SettingsBanner: HoustonSpot,
    val SettingsWatermark: HoustonSpot,
    val DashboardBanner: HoustonSpot,
    val ExportWatermark: HoustonSpot,
    val TransparentBack: HoustonSpot,
    val HighResolutionExport: HoustonSpot,
    val ResolutionBanner: HoustonSpot,
    val SubScreenDeepLink: HoustonSpot,
    val ProExportTryEditor: HoustonSpot,
    val ProExportTryMyDesigns: HoustonSpot,
    val WinBackPush: HoustonSpot
)
