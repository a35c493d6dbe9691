/*
 * Holds the buy time of a one-time purchase, which is the sort key when choosing what to track.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class InAppVerificationData(
    override val buyTime: Long,
) : VerificationData
