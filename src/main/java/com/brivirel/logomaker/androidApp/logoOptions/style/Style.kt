package com.brivirel.logomaker.androidApp.logoOptions.style

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A logo style that the user can select.
 *
 * @param analyticId The identifier reported to analytics.
 * @param nameResId The resource ID of the style name.
 * @param imageResId The resource ID of the style image.
 * @param isSelected True if the current style is selected.
 */
data class Style(
    val analyticId: String,
    @StringRes val nameResId: Int,
    @DrawableRes val imageResId: Int,
    val isSelected: Boolean = false
)
