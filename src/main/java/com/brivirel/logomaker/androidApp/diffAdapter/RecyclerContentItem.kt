/*
 * Pairs diffable data with the view type that picks its delegate.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

data class RecyclerContentItem(val viewType: Int, val data: DiffItem)
