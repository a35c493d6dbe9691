package com.brivirel.logomaker.androidApp.dashboard.data.entity

/**
 * The dashboard's categories, each with its templates.
 */
data class CategoriesViewData(val categories: List<CategoryViewData>)
