/*
 * Turns a server category list response into menu entries. Each entry's count is the sum of the
 * server category's primary and secondary media counts.
 */
package com.brivirel.logomaker.androidApp.categories.data.mapper

import com.brivirel.logomaker.androidApp.categories.data.entity.CategoryMenuData
import com.brivirel.logomaker.androidApp.network.model.ServerCategoriesListResponse
import com.brivirel.logomaker.androidApp.network.model.ServerCategory

/**
 * Gives null when data or entities is null; an empty entity list gives an empty list.
 */
internal fun ServerCategoriesListResponse.toCategoryList(): List<CategoryMenuData>? {
    return data?.entities?.map { it.toCategoryMenuData() }
}

internal fun ServerCategory.toCategoryMenuData(): CategoryMenuData {
    val count = media.primaryCount + media.secondaryCount
    return CategoryMenuData (
        id,
        name,
        icon,
        count
    )
}
