/*
 * Sealed base for the content variants; each subclass overrides id with its own value.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

sealed class ContentType2(
    open val id: Long
)
