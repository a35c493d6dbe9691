/*
 * Serializable 2D coordinate; x is read-only while y stays mutable.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class Point(val x: Double, var y: Double)
