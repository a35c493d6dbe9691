package com.brivirel.logomaker.shell

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.RootActivity
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app's own start under Robolectric: LogoMakerApplication has already run (Robolectric creates
 * it from the manifest); this serves the content API on the loopback address the app's settings
 * name and drives the main looper while the SDKs work on their threads.
 */
object AppStart {
    /** The default content_api settings: http://localhost:8765 signed with this secret. */
    fun contentServer() = ContentApiStandInServer(secret = "local-stub-secret", port = 8765).start()

    /** The device is online, as the content API screens check before they ask. */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
    }

    /** A returning user: consent given, onboarding skipped and the start paywall passed, so the start opens Home. */
    fun returningUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("start_settings", 0).edit().putBoolean("consent_screen_submitted", true)
            .putBoolean("isOnboardingSkipped", true).putBoolean("start_sub_shown", true).commit()
    }

    /** The fragment the root nav host shows now. */
    fun shown(activity: RootActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.rootNavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Drives the main looper until the condition holds (the Houston config may take seconds); its
     * clock moves on as the wait goes, so delayed main-thread work comes due.
     */
    fun waitUntil(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
