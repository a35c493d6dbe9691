/*
 * Shows the session's active alert action as an AppCompat alert dialog, built in onCreateDialog
 * from the AlertActionDisplay that SessionManager holds. Button 0 becomes the negative button and
 * button 1 the positive one, and each passes its action list to the host InAppActionActivity.
 * onStart styles the buttons once the dialog exists. onDismiss closes the host activity unless the
 * close came through dismissAction.
 */
package com.brivirel.am4.action.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivirel.logo.maker.R
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.core.model.Action

internal class AlertDialogFragment : DialogFragment(), AlertActionHost {
    var actionDisplay: AlertActionDisplay? = null
    var dismissRequested = false

    private val inAppActivity get() = activity as? InAppActionActivity

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val action = SessionManager.activeSession?.activeAction
        actionDisplay = action?.display as? AlertActionDisplay
        // Without an alert display the fragment dismisses itself with showsDialog cleared, and a
        // plain dialog is returned only because the return type is non-null.
        if (actionDisplay == null) {
            showsDialog = false
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }

        // Falls back to AppCompat's alert dialog theme when the app theme defines no
        // alertDialogTheme.
        val theme = resolveThemeAttributeOrDefault(
            R.attr.alertDialogTheme,
            AppCompatR.style.Theme_AppCompat_Dialog_Alert,
        )
        val dialog = AlertDialog.Builder(activity!!, theme).also { builder ->
            builder.setTitle(actionDisplay!!.title)
            builder.setMessage(actionDisplay!!.message)
            // A null title leaves that button out. The click lambda reads actionDisplay again at
            // the moment of the tap.
            actionDisplay!!.button0Title?.let {
                builder.setNegativeButton(it) { _, _ ->
                    dispatchActions(actionDisplay!!.button0Actions)
                }
            }
            actionDisplay!!.button1Title?.let {
                builder.setPositiveButton(it) { _, _ ->
                    dispatchActions(actionDisplay!!.button1Actions)
                }
            }
        }.create()

        return dialog
    }

    private fun dispatchActions(list: List<Action>) {
        inAppActivity?.handleActions(list)
    }

    override fun onStart() {
        super.onStart()

        // The dialog's buttons can only be looked up after it is shown, which is why styling
        // happens here and not in onCreateDialog.
        val dialog = dialog as AlertDialog? ?: return
        dialog.styleButtons()
    }

    private fun AlertDialog.styleButtons() {
        val positiveBtn = getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeBtn = getButton(AlertDialog.BUTTON_NEGATIVE)
        // Styles follow the same mapping used at creation: button1 is positive and button0 is
        // negative.
        positiveBtn.applyButtonStyle(actionDisplay?.button1Style)
        negativeBtn.applyButtonStyle(actionDisplay?.button0Style)
    }

    override fun dismissAction() {
        dismissRequested = true
        dismiss()
    }

    /**
     * Any close not started by dismissAction also closes the host activity, unless that activity
     * is already finishing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (inAppActivity?.isFinishing == false && !dismissRequested) {
            inAppActivity?.closeActivity()
        }
        super.onDismiss(dialog)
    }
}
