/*
 * Runs a template search through the API client and returns an Either: the response mapped to
 * search view data on the right, or any caught exception on the left.
 */
package com.brivirel.logomaker.androidApp.dashboard.domain

import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchViewData
import com.brivirel.logomaker.androidApp.dashboard.data.mapper.toSearchViewData
import com.brivirel.logomaker.androidApp.network.ApiClient
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class DashboardSearchUseCase(
    private val apiClient: ApiClient
) {
    suspend fun searchTemplates(
        query: String,
        hasPremium: Boolean
    ): Either<Exception, SearchViewData> {
        // hasPremium is passed only to the mapper; the request itself depends on the query alone.
        return try {
            val templates = apiClient.searchTemplate(query)
            Right(templates.toSearchViewData(hasPremium))
        } catch (e: Exception) {
            Left(e)
        }
    }
}
