package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Base class for all types of content that can appear in a [DbLayer].
 *
 * @property id Unique identifier of the content
 */
sealed class Content(open val id: Long)
