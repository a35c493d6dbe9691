/*
 * Helpers that let the shell tests start RootActivity under Robolectric and move through it.
 * contentServer listens where the app's settings point, and online and returningUser set the
 * network state and stored start flags that the start flow reads. All of these must run before the
 * activity is built. editorFromHome chains them to reach the editor through Home's own lists.
 * waitUntil is how every test waits: it alternates advancing the main looper's clock with real
 * sleeps so work on background threads can finish. shown reports which destination is on screen.
 */
package com.brivirel.logomaker.shell

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.editor.EditorFragment
import com.brivirel.logomaker.androidApp.home.HomeFragment
import com.brivirel.logomaker.androidApp.pickImage.data.remote.PixabayApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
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
        // The capabilities are registered on the current active network, so any check of the
        // active network's capabilities finds the internet capability.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
    }

    /** A returning user: consent given, onboarding skipped and the start paywall passed, so the start opens Home. */
    fun returningUser() {
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, so the flags exist before
        // RootActivity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("start_settings", 0).edit().putBoolean("consent_screen_submitted", true)
            .putBoolean("isOnboardingSkipped", true).putBoolean("start_sub_shown", true).commit()
    }

    /** A returning user, online, opens the first template of Home's first category: the editor, with the picker on this Pixabay. */
    fun editorFromHome(pixabayBaseUrl: String): RootActivity {
        returningUser()
        online()
        // Set in the global Koin context before the activity is built, so anything reading the
        // property afterwards gets this base URL.
        GlobalContext.get().setProperty(PixabayApi.BASE_URL_PROPERTY, pixabayBaseUrl)
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitUntil("Home") { shown(activity) is HomeFragment }
        val categories = activity.findViewById<RecyclerView>(R.id.shimmerList)
        // RecyclerView has view holders only for rows it has laid out, so position 0 must exist
        // before the code reaches into it; the same holds for the nested template list.
        waitUntil("the categories") { categories.findViewHolderForAdapterPosition(0) != null }
        val templates = categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.cardList)
        waitUntil("the templates") { templates.findViewHolderForAdapterPosition(0) != null }
        templates.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.overlayImage).performClick()
        waitUntil("the editor") { shown(activity) is EditorFragment }
        return activity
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
        // The limit is wall-clock time, not looper time. Each pass idles 20 ms of looper time and
        // sleeps 20 ms, so the default 20 second wait runs at most about 500 passes.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock forward and runs everything that falls due,
            // including delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The condition is checked after idling, so a condition of true still gives one looper
            // pass; callers use that to let pending work run.
            if (condition()) return
            Thread.sleep(20)
        }
        // fail throws AssertionError, ending the test with the label of what never happened.
        fail("timed out waiting for $what")
    }
}
