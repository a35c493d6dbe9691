/*
 * Search event that wraps one SearchViewData holding templates and tags.
 */
package com.brivirel.logomaker.androidApp.dashboard.data

import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchViewData

data class DashboardSearchDataEvent(
    val data: SearchViewData
) : DashboardSearchEvent()
