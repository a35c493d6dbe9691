/*
 * Turns an AlertAction into the plain values the alert fragments read. prepare evaluates rules
 * against a context, and show opens the fragment that matches the preferred style and then logs an
 * impression. The fragments read these fields through the session's active action, so they have
 * text only after prepare has run.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.alert.ActionSheetFragment
import com.brivirel.am4.action.alert.AlertDialogFragment
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.Button
import com.brivirel.am4.core.model.rule.RuleContext

internal class AlertActionDisplay(override val action: AlertAction, val processor: ActionProcessor) : ActionDisplay<AlertAction> {
    var title: String? = null
    var message: String? = null
    var button0Title: String? = null
    var button0Style: Button.Style? = null
    var button1Title: String? = null
    var button1Style: Button.Style? = null
    var button0Actions: List<Action> = emptyList()
    var button1Actions: List<Action> = emptyList()

    override suspend fun prepare(context: RuleContext) {
        // The first entry whose rule holds wins. If none matches, the field becomes null and the
        // fragment shows empty text.
        title = action.title.firstOrNull { it.rule.isCorrect(context) }?.value
        message = action.message.firstOrNull { it.rule.isCorrect(context) }?.value
        // Only the first two buttons are read. A missing button leaves its title null, so the
        // fragments skip it.
        val btn0 = action.buttons.getOrNull(0)
        button0Title = btn0?.title?.firstOrNull { it.rule.isCorrect(context) }?.value
        button0Style = btn0?.style
        // Unlike titles, every action whose rule holds is kept, in list order.
        button0Actions = btn0?.actions?.filter { it.rule.isCorrect(context) } ?: emptyList()
        val btn1 = action.buttons.getOrNull(1)
        button1Title = btn1?.title?.firstOrNull { it.rule.isCorrect(context) }?.value
        button1Style = btn1?.style
        button1Actions = btn1?.actions?.filter { it.rule.isCorrect(context) } ?: emptyList()
    }

    override fun show(host: InAppActionActivity) {
        val fm = host.supportFragmentManager
        val actionDisplay = action.preferredStyle
        val dlg = when (actionDisplay) {
            AlertAction.PreferredStyle.ALERT -> AlertDialogFragment()
            AlertAction.PreferredStyle.ACTION_SHEET -> ActionSheetFragment()
        }
        // The fragment takes its content from the session's active action and not from this object
        // directly. The impression is logged with the processor's context.
        dlg.show(fm, "alertAction")

        logImpression(processor.context)
    }
}
