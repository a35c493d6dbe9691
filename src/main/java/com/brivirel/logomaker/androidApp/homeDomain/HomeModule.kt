/*
 * A Koin module that provides HomeViewModel through the viewModel factory; get() resolves each of
 * its four constructor arguments from the Koin graph.
 */
package com.brivirel.logomaker.androidApp.homeDomain

import com.brivirel.logomaker.androidApp.homeDomain.model.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object HomeModule {
    val module: Module = module {
        viewModel {
            HomeViewModel(get(), get(), get(), get())
        }
    }
}
