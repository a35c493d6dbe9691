/*
 * Builds the Koin module for start-up navigation. A fragment-parameterised factory reads the host
 * activity's launch intent and picks a navigator for that launch source, which is exposed as
 * StartNavigationListener. Two factories wrap separately named shared-preferences files in
 * settings classes. StartNavigator is bound as SubsDismissListener, so closing a subscription
 * screen routes through whichever navigator the intent selected.
 */
package com.brivirel.logomaker.androidApp.startNavigation

import android.content.Intent
import androidx.fragment.app.Fragment
import com.brivirel.logomaker.androidApp.platforms.subs.base.SubsDismissListener
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.UserLaunchNavigator
import com.brivirel.logomaker.androidApp.startNavigation.winBack.WinBackNavigator
import com.brivirel.logomaker.androidApp.startNavigation.winBack.WinBackSettings
import com.russhwolf.settings.SharedPreferencesSettings
import io.github.aakira.napier.Napier
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.dsl.module

private val startNavigationModule = module {

    // Being a factory with the fragment as a parameter, each resolution reads the current intent
    // again and builds a new navigator.
    factory<Any> { (fragment: Fragment) ->
        val intent = fragment.requireActivity().intent

        when (intent.parseStartMode()) {
            LaunchSource.UserLaunch -> UserLaunchNavigator(fragment)
            LaunchSource.WinBackPush -> WinBackNavigator(fragment)
        }
    } bind StartNavigationListener::class

    factory { StartSettings(SharedPreferencesSettings.Factory(androidContext()).create("start_settings")) }

    factory { WinBackSettings(SharedPreferencesSettings.Factory(androidContext()).create("win_back_settings")) }

    factory { (fragment: Fragment) -> StartNavigator(fragment) } bind SubsDismissListener::class
}

// Falls back to a regular user launch when the intent carries no extras.
private fun Intent.parseStartMode(): LaunchSource {
    // The extra holds an enum ordinal. If extras exist but lack startMode, getInt returns 0, which
    // selects the first enum entry. An ordinal outside the enum's range throws.
    val serializedStartMode =
        LaunchSource.values()[extras?.getInt("startMode") ?: LaunchSource.UserLaunch.ordinal]
    Napier.d("serializedStartMode $serializedStartMode")
    return serializedStartMode
}

fun getStartNavigationModule(): Module = startNavigationModule
