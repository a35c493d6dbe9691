/*
 * Holds a colour as a hex string and reads its red, green and blue channels back out by parsing
 * the digits after removing '#'.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
data class Color(val hex: String) {
    /**
     * Channel bits above the low 24 are dropped; 0x336699 gives 51, 102 and 153.
     */
    constructor(color: Int) : this(
        red = color shr 16 and 0xFF,
        green = color shr 8 and 0xFF,
        blue = color and 0xFF
    )

    constructor(
        red: Int,
        green: Int,
        blue: Int
    ) : this(
        hex = "#${toHexString(red)}${toHexString(green)}${toHexString(blue)}"
    )

    val red = hex.replace("#", "").toInt(16) shr 16 and 0xFF
    val green = hex.replace("#", "").toInt(16) shr 8 and 0xFF
    val blue = hex.replace("#", "").toInt(16) and 0xFF
}
