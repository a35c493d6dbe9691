/*
 * One placement: the SwitcherVariant screen to show and the list of product strings it carries.
 */
package com.brivirel.logomaker.androidApp.platforms.houston.config

import androidx.annotation.Keep

@Keep
data class HoustonSpot(
    val screenId: SwitcherVariant,
    val products: List<String>
)
