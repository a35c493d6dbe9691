/*
 * Display model for one category, holding its id, its name and its templates.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.entity

data class CategoryViewData(
    val id: Long,
    val name: String,
    val templatesData: List<TemplateViewData>
)
