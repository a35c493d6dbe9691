/*
 * Declares the Koin module for platform and premium wiring and exposes it through
 * getPlatformModule. Singletons cover premium state processing, a screen variant chooser,
 * preference-backed premium settings and the shared premium state store; two view models take a
 * Bundle supplied at injection time.
 */
package com.brivirel.logomaker.androidApp.platforms

import android.os.Bundle
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumController
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.domain.premium.NativePremiumSettings
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumStateStore
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import com.brivirel.logomaker.androidApp.platforms.subs.switcher.SwitcherButtonsViewModel
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProViewModel
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

private val platformModule = module {
    single { PremiumStateProcessor() }

    // bind adds UsedProListener as a second type, so lookups for it return this same
    // ScreenVariantChooser singleton.
    single { ScreenVariantChooser() } bind UsedProListener::class

    // The Bundle comes from parameters given where the view model is requested; the second
    // argument is resolved from the module graph.
    viewModel { (extras: Bundle) ->
        SwitcherButtonsViewModel(extras, get())
    }

    viewModel { (extras: Bundle) ->
        UsedProViewModel(extras, get())
    }

    // get() resolves a Context for SharedPreferencesSettings.Factory, which opens the preferences
    // named premium; PremiumController lookups receive this instance.
    single { NativePremiumSettings(SharedPreferencesSettings.Factory(get()).create("premium")) } bind PremiumController::class

    // PremiumStateStore is resolved as both PremiumFlowProvider and PremiumUpdater, so updates and
    // the flow share one instance.
    single { PremiumStateStore(get()) } binds arrayOf(PremiumFlowProvider::class, PremiumUpdater::class)
}

/**
 * Returns the same module object on every call, since platformModule is built once.
 */
fun getPlatformModule(): Module = platformModule
