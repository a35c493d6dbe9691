/*
 * Declares the Koin modules of the shared layer and exposes them as one list.
 */
package com.brivirel.logomaker.shared

import com.brivirel.logomaker.shared.data.font.FontFamilyProvider
import com.brivirel.logomaker.shared.data.font.FontSizeStore
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontUsageHistory
import com.russhwolf.settings.Settings
import org.koin.dsl.bind
import org.koin.dsl.module

private val fontModule = module {
    // A single FontFamilyProvider instance answers lookups for both its own type and
    // FontFamilyGroup.
    single { FontFamilyProvider() } bind FontFamilyGroup::class
    // Settings are supplied as a definition parameter
    single { (settings: Settings) -> FontSizeStore(settings) } bind FontUsageHistory::class
}

private val emptyModule = module {}

object SharedModules {
    val modules = listOf(fontModule, emptyModule)
}

/**
 * Top-level accessor that returns the same list as SharedModules.modules.
 */
fun getModules() = SharedModules.modules
