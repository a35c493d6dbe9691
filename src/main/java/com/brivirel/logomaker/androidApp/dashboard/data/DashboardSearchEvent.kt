package com.brivirel.logomaker.androidApp.dashboard.data

/**
 * Base for search events; sealed, so subclasses stay in this package.
 */
sealed class DashboardSearchEvent

/**
 * Set while a search request runs.
 */
object ErrorDashboard : DashboardSearchEvent()

/**
 * The search request failed.
 */
data class ErrorState(val exception: Exception) : DashboardSearchEvent()
