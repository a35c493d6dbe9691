/*
 * Posts a one-time local notification driven by session state changes while the host activity
 * lives. Registered as a lifecycle observer, it clears any earlier notification on create and
 * subscribes to SessionTracker's state stream, then disposes that subscription on destroy. State
 * 200 leads to a check of WinBackSettings and StartSettings flags before posting, while states 101
 * and 201 remove the notification. Tapping the notification restarts the same activity class with
 * a launch source extra.
 */
package com.brivirel.logomaker.androidApp.startNavigation.winBack

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.logomaker.androidApp.startNavigation.LaunchSource
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings

import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class WinBackPusher(private val activity: FragmentActivity) :
    LifecycleObserver,
    KoinComponent {

    private val settings: WinBackSettings by inject()
    private val viewModel: StartSettings by inject()
    /**
     * Held so onActivityDestroyed can end the subscription made in onActivityCreated; it stays
     * null until create runs.
     */
    private var disposable: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreated() {
        // Removes a notification left over from an earlier session, so it does not stay after the
        // app opens again.
        cancelNotification()
        disposable = SessionTracker.getInstance().stateObservable.subscribe { state ->
            when (state) {
                200 -> {
                    showWinBackIfNeeded()
                }

                // Any other state value is ignored.
                101, 201 -> {
                    cancelNotification()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroyed() {
        disposable?.dispose()
    }

    private fun showWinBackIfNeeded() {
        with(settings) {
            // isWinBackShown is persisted, so once set the notification is not posted again from
            // this path; consent must already be submitted and the start subscription flag must be
            // false.
            if (!isWinBackShown && viewModel.isConsentSubmitted && !isUserPassStartSubScreen) {
                showNotification()
                // Set after posting, so if showNotification throws the flag stays false and a
                // later 200 tries again.
                isWinBackShown = true
            }
        }
    }

    private fun showNotification() {
        val title = activity.getString(R.string.winback_push_title)
        val message = activity.getString(R.string.winback_push_description)
        val builder = NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setCategory(NOTIFICATION_CATEGORY)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(createPendingIntent(activity))
            .setAutoCancel(true)
            .build()

        // Channels are needed from API 26 on; creating an existing channel again changes nothing.
        NotificationManagerCompat.from(activity).createNotificationChannel(
            NotificationChannelCompat.Builder(NOTIFICATION_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(activity.getString(R.string.winback_channel_name)).build()
        )
        // Uses the same NOTIFICATION_ID as cancelNotification, so a new post replaces the old one
        // and cancel removes it.
        NotificationManagerCompat.from(activity).notify(NOTIFICATION_ID, builder)
    }

    private fun createPendingIntent(context: Context): PendingIntent {
        // Targets the host activity's own class, so the tap relaunches it.
        val intent = Intent(context, activity.javaClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Stores the enum ordinal rather than its name, so reordering LaunchSource changes the
            // number the receiver reads.
            putExtra("startMode", LaunchSource.WinBackPush.ordinal)
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun cancelNotification() {
        NotificationManagerCompat.from(activity).cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val NOTIFICATION_CATEGORY = "promo"
        private const val NOTIFICATION_CHANNEL_ID = "General"
        /**
         * One fixed id shared by notify and cancel.
         */
        private const val NOTIFICATION_ID = 777
    }
}
