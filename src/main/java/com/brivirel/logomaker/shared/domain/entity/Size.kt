/*
 * Serializable width-height pair; construction throws IllegalArgumentException if either dimension
 * is negative, while zero is allowed.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class Size(val width: Double, val height: Double) {
    init {
        require(width >= 0 && height >= 0) { "width $width and height $height should be positive" }
    }
}
