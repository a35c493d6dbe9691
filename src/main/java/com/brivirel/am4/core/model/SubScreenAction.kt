/*
 * An Action that names a screen, read from the JSON key screen_id rather than the property name,
 * plus the shared id, type and rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
class SubScreenAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("screen_id") val screen: String
) : Action()
