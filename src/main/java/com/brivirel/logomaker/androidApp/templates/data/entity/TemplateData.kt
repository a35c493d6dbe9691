/*
 * Plain value holder for one template's fields.
 */
package com.brivirel.logomaker.androidApp.templates.data.entity

/**
 * Equality and copy come from the data class, covering every field listed.
 */
data class TemplateData(
    val id: Long,
    val details: String,
    val isFree: Boolean,
    val tags: List<Long>,
    val imageUrl: String
)
