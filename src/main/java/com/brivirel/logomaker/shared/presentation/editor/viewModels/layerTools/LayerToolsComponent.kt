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
import com.russhwolf.settings.f
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class LayerToolsComponent(private val canvasDispatcher: CanvasDispatcher) : KoinComponent {
  fun createFontSelectionComponent(fontUsageSettings: f) : ExpandedFontSelectionViewModel {
    val defaultFontTags = ExpandedFontSelectionViewModel.defaultTags
    val fontGroup: FontFamilyGroup = get()
    val fontUsageHistory: FontUsageHistory = get{ parametersOf(fontUsageSettings) }
    val premiumFlowProvider: PremiumFlowProvider = get()
    val appEventLogger: AnalyticsLogger = get()

    return ExpandedFontSelectionViewModel(canvasDispatcher, fontGroup, fontUsageHistory, premiumFlowProvider, appEventLogger)
  }

  fun createFontSelectionHelper(fontUsageSettings: f): FontSelectionViewModel {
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

  fun createSizeRangeViewModel() = TextLetterSpacingViewModel(canvasDispatcher)
  fun createOpacityRangeViewModel() = TextKerningViewModel(canvasDispatcher)
  fun createRotationRangeViewModel() = TextLineHeightViewModel(canvasDispatcher)
  fun createSpacingRangeViewModel() = OpacityViewModel(canvasDispatcher)
  fun createCornerRangeViewModel() = RotationViewModel(canvasDispatcher)
  fun createTextAlignmentViewModel() = TextAlignmentViewModel(canvasDispatcher = canvasDispatcher)
  fun createTextStylesViewModel(coordinator: TextStyleTransforms) = TextStylesViewModel(canvasDispatcher = canvasDispatcher, textStyleTransforms = coordinator,)
}
