/*
 * Sends start-up navigation to the start subscription spot when a subscription screen closes,
 * using the navigator picked for this fragment's launch source.
 */
package com.brivirel.logomaker.androidApp.startNavigation

import androidx.fragment.app.Fragment
import com.brivirel.logomaker.androidApp.platforms.subs.base.SubsDismissListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class StartNavigator(
    private val fragment: Fragment,
) : SubsDismissListener, KoinComponent {

    /**
     * The navigator is resolved lazily on first use, so the launch intent is read when a
     * subscription closes rather than at construction.
     */
    private val navigator: StartNavigationListener by inject { parametersOf(fragment) }

    override fun onSubsClosed() {
        navigator.navigateTo(StartDestination.OnStartSubscriptionSpot)
    }
}
