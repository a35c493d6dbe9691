/*
 * Describes a remote image with its ids, URIs, size and author, and is Serializable. Its imageId
 * is RemoteImageLoader's cache key.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.remote

import java.io.Serializable

data class RemoteImage(
    val imageId: Long,
    val previewUri: String,
    val uri: String,
    val width: Int,
    val height: Int,
    val author: String
) : Serializable
