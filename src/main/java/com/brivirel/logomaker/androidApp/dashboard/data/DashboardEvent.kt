package com.brivirel.logomaker.androidApp.dashboard.data

/**
 * Base for dashboard events; sealed, so subclasses stay in this package.
 */
sealed class DashboardEvent
