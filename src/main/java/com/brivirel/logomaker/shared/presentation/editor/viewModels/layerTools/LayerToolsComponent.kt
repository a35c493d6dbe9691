/*
 * Creates the view models behind each layer tool, all bound to the one canvas dispatcher given to
 * the constructor. The range, alignment and style view models need only that dispatcher. The two
 * font selection view models also pull a font family group, a font usage history, a premium flow
 * provider and an analytics logger from Koin at the moment they are created. Koin must therefore
 * be started with those definitions before either font factory runs, or the lookup fails.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.ExpandedFontSelectionViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontSelectionViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontUsageHistory
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.OpacityViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.RotationViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextKerningViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextLetterSpacingViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextLineHeightViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textAlignment.TextAlignmentViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStyleTransforms
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.russhwolf.settings.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class LayerToolsComponent(private val canvasDispatcher: CanvasDispatcher) : KoinComponent {
  fun createExpandedFontSelectionViewModel(fontUsageSettings: Settings) : ExpandedFontSelectionViewModel {
    val defaultFontTags = ExpandedFontSelectionViewModel.defaultTags
    val fontGroup: FontFamilyGroup = get()
    // The caller's settings are handed to the FontUsageHistory definition as a Koin parameter, so
    // the history used depends on which settings the caller passes.
    val fontUsageHistory: FontUsageHistory = get{ parametersOf(fontUsageSettings) }
    val premiumFlowProvider: PremiumFlowProvider = get()
    val appEventLogger: AnalyticsLogger = get()

    return ExpandedFontSelectionViewModel(canvasDispatcher, fontGroup, fontUsageHistory, premiumFlowProvider, appEventLogger)
  }

  /**
   * Resolves the same four dependencies as the expanded variant, so both font pickers get their
   * collaborators from the same Koin definitions.
   */
  fun createFontSelectionViewModel(fontUsageSettings: Settings): FontSelectionViewModel {
    val fontGroup: FontFamilyGroup = get()
    val fontUsageHistory: FontUsageHistory = get{ parametersOf(fontUsageSettings) }
    val premiumFlowProvider: PremiumFlowProvider = get()
    val appEventLogger: AnalyticsLogger = get()

    return FontSelectionViewModel(canvasDispatcher,
      fontGroup,
      fontUsageHistory,
      premiumFlowProvider,
      appEventLogger,)
  }

  /**
   * Each factory call builds a new view model on the shared dispatcher, so tool changes land in
   * the same canvas state as the rest of the editor.
   */
  fun createLetterSpacingViewModel() = TextLetterSpacingViewModel(canvasDispatcher)
  fun createKerningViewModel() = TextKerningViewModel(canvasDispatcher)
  fun createLineHeightViewModel() = TextLineHeightViewModel(canvasDispatcher)
  fun createOpacityViewModel() = OpacityViewModel(canvasDispatcher)
  fun createRotationViewModel() = RotationViewModel(canvasDispatcher)
  fun createTextAlignmentViewModel() = TextAlignmentViewModel(canvasStore = canvasDispatcher)
  /**
   * The caller supplies the TextStyleTransforms coordinator, and it is passed through unchanged
   * alongside the shared dispatcher.
   */
  fun createTextStylesViewModel(coordinator: TextStyleTransforms) = TextStylesViewModel(canvasStore = canvasDispatcher, coordinator = coordinator,)
}
