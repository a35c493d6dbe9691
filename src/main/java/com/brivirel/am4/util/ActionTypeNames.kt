/*
 * Lowercases an enum constant's name with Locale.US, independent of the device locale.
 */
package com.brivirel.am4.util

import java.util.Locale

internal fun <T : Enum<T>> Enum<T>.toLowerCaseName(): String {
    return name.lowercase(Locale.US)
}
