package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

/**
 * Response example:
 * ```
 * {
 *  "error": 0,
 *  "data": {
 *      "entities": [
 *          {
 *              "id": 10,
 *              "name": "Service",
 *              "media": { ... }
 *          },
 *          ...
 *      ],
 *      "timestamp": 1636540364
 *   }
 * }
 * ```
 */
@Serializable
data class ServerCategoriesListResponse(
    val error: Int,
    val data: ServerCategoriesListData? = null
)
