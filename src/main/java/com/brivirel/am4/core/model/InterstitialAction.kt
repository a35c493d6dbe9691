/*
 * Describes an interstitial action, with the interstitial type read from "interstitial_type".
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext
import com.google.gson.annotations.SerializedName

@Keep
class InterstitialAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("interstitial_type")
    val interstitialType: InterstitialType
) : Action() {
    /**
     * The RuleContext argument is ignored. The result depends only on the
     * com.brivirel.am4.SessionManager object: both isEnabled and a non-null interstitialApi are
     * required.
     */
    override fun canBeExecuted(context: RuleContext): Boolean {
        return SessionManager.isEnabled && SessionManager.interstitialApi != null
    }
}
