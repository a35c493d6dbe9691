/*
 * Shows the splash layout and waits for the view model to report readiness, then asks the start
 * navigator to leave the splash destination. The view model comes from Koin, and the navigator is
 * injected with this fragment as its parameter.
 */
package com.brivirel.logomaker.androidApp.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.splash.model.SplashViewModel
import com.brivirel.logomaker.androidApp.startNavigation.StartDestination
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SplashFragment : Fragment(SplashLayouts.splashLayoutId) {

    private val viewModel: SplashViewModel by viewModel()
    private val navigator: StartNavigationListener by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyStableLayoutFlags()
        // The subscription is tied to viewLifecycleOwner, so it ends when the view is destroyed.
        // When the view is recreated, the latest value is delivered again.
        viewModel.isInitialized.observe(viewLifecycleOwner) { isInitialized ->
            if (isInitialized) {
                // Because LiveData redelivers its latest value, this call can repeat when the view
                // is recreated after readiness.
                navigator.navigateTo(StartDestination.Splash)
            }
        }
    }
}
