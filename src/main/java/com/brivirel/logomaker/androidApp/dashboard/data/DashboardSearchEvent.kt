package com.brivirel.logomaker.androidApp.dashboard.data

/**
 * Base for search events; sealed, so subclasses stay in this package.
 */
sealed class DashboardSearchEvent
