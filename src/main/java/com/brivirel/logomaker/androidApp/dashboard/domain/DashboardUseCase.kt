/*
 * Fetches templates for the ids keyed in the given map and maps them, with that map and the
 * premium flag, into category view data, or returns a caught exception as Left.
 */
package com.brivirel.logomaker.androidApp.dashboard.domain

import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoriesViewData
import com.brivirel.logomaker.androidApp.dashboard.data.mapper.toCategoriesViewData
import com.brivirel.logomaker.androidApp.network.ApiClient
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class DashboardUseCase(
    private val apiClient: ApiClient
) {

    suspend fun loadTemplates(
        templates: Map<Long, String>,
        hasPremium: Boolean
    ): Either<Exception, CategoriesViewData> {
        return try {
            // Only the keys go to the API; the string values reach just the mapper.
            val templateIds = templates.entries.map { it.key }
            val templatesList = apiClient.templatesList(templateIds)
            Right(templatesList.toCategoriesViewData(templates, hasPremium))
        } catch (e: Exception) {
            Left(e)
        }
    }

}
