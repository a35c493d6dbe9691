/*
 * Tag display model whose only mutable field is isSelected, which the mapper sets to false.
 */
package com.brivirel.logomaker.androidApp.dashboard.data.entity

data class TagViewData(
    val id: Long,
    val name: String,
    var isSelected: Boolean,
)
