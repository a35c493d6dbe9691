/*
 * Runs the logo generation screen. Once its view exists, it asks the view model to generate
 * templates and then follows the results: success moves on through start navigation, and an error
 * shows a dialog whose callback opens the skip-onboarding spot.
 */
package com.brivirel.logomaker.androidApp.logoGeneration.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivirel.logomaker.androidApp.base.DialogHelper
import com.brivirel.logomaker.androidApp.logoGeneration.LogoGenerationIds
import com.brivirel.logomaker.androidApp.logoGeneration.presentation.LogoGenerationViewModel.LogoGenerationResult
import com.brivirel.logomaker.androidApp.startNavigation.StartDestination
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.SkipOnboardingSpot
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class LogoGenerationFragment: Fragment(LogoGenerationIds.generationLayoutId) {

    /**
     * The fragment itself is passed as a Koin parameter when the navigator is built.
     */
    private val navigator: StartNavigationListener by inject { parametersOf(this) }

    private val viewModel: LogoGenerationViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back with a recreated view starts generation
        // again.
        viewModel.generateTemplates()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so the observer goes away with the view and is not added
        // twice after recreation.
        viewModel.result.observe(viewLifecycleOwner) { action ->
            handleAction(action)
        }
    }

    private fun handleAction(action: LogoGenerationResult) {
        when (action) {
            LogoGenerationResult.GoToNextScreen ->
                navigator.navigateTo(StartDestination.LogoGeneration)
            LogoGenerationResult.DisplayError ->
                DialogHelper.showDialog(requireContext()) {
                    navigator.showSkipOnboardingSpot(SkipOnboardingSpot.Generation)
                }
        }
    }
}
