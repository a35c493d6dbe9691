/*
 * Koin module that registers the logo options view models: PickCategoryViewModel gets one
 * dependency resolved through get(), and PickStyleViewModel takes none. getLogoOptionsModule
 * exposes the private module so it can be loaded elsewhere.
 */
package com.brivirel.logomaker.androidApp.logoOptions

import com.brivirel.logomaker.androidApp.logoOptions.category.PickCategoryViewModel
import com.brivirel.logomaker.androidApp.logoOptions.style.PickStyleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val logoOptionsModule = module {
    viewModel {
        PickCategoryViewModel(get())
    }

    viewModel {
        PickStyleViewModel()
    }
}

fun getLogoOptionsModule(): Module = logoOptionsModule
