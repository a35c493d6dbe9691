/*
 * Hosts the session's active action on screen. On create, and again on refresh, it takes the
 * processor from SessionManager.activeSession and asks its display to show itself in this
 * activity. It finishes when there is no processor or display. Displays pass follow-up actions
 * back through handleActions, and an empty list finishes the activity. Every finish leads to
 * onDestroy, which closes the session through the processor.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.brivirel.am4.Session2
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.alert.AlertActionHost
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.AppLogger

class InAppActionActivity : AppCompatActivity() {

    var processor: ActionProcessor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentSession = SessionManager.activeSession
        processor = currentSession?.activeAction
        if (processor != null) {
            showAction()
        } else {
            AppLogger.logWarning("No current action found for inapp action - error state")
            finish()
        }
    }

    /**
     * This runs when this instance is reused for a new launch; it follows the same path that
     * ActionProcessor.start uses for an activity that is already resumed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refresh()
    }

    /**
     * Alert fragments from the previous action are dismissed before the new processor is fetched,
     * so an old dialog does not stay over the new action.
     */
    fun refresh() {
        val fragmentManager = supportFragmentManager
        closeAlertFragments(fragmentManager)
        processor = SessionManager.activeSession?.activeAction
        if (processor != null) {
            showAction()
        } else {
            AppLogger.logWarning("No current action found for inapp action - error state")
            closeActivity()
        }
    }

    fun closeAlertFragments(fragmentManager: FragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is AlertActionHost) {
                fragment.dismissAction()
            }
        }
    }

    fun showAction() {
        // Any exception from show is logged, SessionManager is re-enabled and the activity
        // finishes; onDestroy then closes the session.
        try {
            val display = processor?.display
            if (display == null) {
                AppLogger.logError("No action display found for " + processor!!.action.type)
                closeActivity()
                return
            }
            display.show(this)
        } catch (e: Exception) {
            AppLogger.logError("Error occurred during action displaying: type=" + processor!!.action.type)
            SessionManager.setEnabled(true)
            closeActivity()
        }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onDestroy() {
        processor?.closeSession()
        super.onDestroy()
    }

    /**
     * An empty list means there is nothing further to show, so the activity ends instead of asking
     * the session for more.
     */
    fun handleActions(actions: List<Action>) {
        if (actions.isEmpty()) {
            closeActivity()
        } else {
            processor?.sendActions(actions)
        }
    }

    fun closeActivity() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Passing 0, 0 turns off the transition animation while the activity is finishing.
        if (isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * This only replaces the processor; nothing on screen changes until showAction or refresh
     * runs.
     */
    fun attachSession(session: Session2) {
        this.processor = session.activeAction
    }
}
