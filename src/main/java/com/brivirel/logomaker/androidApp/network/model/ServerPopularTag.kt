/*
 * Pairs a numeric id with a name; the JSON keys match the property names.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerPopularTag(val id: Long, val name: String)
