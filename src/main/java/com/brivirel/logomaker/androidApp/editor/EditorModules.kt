/*
 * Defines two Koin dependency modules for the editor screen. viewModelModule keeps one
 * EditorComponent and builds most editor view models from its factory methods, so they all come
 * from that shared component. The exceptions are the DocumentStoreViewModel and the effect and
 * shape view models, which are constructed directly from resolved dependencies. modelModule
 * supplies the document use cases and font usage that DocumentStoreViewModel needs, so both
 * modules must be loaded together for that view model to resolve.
 */
package com.brivirel.logomaker.androidApp.editor

import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceRepository
import com.brivirel.logomaker.androidApp.editor.model.DeleteDocumentUseCase
import com.brivirel.logomaker.androidApp.editor.model.DocumentFontUsage
import com.brivirel.logomaker.androidApp.editor.model.DocumentStoreViewModel
import com.brivirel.logomaker.androidApp.editor.model.LoadDocumentUseCase
import com.brivirel.logomaker.androidApp.editor.model.UpdateDocumentUseCase
import com.brivirel.logomaker.androidApp.editor.shapes.ShapesViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.ShapeEffectAnalytics
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.ShapeEffectsViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.color.ShapeEffectsColorsViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.TextEffectsAnalytics
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.TextEffectsViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.color.TextEffectsColorsViewModel
import com.brivirel.logomaker.androidApp.editor.tools.textStyle.TextStyleFontResolver
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import com.brivirel.logomaker.shared.presentation.editor.viewModels.EditorComponent
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val viewModelModule = module {
    // A single definition, so every view model and the canvas dispatcher obtained through
    // get<EditorComponent>() share this one component for the lifetime of the Koin context.
    single { EditorComponent(get()) }
    viewModel { get<EditorComponent>().createExportViewModel() }
    viewModel { get<EditorComponent>().createBackgroundViewModel() }
    viewModel { get<EditorComponent>().createCanvasViewModel() }
    // Parameters are destructured by position, so callers must pass width, height and document in
    // exactly this order. The two doubles become the Size of the area available for the canvas.
    viewModel { (availableCanvasWidth: Double, availableCanvasHeight: Double, document: Document) ->
        get<EditorComponent>().createDocumentViewModel(
            document,
            Size(availableCanvasWidth, availableCanvasHeight)
        )
    }
    // Both ids are positional Long parameters, so swapping them at the call site would still
    // compile. The remaining dependencies are resolved from modelModule and other loaded modules.
    viewModel { (documentId: Long, documentExternalId: Long) ->
        DocumentStoreViewModel(
            documentId,
            documentExternalId,
            get<LoadDocumentUseCase>(),
            get<UpdateDocumentUseCase>(),
            get<DeleteDocumentUseCase>(),
            get<DocumentFontUsage>(),
            get<PremiumFlowProvider>(),
            get<AdobeLicenceRepository>(),
            get<UsedProListener>()
        )
    }
    viewModel { get<EditorComponent>().createLayerToolsViewModel() }
    viewModel { get<EditorComponent>().layerToolsComponent.createLetterSpacingViewModel() }
    viewModel { get<EditorComponent>().layerToolsComponent.createKerningViewModel() }
    viewModel { get<EditorComponent>().layerToolsComponent.createLineHeightViewModel() }
    viewModel { get<EditorComponent>().layerToolsComponent.createOpacityViewModel() }
    viewModel { get<EditorComponent>().layerToolsComponent.createTextAlignmentViewModel() }
    // Each creation opens the SharedPreferences-backed settings named "fonts-usage". The expanded
    // font selection below opens the same name, so both view models read and write the same stored
    // font-usage data.
    viewModel {
        val settings = SharedPreferencesSettings.Factory(androidApplication()).create("fonts-usage")
        get<EditorComponent>().layerToolsComponent.createFontSelectionViewModel(
            settings
        )
    }
    viewModel {
        val settings = SharedPreferencesSettings.Factory(androidApplication()).create("fonts-usage")
        get<EditorComponent>().layerToolsComponent.createExpandedFontSelectionViewModel(
            settings
        )
    }
    // A new TextStyleFontResolver is built around the resolved FontFamilyGroup for each view model
    // instance.
    viewModel {
        get<EditorComponent>().layerToolsComponent.createTextStylesViewModel(
            TextStyleFontResolver(get<FontFamilyGroup>())
        )
    }
    viewModel { get<EditorComponent>().layerToolsComponent.createRotationViewModel() }
    viewModel { get<EditorComponent>().createLayerListViewModel() }
    // Each effects view model gets its own analytics wrapper, built from a dependency resolved
    // separately from the view model's first argument.
    viewModel { TextEffectsViewModel(get(), TextEffectsAnalytics(get())) }
    // Besides its own type, this definition is also registered under ColorEffectViewModel. The
    // shape colors definition below is bound to the same type.
    viewModel {
        TextEffectsColorsViewModel(get(), TextEffectsAnalytics(get()))
    } bind ColorEffectViewModel::class
    viewModel { ShapeEffectsViewModel(get(), ShapeEffectAnalytics(get())) }
    viewModel {
        ShapeEffectsColorsViewModel(get(), ShapeEffectAnalytics(get()))
    } bind ColorEffectViewModel::class
    // Takes the application's AssetManager along with two resolved dependencies.
    viewModel { ShapesViewModel(androidApplication().assets, get(), get()) }
    // As a factory, every request reads the property again from the single EditorComponent, so
    // callers receive whatever dispatcher that shared component currently holds.
    factory { get<EditorComponent>().canvasDispatcher }

}

/**
 * Every definition here is a factory, so each request creates a new use case or font usage object.
 * The three use cases all wrap the ElementRepository resolved from another module.
 */
val modelModule = module {
    factory {
        LoadDocumentUseCase(get<ElementRepository>())
    }
    factory {
        UpdateDocumentUseCase(get<ElementRepository>())
    }
    factory {
        DeleteDocumentUseCase(get<ElementRepository>())
    }
    factory {
        DocumentFontUsage(get<FontFamilyGroup>())
    }
}
