/*
 * Holds a string value that applies only when its attached rule holds.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class Value(
    val value: String,
    val rule: Rule
)
