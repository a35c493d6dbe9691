/*
 * Wraps the decoded list of Hit results, which are read from the JSON key hits.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PixabayResponse(val hits: List<Hit>)
