/*
 * Registers the onboarding template use case and the generation screen's view model with Koin. The
 * use case is a factory, and its ApiClient is resolved from the Koin graph.
 */
package com.brivirel.logomaker.androidApp.logoGeneration

import com.brivirel.logomaker.androidApp.logoGeneration.domain.GetOnboardingTemplateUseCase
import com.brivirel.logomaker.androidApp.logoGeneration.presentation.LogoGenerationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI for LogoGenerationFragment
 */
private val logoGenerationModule = module {
    factory { GetOnboardingTemplateUseCase(get()) }

    viewModel { LogoGenerationViewModel(get(), get()) }
}

/**
 * Exposes the private module so it can be registered with Koin.
 */
fun getLogoGenerationModule(): Module = logoGenerationModule
