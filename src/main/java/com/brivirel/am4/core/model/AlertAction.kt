/*
 * Models an alert action: a display style, title and message as Value lists, and buttons that
 * carry their own actions.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
class AlertAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("preferred_style")
    val preferredStyle: PreferredStyle,
    val title: List<Value>,
    val message: List<Value>,
    val buttons: List<Button>

) : Action() {

    /**
     * Matches the lowercase JSON strings "alert" and "action_sheet" through the SerializedName
     * annotations.
     */
    enum class PreferredStyle {
        @SerializedName("alert")
        ALERT,
        @SerializedName("action_sheet")
        ACTION_SHEET
    }
}
