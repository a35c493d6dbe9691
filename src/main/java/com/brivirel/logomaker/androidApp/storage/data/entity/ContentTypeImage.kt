/*
 * Image content: an id, a URL string and the image's source.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class ContentTypeImage(
    override val id: Long,
    val url: String,
    val imageSource: ImageSource
) : ContentType2(id)
