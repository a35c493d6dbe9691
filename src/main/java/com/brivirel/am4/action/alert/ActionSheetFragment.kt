/*
 * Shows the session's active alert action as a bottom sheet. onCreate picks a theme, and
 * onCreateView reads the current AlertActionDisplay from SessionManager and builds a title, a
 * message and up to two buttons from its prepared fields. A button tap hands that button's action
 * list to the hosting InAppActionActivity. The dismissRequested flag tells a dismissal made
 * through dismissAction apart from any other close; only the other closes make onDismiss close the
 * host activity.
 */
package com.brivirel.am4.action.alert

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brivirel.logo.maker.R
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Button.Style as ButtonStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ActionSheetFragment : BottomSheetDialogFragment(), AlertActionHost {
    /**
     * Set in onCreateView from the session's active action; null means there is nothing to show.
     */
    var actionDisplay: AlertActionDisplay? = null
    /**
     * Becomes true only when dismissAction runs, so onDismiss leaves the host activity open for
     * that close.
     */
    var dismissRequested = false

    /**
     * Null when the fragment is detached or hosted by another activity type, and then dispatching
     * and closing do nothing.
     */
    private val inAppActivity get() = activity as? InAppActionActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the app theme's bottomSheetDialogTheme when it resolves, and otherwise the SDK's
        // own bottom sheet style.
        val theme = resolveThemeAttributeOrDefault(
            R.attr.bottomSheetDialogTheme,
            R.style.AndroidAdmobSdk_BottomSheetDialog,
        )
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val action = SessionManager.activeSession?.activeAction
        actionDisplay = action?.display as? AlertActionDisplay
        // With no alert display there is no content, so showsDialog is cleared before dismiss and
        // no view is returned.
        if (actionDisplay == null) {
            showsDialog = false
            dismiss()
            return null
        }

        return buildContentView(inflater, container)
    }

    private fun buildContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.admob_sdk_action_alert_action_sheet, container, false)

        view.findViewById<TextView>(R.id.actionSheetTitle).apply {
            text = actionDisplay?.title.orEmpty()
        }

        view.findViewById<TextView>(R.id.actionSheetMessage).apply {
            text = actionDisplay?.message.orEmpty()
        }

        // A button keeps its layout's default visibility unless its title was resolved. A button
        // with a title but no matching actions still shows and dispatches an empty list.
        if (actionDisplay?.button0Title != null) {
            val button = view.findViewById<Button>(R.id.actionSheetButton0)
            bindButton(button,
                actionDisplay?.button0Title!!,
                actionDisplay?.button0Style,
                actionDisplay?.button0Actions ?: emptyList())
        }

        // actionDisplay is non-null here because onCreateView returns before building the view
        // when it is null.
        if (actionDisplay!!.button1Title != null) {
            val button = view.findViewById<Button>(R.id.actionSheetButton1)
            bindButton(button,
                actionDisplay?.button1Title!!,
                actionDisplay?.button1Style,
                actionDisplay?.button1Actions ?: emptyList())
        }

        return view
    }

    private fun bindButton(button: Button, text: String, style: ButtonStyle?, actions: List<Action>) {
        button.visibility = View.VISIBLE
        button.text = text
        button.applyButtonStyle(style)
        button.setOnClickListener {
            dispatchActions(actions)
        }
    }

    private fun dispatchActions(list: List<Action>) {
        inAppActivity?.handleActions(list)
    }

    override fun dismissAction() {
        dismissRequested = true
        dismiss()
    }

    /**
     * A swipe, a back press or an outside tap arrives here without dismissRequested, so the host
     * activity is closed as well unless it is already finishing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (inAppActivity?.isFinishing == false && !dismissRequested) {
            inAppActivity?.closeActivity()
        }
        super.onDismiss(dialog)
    }
}
