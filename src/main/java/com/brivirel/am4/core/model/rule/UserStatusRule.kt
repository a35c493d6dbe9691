/*
 * String-compares the user status kept in local user properties under CoreKeys.userStatusKey()
 * with the user_status value that Gson reads from JSON.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.CoreKeys
import com.google.gson.annotations.SerializedName

@Keep
class UserStatusRule(
    override val type: RuleType,
    override val comparation: Comparation,
    @SerializedName("user_status") val userStatus: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String? =
            context.localStore.getUserProperty(CoreKeys.userStatusKey())

    override val target: String
        get() = userStatus.orEmpty()

}
