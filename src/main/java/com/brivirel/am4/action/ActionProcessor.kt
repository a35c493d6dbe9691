/*
 * Drives one action from choosing its display to showing it. showAction picks a display class by
 * action.type and prepares it with the RuleContext. start then decides how the action appears: it
 * refreshes an InAppActionActivity that is already resumed, tracks the action silently and
 * dismisses it when there is no activity to use, or otherwise launches InAppActionActivity, which
 * takes the processor back from the active session. showAction must run before start, because
 * start branches on the display that showAction sets.
 */
package com.brivirel.am4.action

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brivirel.am4.Session2
import com.brivirel.am4.action.display.ActionDisplay
import com.brivirel.am4.action.display.NonActivityDisplay
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.action.display.GroupVariantActionDisplay
import com.brivirel.am4.action.display.InterstitialActionDisplay
import com.brivirel.am4.action.display.LogEventActionDisplay
import com.brivirel.am4.action.display.MarkerActionDisplay
import com.brivirel.am4.action.display.OpenUrlActionDisplay
import com.brivirel.am4.action.display.RateReviewActionDisplay
import com.brivirel.am4.action.display.SpotActionDisplay
import com.brivirel.am4.action.display.SubScreenActionDisplay
import com.brivirel.am4.action.display.TargetingVariantActionDisplay
import com.brivirel.am4.action.display.UnknownActionDisplay
import com.brivirel.am4.action.display.UserPropertyActionDisplay
import com.brivirel.am4.action.display.VariantActionDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.core.model.SpotAction
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.core.model.UserPropertyAction
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.AppLogger
import com.brivirel.android.sessiontracker.SessionTracker

class ActionProcessor(
    val session: Session2,
    val action: Action,
    var context: RuleContext
) {
    /**
     * Null until showAction runs. If start runs first while an activity is resumed,
     * InAppActionActivity is launched, finds no display, logs an error and finishes.
     */
    private var currentDisplay: ActionDisplay<*>? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Keeps the display that the other processor already prepared, so it is not rebuilt; only the
     * session and the context, through withSession, change.
     */
    constructor(session: Session2, processor: ActionProcessor) : this(
        session,
        processor.action,
        processor.context.withSession(session)
    ) {
        currentDisplay = processor.currentDisplay
    }

    /**
     * Reports the dismissal to the session; start calls it after a silent show, and
     * InAppActionActivity calls it from onDestroy.
     */
    fun closeSession() {
        session.actionDismissed()
    }

    val display: ActionDisplay<*>?
        get() = currentDisplay

    suspend fun showAction() {
        // Each listed type casts action to its model class, which assumes the class matches the
        // type; any type not listed falls through to UnknownActionDisplay.
        currentDisplay = when (action.type) {
            ActionType.ALERT -> AlertActionDisplay(action as AlertAction, this)
            ActionType.RATE_REVIEW -> RateReviewActionDisplay(action as RateReviewAction, this)
            ActionType.OPEN_URL -> OpenUrlActionDisplay(action as OpenUrlAction, this)
            ActionType.SUB_SCREEN -> SubScreenActionDisplay(action as SubScreenAction, this)
            ActionType.INTERSTITIAL -> InterstitialActionDisplay(action as InterstitialAction, this)
            ActionType.USER_PROPERTY -> UserPropertyActionDisplay(action as UserPropertyAction, this)
            ActionType.SPOT -> SpotActionDisplay(action as SpotAction, this)
            ActionType.MARKER -> MarkerActionDisplay(action as MarkerAction, this)
            ActionType.LOG_EVENT -> LogEventActionDisplay(action as LogEventAction, this)
            ActionType.GROUP_VARIANT -> GroupVariantActionDisplay(
                action as GroupVariantAction,
                this
            )
            ActionType.TARGETING_VARIANT -> TargetingVariantActionDisplay(
                action as TargetingVariantAction,
                this
            )
            ActionType.ACTION_VARIANT -> VariantActionDisplay(action as VariantAction, this)
            else -> UnknownActionDisplay(action, this)
        }
        // The display is prepared with the context held at this moment, so assigning context later
        // does not change what this call received.
        currentDisplay?.prepare(context)
    }

    /**
     * Hands follow-up actions to the session together with this processor;
     * InAppActionActivity.handleActions calls it for a non-empty list.
     */
    fun sendActions(actions: List<Action>) {
        session.innerAction(actions, this)
    }

    fun start() {
        val foregroundActivity: Activity? =
            SessionTracker.getInstance().resumedActivity?.get()
        // The activity check comes first, so an open InAppActionActivity is refreshed even when
        // the new display is a NonActivityDisplay.
        when {
            foregroundActivity is InAppActionActivity -> {
                //already showing action window
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    handler.post { foregroundActivity.refresh() }
                } else {
                    foregroundActivity.refresh()
                }
            }
            (currentDisplay is NonActivityDisplay) || foregroundActivity == null -> {
                //no in-app activity is launched for this display or without a resumed activity
                showSilently()
                // The session is closed right away because no activity will be destroyed later to
                // call closeSession.
                closeSession()
            }
            else -> {
                //create new intent
                val intent = Intent(foregroundActivity, InAppActionActivity::class.java)
                // The intent carries no extras; the activity reads the processor from
                // SessionManager.activeSession.
                foregroundActivity.startActivity(intent)
            }
        }
    }

    /**
     * Shows the action display without the in-app action activity
     */
    fun showSilently() {
        // An exception from trackShown is logged with the action type and then dropped, so start
        // still goes on to closeSession.
        try {
            currentDisplay?.trackShown()
        } catch (e: Exception) {
            AppLogger.logError("Error occurred during silent action showing: type = " + (currentDisplay?.action?.type ?: ""))
        }
    }
}
