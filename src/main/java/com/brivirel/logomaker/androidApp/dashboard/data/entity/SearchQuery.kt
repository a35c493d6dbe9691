/*
 * Pairs a possibly null query text with the DashboardTab it belongs to.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.entity

data class SearchQuery(
    val query: String?,
    val source: DashboardTab
)
