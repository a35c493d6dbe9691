/*
 * Applies a user property from the action. trackShown calls setUserPropertyAsync only when both
 * key and value are non-null, then logs the impression in every case. show does this and closes
 * the host.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.UserPropertyAction

internal class UserPropertyActionDisplay(
    override val action: UserPropertyAction,
    private val processor: ActionProcessor
) : ActionDisplay<UserPropertyAction> {

    override fun show(host: InAppActionActivity) {
        trackShown()
        host.closeActivity()
    }

    override fun trackShown() {
        action.key?.let { key ->
            action.value?.let { value ->
                SessionManager.setUserPropertyAsync(key, value)
            }
        }
        logImpression(processor.context)
    }

}
