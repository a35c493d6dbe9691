/*
 * Holds mail dialog texts, empty by default, and an optional script interface.
 */
package com.brivirel.android.web.help

data class HelpConfig(
    val mailDialogTitle: String = "",
    val mailSubject: String = "",
    val mailText: String = "",
    val helpScriptInterface: HelpJsInterface? = null
)
