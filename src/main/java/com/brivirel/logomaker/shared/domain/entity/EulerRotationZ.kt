/*
 * Holds a Z-axis rotation set in radians or degrees and converts on read; radians win if both are
 * set, and neither gives 0.0.
 */
package com.brivirel.logomaker.shared.domain.entity

data class EulerRotationZ(
    private val radians: Double? = null,
    private val degrees: Double? = null
) {
    val radiansValue get() = radians ?: degrees?.div(RADIENT_TO_ANGL_RATIO) ?: 0.0
    val degreesValue get() = degrees ?: radians?.times(RADIENT_TO_ANGL_RATIO) ?: 0.0

    companion object {
        /**
         * Degrees per radian, so 90 degrees divides to about 1.5708 radians.
         */
        private const val RADIENT_TO_ANGL_RATIO = 57.2958
    }
}
