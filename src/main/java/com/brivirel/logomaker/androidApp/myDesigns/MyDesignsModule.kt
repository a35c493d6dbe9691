/*
 * Registers the My Designs dependencies with Koin: the use case as a factory, so each lookup
 * builds a new one, and the view model; getMyDesignsModule exposes the private module.
 */
package com.brivirel.logomaker.androidApp.myDesigns

import com.brivirel.logomaker.androidApp.myDesigns.domain.DocumentsUseCase
import com.brivirel.logomaker.androidApp.myDesigns.model.MyDesignsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val myDesignsModule = module {
    factory { DocumentsUseCase(get(), get()) }
    // The six get() calls are resolved by type from the loaded Koin modules.
    viewModel { MyDesignsViewModel(get(), get(), get(), get(), get(), get()) }
}

fun getMyDesignsModule(): Module = myDesignsModule
