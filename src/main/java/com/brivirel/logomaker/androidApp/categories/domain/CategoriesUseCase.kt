/*
 * Fetches the categories from the API client, maps them to menu entries and sorts them into a
 * fixed display order. Any exception thrown while fetching or mapping is returned as Left instead
 * of being thrown.
 */
package com.brivirel.logomaker.androidApp.categories.domain

import com.brivirel.logomaker.androidApp.categories.data.entity.CategoryMenuData
import com.brivirel.logomaker.androidApp.categories.data.mapper.toCategoryList
import com.brivirel.logomaker.androidApp.network.ApiClient
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class CategoriesUseCase internal constructor(private val apiClient: ApiClient) {

    suspend fun categoriesList(): Either<Exception, List<CategoryMenuData>> {
        return try {
            var serverResponse = apiClient.categoriesList()
            var categories = serverResponse.toCategoryList()
            // A null mapping result becomes an empty list, so a response without data yields Right
            // of an empty list rather than an error.
            Right(sortByCategoryOrder(categories.orEmpty()))
        } catch (e: Exception) {
            Left(e)
        }
    }

    fun sortByCategoryOrder(list: List<CategoryMenuData>): List<CategoryMenuData> {
        return list.sortedWith(CategoryOrderComparator());
    }

    class CategoryOrderComparator : Comparator<CategoryMenuData> {
        /**
         * Ranks by position in categoryOrder, where an unlisted id gets -1. For example, id 99
         * (-1) precedes 57 (0), which precedes 4 (1). sortedWith is stable, so unlisted ids keep
         * their server order among themselves.
         */
        override fun compare(o1: CategoryMenuData, o2: CategoryMenuData): Int {
            return compareValues(
                categoryOrder.indexOf(o1.categoryId),
                categoryOrder.indexOf(o2.categoryId)
            )
        }
    }

    companion object {
        // Category ids in display order; ids not listed here sort first
        private val categoryOrder: List<Long> = listOf(
            57,
            4,
            12,
            19,
            25,
            60,
            62,
            32,
            55,
            50,
            40,
            42,
            46,
            44,
            34,
            1,
            36,
            48,
            38
        )
    }

}
