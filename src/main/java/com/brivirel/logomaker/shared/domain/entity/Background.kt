/*
 * Pairs a background fill color with an id that defaults to a freshly generated UUID.
 */
package com.brivirel.logomaker.shared.domain.entity

import com.brivirel.logomaker.shared.domain.UuidGenerator

data class Background(
    val id: String = UuidGenerator.generate(),
    val color: Color
)
