/*
 * Registers LogoSelectionViewModel with Koin, resolving all four constructor arguments from the
 * container.
 */
package com.brivirel.logomaker.androidApp.logoSelection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object LogoSelectionModule {
    val module : Module = module {
        viewModel { LogoSelectionViewModel(get(), get(), get(), get()) }
    }
}
