/*
 * Holds an image's URI string together with its pixel width and height.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.local

data class LocalImage(
    val uri: String,
    val width: Int,
    val height: Int
)
