/*
 * Template display model in which tags holds tag ids and isFree already reflects subscription.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.entity

data class TemplateViewData(
    val id: Long,
    val isFree: Boolean,
    val imageUrl: String,
    val tags: List<Long>,
)
