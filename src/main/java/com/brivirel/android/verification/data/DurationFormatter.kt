/*
 * Turns one time-unit amount into display text using an Android Context.
 */
package com.brivirel.android.verification.data

import android.content.Context

interface DurationFormatter {

    fun format(context: Context, duration: ValidityPeriod.TimeUnit2): String

}
