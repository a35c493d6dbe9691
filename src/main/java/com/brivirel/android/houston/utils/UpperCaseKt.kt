/*
 * Uppercases without regard to locale, so name matching does not depend on the device locale.
 */
package com.brivirel.android.houston.utils

import java.util.Locale

internal fun String.toUpperRoot(): String {
    return toUpperCase(Locale.ROOT)
}
