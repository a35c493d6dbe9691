/*
 * Converts the shared Color to an Android packed ARGB integer, opaque by default.
 */
package com.brivirel.logomaker.shared.data

import com.brivirel.logomaker.shared.domain.entity.Color

fun Color.toArgb(alpha: Int = 255): Int {
    return android.graphics.Color.argb(alpha, red, green, blue)
}
