/*
 * Approximates a Period in days, counting a year as 365 and a month as 30.
 */
package com.brivirel.android.verification.data

import org.threeten.bp.Period

internal fun Period.toDays(): Int {
    return years * 365 + months * 30 + days
}
