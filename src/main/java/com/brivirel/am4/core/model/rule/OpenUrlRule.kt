/*
 * Checks whether a URL can be opened, either by a system activity that resolves an ACTION_VIEW
 * intent or by handlers registered with the session core.
 */
package com.brivirel.am4.core.model.rule

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.android.AppContextHolder

@Keep
class OpenUrlRule(
  override val type: RuleType,
  val comparation: OpenComparation,
  val url: String?
) : Rule() {

  override fun isValid(context: RuleContext): Boolean {
    val packageManager = AppContextHolder.requireApplication().packageManager

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val bySystem = packageManager.resolveActivity(intent, 0) != null
    // registered in-app handlers may also accept the url
    val byListeners = SessionManager.core.canHandle(url ?: "")

    log(type, "required: $url, comparation: $comparation: by system - $bySystem, by listeners - $byListeners", context.campaign?.id)

    // CAN_OPEN passes when either route can open the url, and any other comparation passes only
    // when neither can.
    return when (comparation) {
      OpenComparation.CAN_OPEN -> bySystem || byListeners
      else -> !(bySystem || byListeners)
    }
  }
}
