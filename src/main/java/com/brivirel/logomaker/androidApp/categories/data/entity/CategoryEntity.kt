package com.brivirel.logomaker.androidApp.categories.data.entity

/**
 * The state of the category list: loading, loaded or failed.
 */
sealed class CategoryEntity

/**
 * Nothing loaded yet.
 */
object DefaultCategory : CategoryEntity()

data class CategoriesLoaded(val categories: List<CategoryMenuData>) : CategoryEntity()

data class CategoriesError(val exception: Exception) : CategoryEntity()
