/*
 * Display model that groups a list of templates with a list of tags.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.entity

data class SearchViewData(
    val templates: List<TemplateViewData>,
    val tags: List<TagViewData>
)
