/*
 * Search event whose SearchViewData may be null, unlike DashboardSearchDataEvent's required data.
 */
package com.brivirel.logomaker.androidApp.dashboard.data

import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchViewData

data class DashboardSearchTypingEvent(
    val data: SearchViewData?
) : DashboardSearchEvent()
