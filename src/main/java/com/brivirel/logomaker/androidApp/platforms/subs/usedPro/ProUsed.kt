package com.brivirel.logomaker.androidApp.platforms.subs.usedPro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Indicates by what subject [UsedProConfigurator] was called
 */
@Parcelize
enum class ProUsed : Parcelable {
    /**
     * Each constant selects its own title string on the offer screen.
     */
    Template, Font
}
