/*
 * Converts server responses into dashboard display models. Category names come from an id-to-name
 * map that the caller supplies. Every template goes through toTemplateViewData with the caller's
 * isSubscribed flag, so subscription status is fixed in each TemplateViewData when it is mapped.
 * Search responses map both templates and tags, and every tag starts unselected.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.mapper

import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoriesViewData
import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoryViewData
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchViewData
import com.brivirel.logomaker.androidApp.dashboard.data.entity.TagViewData
import com.brivirel.logomaker.androidApp.dashboard.data.entity.TemplateViewData
import com.brivirel.logomaker.androidApp.network.model.ServerArtData
import com.brivirel.logomaker.androidApp.network.model.ServerPopularTag
import com.brivirel.logomaker.androidApp.network.model.ServerSearchResponse
import com.brivirel.logomaker.androidApp.network.model.ServerTemplatesListEntity
import com.brivirel.logomaker.androidApp.network.model.ServerTemplatesListResponse

/**
 * The caller passes the name in, and toCategoriesViewData looks it up in the categories map.
 */
fun ServerTemplatesListEntity.toCategoryViewData(
    name: String, isSubscribed: Boolean
) = CategoryViewData(
    id = id,
    name = name,
    templatesData = templates.map { it.toTemplateViewData(isSubscribed) }
)

// Lists without a known category name are skipped.
fun ServerTemplatesListResponse.toCategoriesViewData(
    categories: Map<Long, String>, isSubscribed: Boolean
) = CategoriesViewData(
    categories = data.templatesLists.filter {
        // The server's list order is kept; for example, lists 1, 2 and 3 with a map of {1, 3} give
        // categories 1 and then 3.
        categories[it.id] != null
    }.map {
        // The filter above drops every id that is missing from the map, so requireNotNull does not
        // throw here.
        it.toCategoryViewData(requireNotNull(categories[it.id]), isSubscribed)
    }
)

fun ServerSearchResponse.toSearchViewData(isSubscribed: Boolean) = SearchViewData(
    templates = data.templates.map { it.toTemplateViewData(isSubscribed) },
    tags = data.tags.map { it.toTagViewData() }
)

fun ServerPopularTag.toTagViewData() = TagViewData(
    id = id,
    name = name,
    isSelected = false
)

// Subscribers get every template as free.
fun ServerArtData.toTemplateViewData(isSubscribed: Boolean) = TemplateViewData(
    id = id,
    isFree = isFree || isSubscribed,
    imageUrl = imageUrl,
    tags = tags
)
