/*
 * Lowercases an enum constant's name using English rules, regardless of the device locale.
 */
package com.brivirel.bigfoot.util

import java.util.Locale

internal fun <T : Enum<T>> Enum<T>.toLowerEnglishName(): String =
    name.toLowerCase(Locale.ENGLISH)
