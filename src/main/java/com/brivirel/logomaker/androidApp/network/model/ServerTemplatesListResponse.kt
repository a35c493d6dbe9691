/*
 * Templates-list reply: an error code and data whose templatesLists array groups templates by
 * category; since none of these fields has a default, decoding fails if one is absent.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerTemplatesListResponse(
    val error: Int,
    val data: ServerTemplatesListData
)

@Serializable
data class ServerTemplatesListData(val templatesLists: List<ServerTemplatesListEntity>)

/**
 * The templates of one category; id is the category id.
 */
@Serializable
data class ServerTemplatesListEntity(val id: Long, val templates: List<ServerArtData>)
