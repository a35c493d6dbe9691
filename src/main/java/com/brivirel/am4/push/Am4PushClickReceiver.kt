/*
 * Handles a tap on a push notification: the extras are first handed to SpotLaunchHandler, then an
 * activity is brought forward with the same extras, then a NOTIFICATION_OPENED broadcast carries
 * them too. Every step uses the Application from AppContextHolder instead of the passed context.
 * Extras are copied into the new intents only when present.
 */
package com.brivirel.am4.push

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.android.AppContextHolder
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Receives click on the push.
 */
class Am4PushClickReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        val extras = intent?.extras
        SpotLaunchHandler.handleLaunchOptions(extras)
        startMainActivity(extras)
        broadcastNotificationOpened(extras)
    }

    /**
     * Broadcast 'Notification opened'
     */
    fun broadcastNotificationOpened(extras: Bundle?) {
        val openIntent = Intent("com.brivirel.am4.NOTIFICATION_OPENED")
        extras?.let { openIntent.putExtras(it) }
        application.sendBroadcast(openIntent)
    }

    /**
     * Starts the current top activity or, if there is none, the launch activity of the package.
     */
    fun startMainActivity(extras: Bundle?) {
        // Reopens the class of the activity SessionTracker reports on top, or else the package
        // launch intent. The !! throws if the package has no launch activity.
        val mainIntent = SessionTracker.getInstance().topActivity
            ?.let { activity -> Intent(application, activity::class.java) }
            ?: application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        startActivityWithFlags(mainIntent, extras)
    }

    /**
     * Sets intent flags and extras to start an Activity.
     *
     * @param intent intent to start an Activity.
     * @param extras extras to put into the intent.
     */
    @Suppress("SameParameterValue")
    fun startActivityWithFlags(
        intent: Intent,
        extras: Bundle?
    ) {
        // NEW_TASK is required when starting from the Application. CLEAR_TOP with SINGLE_TOP
        // reuses a running instance, which then gets the intent in onNewIntent.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK
        extras?.let { intent.putExtras(it) }
        application.startActivity(intent)
    }

    val application: Application
        get() = AppContextHolder.requireApplication()
}
