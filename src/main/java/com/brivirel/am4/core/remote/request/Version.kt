/*
 * Request-body pair of a version's number and date, both strings.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep

@Keep
internal class Version(
    val date: String,
    val number: String,
)
