/*
 * Writes debug lines for rule checks, adding the campaign only when it is non-null.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AppLogger

fun log(type: RuleType, message: String, campaign: String?) {
    val cmpstr = campaign?.run { "campaign: $campaign" } ?: ""
    AppLogger.logDebug("   Rule: {$type}  [$message. $cmpstr]")
}
