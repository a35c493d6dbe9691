/*
 * Registers the dashboard's Koin definitions: each factory builds a fresh use case on every
 * lookup, while the viewModel entries are created through Android's ViewModel store, with one
 * instance per owner. Each get() is resolved by type when the object is built, so a missing
 * definition fails at that moment and not at startup.
 */
package com.brivirel.logomaker.androidApp.dashboard

import com.brivirel.logomaker.androidApp.dashboard.domain.DashboardSearchUseCase
import com.brivirel.logomaker.androidApp.dashboard.domain.DashboardUseCase
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardConnectivityViewModel
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardSearchViewModel
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardTemplatesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the dashboard: its use cases and the view models of its screens.
 */
object DashboardModules {

    private val dashboardModule = module {
        factory { DashboardUseCase(get()) }
        factory { DashboardSearchUseCase(get()) }
        viewModel { DashboardTemplatesViewModel(get(), get()) }
        viewModel { DashboardSearchViewModel(get(), get(), get()) }
        viewModel { DashboardConnectivityViewModel(get()) }
    }

    val modules: List<Module> = listOf(dashboardModule)
}
