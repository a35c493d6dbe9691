package com.brivirel.logomaker.androidApp.logoOptions

import com.brivirel.logomaker.androidApp.logoOptions.category.CategoriesViewModel
import com.brivirel.logomaker.androidApp.logoOptions.style.PickStyleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each viewModel block yields a ViewModel scoped to its owning screen.
 */
val logoOptionsModule = module {
    viewModel {
        // get() resolves the constructor dependency from Koin.
        CategoriesViewModel(get())
    }

    viewModel {
        PickStyleViewModel()
    }
}
