package com.brivirel.logomaker.androidApp.dashboard.data

import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoriesViewData

/**
 * Base for dashboard events; sealed, so subclasses stay in this package.
 */
sealed class DashboardEvent

/**
 * Shown while the dashboard templates load.
 */
object PlaceholderDashboard : DashboardEvent()

/**
 * The templates loaded for the requested categories.
 */
data class DashboardSuccess(val content: CategoriesViewData) : DashboardEvent()
