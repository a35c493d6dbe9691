/*
 * Registers a Koin module that builds SplashViewModel with a repository resolved from the same
 * container. getSplashModule exposes the module.
 */
package com.brivirel.logomaker.androidApp.splash

import com.brivirel.logomaker.androidApp.splash.model.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val splashModule = module {
    viewModel {
        SplashViewModel(
            houstonConfigHolder = get()
        )
    }
}

fun getSplashModule(): Module = splashModule
