/*
 * Search reply: error code plus ServerSearchData payload; both lack defaults, so both must appear.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerSearchResponse(
    val error: Int,
    val data: ServerSearchData
)
