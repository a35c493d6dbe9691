/*
 * Dashboard failure event that carries both the category id-to-name map and the exception.
 */
package com.brivirel.logomaker.androidApp.dashboard.data

data class DashboardErrorEvent(
    val categories: Map<Long, String>,
    val exception: Exception
) : DashboardEvent()
