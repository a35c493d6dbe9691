package com.brivirel.logomaker.shared.domain.entity

/**
 * Formats the value as upper-case hex, padded to at least two digits.
 */
fun toHexString(value: Int): String {
    val hex = value.toString(16).uppercase()
    // Pads single digits only: 10 gives "0A", 0 gives "00", 255 stays "FF".
    return if (hex.length <= 1) "0$hex" else hex
}
