/*
 * Gives the picker tests their shared helpers: start Koin only when no global context exists, host
 * a fragment in a bare FragmentActivity, and poll a condition while advancing the main looper. The
 * tests call them in that order: ensureKoin, then showFragment, then waitUntil.
 */
package com.brivirel.logomaker.androidApp.pickImage

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts Koin as the app does when the test runs without the app's own start. */
fun ensureKoin() {
    // The check keeps tests from starting a second global context, which Koin would refuse.
    // Modules are added afterwards with loadKoinModules.
    if (GlobalContext.getOrNull() == null) {
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
    }
}

fun showFragment(fragment: Fragment): FragmentActivity {
    // setup() drives the activity through create, start and resume, so the fragment is attached to
    // a live activity.
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // commitNow runs the transaction synchronously, so the fragment's view exists by the time
    // showFragment returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** Runs the main looper (and its clock) until the condition holds, while background work goes on. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // idleFor moves the looper's clock forward by 50 ms, so delayed posts also run. The sleep
        // then gives background threads real time. Each round takes about 70 ms, so the default
        // 10,000 ms allows roughly 140 checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in $timeoutMs ms")
}
