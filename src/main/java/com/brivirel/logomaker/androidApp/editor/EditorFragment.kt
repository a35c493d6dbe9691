/*
 * Loads one document through DocumentStoreViewModel and fits it to the canvas through
 * DocumentCanvasViewModel. After that it draws every CanvasState from CanvasViewModel onto
 * CanvasFrameLayout by diffing its layers against the ones shown last. Canvas gestures and tool
 * panel choices come back through the listener interfaces and mostly become actions dispatched to
 * CanvasViewModel. Small panels are swapped by showPanel, while expanded ones go through
 * EditorToolsController and its bottom sheet. Save and export take the document from the canvas
 * view model plus a bitmap drawn from the frame.
 */
package com.brivirel.logomaker.androidApp.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditDocumentParams
import com.brivirel.logomaker.androidApp.base.navigation.getNavigationData
import com.brivirel.logomaker.androidApp.editor.databinding.EditorMainBinding
import com.brivirel.logomaker.androidApp.editor.delegates.ImagePickDelegate
import com.brivirel.logomaker.androidApp.editor.layersDifferences.LayersDifferencesCalculator
import com.brivirel.logomaker.androidApp.editor.model.DocumentStoreViewModel
import com.brivirel.logomaker.androidApp.editor.model.data.DocumentErrorState
import com.brivirel.logomaker.androidApp.editor.model.data.DocumentLoadedState
import com.brivirel.logomaker.androidApp.editor.pannelsBehaviour.CanvasBehaviour
import com.brivirel.logomaker.androidApp.editor.pannelsBehaviour.EditorPanelSheetCallback
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.tools.colors.ColorPaletteListener
import com.brivirel.logomaker.androidApp.editor.tools.colors.ColorsFragment
import com.brivirel.logomaker.androidApp.editor.tools.customColor.CustomColorListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.collapsed.CollapsedShapeListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.collapsed.ShapeEffectsCollapsedFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.ExpandedShapeListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.collapsed.CollapsedTextEffectsFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.collapsed.CollapsedTextListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.ExpandedTextListener
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.ExpandedColorsFragment
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.OverrideColorsListener
import com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.CollapsedFontFragment
import com.brivirel.logomaker.androidApp.editor.tools.fontSize.FontSizeFragment
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.LayerViewProvider
import com.brivirel.logomaker.androidApp.editor.tools.letterSpace.LetterSpaceTool
import com.brivirel.logomaker.androidApp.editor.tools.lineSpace.LineSpaceTool
import com.brivirel.logomaker.androidApp.editor.tools.opacity.OpacityTool
import com.brivirel.logomaker.androidApp.editor.tools.rotate.RotateFragment
import com.brivirel.logomaker.androidApp.editor.tools.rotate.RotateListener
import com.brivirel.logomaker.androidApp.editor.tools.rotate.RotateListenerHolder
import com.brivirel.logomaker.androidApp.editor.tools.selection.LayerToolsFragment
import com.brivirel.logomaker.androidApp.editor.tools.selection.SelectionOption
import com.brivirel.logomaker.androidApp.editor.tools.selection.SelectionOptionListener
import com.brivirel.logomaker.androidApp.editor.tools.textAlign.TextAlignFragment
import com.brivirel.logomaker.androidApp.editor.tools.textStyle.TextStyleFragment
import com.brivirel.logomaker.androidApp.editor.tools.textStyle.TextStyleTool
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.layers.ImageLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.SvgLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageListener
import com.brivirel.logomaker.androidApp.pickImage.presentation.PickImageSource
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeLayerTransformAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeTextAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.DeleteLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.DuplicateLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SelectLayerAction
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles
import com.brivirel.logomaker.shared.presentation.editor.viewModels.CanvasBottomControlsViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.CanvasViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.DocumentCanvasViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The editor screen: the canvas of one document, its tool strip and tool panels, undo/redo, and
 * save on back. It is the parent that every tool panel casts to its listener.
 */
class EditorFragment : Fragment(R.layout.fragment_editor),
    CanvasFrameLayout.Listener,
    SelectionOptionListener,
    ColorPaletteListener,
    CustomColorListener,
    OverrideColorsListener,
    ColorEffectListener,
    ExpandedTextListener,
    ExpandedShapeListener,
    CollapsedTextListener,
    CollapsedShapeListener,
    TextStyleTool,
    RotateListenerHolder,
    LayerViewProvider,
    LayerRequester,
    PickImageListener {

    /**
     * Null outside the view lifecycle; reading editorFrame while it is null throws through
     * requireNotNull.
     */
    private var binding: EditorMainBinding? = null
    private val toolsController = EditorToolsController()
    private val imagePickDelegate = ImagePickDelegate()
    private val layersDifferencesCalculator = LayersDifferencesCalculator()
    /**
     * The layers the frame currently shows, and the base the next CanvasState is diffed against;
     * it is emptied with the view, so a new frame receives every layer again.
     */
    private var shownLayers: List<Layer> = emptyList()
    private var rotateListener: RotateListener? = null
    /**
     * The last option opened and the id of the layer selected at that moment; reset to null on
     * every selection change, so the next option is never counted as a repeat.
     */
    private var shownOption: Pair<SelectionOption, String?>? = null
    /**
     * Created by the first loaded document and then kept; while it is null there is no document to
     * save or export.
     */
    private var documentCanvasViewModel: DocumentCanvasViewModel? = null

    /**
     * Evaluated on first use, which is when documentStore is first read; it throws
     * ClassCastException if the navigation data is not EditDocumentParams.
     */
    private val params by lazy { getNavigationData() as EditDocumentParams }

    private val documentStore by lazy {
        // The store is parameterised with both the internal and the external document id; Koin
        // passes these parameters only when the view model is first created.
        getViewModel<DocumentStoreViewModel>(parameters = { parametersOf(params.docId, params.externalDocId) })
    }
    private val canvasViewModel by lazy { getViewModel<CanvasViewModel>() }
    private val bottomControls by lazy { getViewModel<CanvasBottomControlsViewModel>() }

    private val editorFrame get() = requireNotNull(binding).editorFrame

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EditorMainBinding.bind(view).also { binding = it }
        binding.editorFrame.listener = this

        // The canvas is scaled down to the room CanvasBehaviour finds between the bars.
        view.findViewById<View>(EditorViewIds.canvasContainer).doOnLayout { canvas ->
            ((canvas.layoutParams as CoordinatorLayout.LayoutParams).behavior as CanvasBehaviour)
                .setScaleThreshold(canvas.height.toFloat())
        }

        val sheet = view.findViewById<LinearLayout>(EditorViewIds.expandedToolSettingsContainer)
        // The sheet starts hidden and must stay hideable, since both the back handler and the
        // overlay return it to STATE_HIDDEN.
        val sheetBehavior = BottomSheetBehavior.from(sheet).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(EditorPanelSheetCallback(binding.editorFrame))
        }
        // The controller needs the child fragment manager and the sheet behaviour before any panel
        // callback reaches it.
        toolsController.childFragmentManager = childFragmentManager
        toolsController.expandedToolSettingsBottomSheetBehavior = sheetBehavior

        // After recreation the child fragment manager restores LayerToolsFragment on its own;
        // commitNow attaches it before the observers below can deliver any state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(EditorViewIds.listFragmentContainer, LayerToolsFragment())
                .commitNow()
        }

        bindControls(binding, sheetBehavior)
        observeDocument(binding)
        // Every CanvasState is drawn onto the frame through showCanvasState.
        canvasViewModel.state.observe(viewLifecycleOwner, ::showCanvasState)
        // Undo and redo are enabled only while the view model reports a step to take.
        bottomControls.canUndo.observe(viewLifecycleOwner) { binding.menuBar.firstImage.isEnabled = it }
        bottomControls.canRedo.observe(viewLifecycleOwner) { binding.menuBar.secondImage.isEnabled = it }

        // Registered with the view's lifecycle, so it is removed along with the view; while any
        // tool sheet is not hidden, back goes to the controller instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) toolsController.handleBack() else saveAndGoBack()
            }
        })
    }

    override fun onDestroyView() {
        // The listener is cleared first, while binding still holds the frame that editorFrame
        // reads.
        editorFrame.listener = null
        binding = null
        // Without this reset, the next view's frame would receive only differences and would miss
        // the layers that were drawn on the old frame.
        shownLayers = emptyList()
        super.onDestroyView()
    }

    private fun bindControls(binding: EditorMainBinding, sheetBehavior: BottomSheetBehavior<LinearLayout>) {
        binding.appBar.primaryLabel.setOnClickListener { saveAndGoBack() }
        binding.appBar.secondaryLabel.setOnClickListener { findNavController().navigate(R.id.toLayers) }
        binding.appBar.tertiaryLabel.setOnClickListener { findNavController().navigate(R.id.toShapes) }
        binding.appBar.actionLabel.setOnClickListener { export() }
        // Shared by the app bar label and the add button; any visibility other than VISIBLE,
        // including INVISIBLE, is treated as closed and becomes VISIBLE.
        val toggleAddMenu = View.OnClickListener {
            binding.bottomSheet.root.visibility =
                if (binding.bottomSheet.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.appBar.valueLabel.setOnClickListener(toggleAddMenu)
        binding.addButton.setOnClickListener(toggleAddMenu)
        binding.bottomSheet.leftIcon.setOnClickListener { findNavController().navigate(R.id.toPickImage) }
        binding.bottomSheet.centerIcon.setOnClickListener { findNavController().navigate(R.id.toPickArtwork) }
        binding.bottomSheet.rightIcon.setOnClickListener { findNavController().navigate(R.id.toShapes) }
        binding.menuBar.firstImage.setOnClickListener { bottomControls.undo() }
        binding.menuBar.secondImage.setOnClickListener { bottomControls.redo() }
        // The same overlay also covers the screen while the store is loading, so tapping it also
        // hides the sheet.
        binding.overlay.setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
    }

    private fun observeDocument(binding: EditorMainBinding) {
        // A loaded state opens its document from a runnable posted to the frame, because
        // openDocument reads the frame's width and height; a loaded state without a document does
        // nothing, and any other state shows the layers panel.
        documentStore.documentStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DocumentLoadedState -> binding.editorFrame.post { state.document?.let(::openDocument) }
                is DocumentErrorState -> {
                    // An error reuses the layers panel as a message, with a fixed title and the
                    // exception's message as the subtitle.
                    binding.layersPanel.root.visibility = View.VISIBLE
                    binding.layersPanel.titleText.setText(R.string.editor_load_error)
                    binding.layersPanel.subtitleText.text = state.exception.message
                }
                else -> binding.layersPanel.root.visibility = View.VISIBLE
            }
        }
        documentStore.isLoadingLiveData.observe(viewLifecycleOwner) {
            binding.overlay.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A completed discard and a go-back event both leave the editor by popping the back stack.
        documentStore.discardCompletedLiveData.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        documentStore.goBackLiveData.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        // A saved document id opens export, passed under the key documentId.
        documentStore.documentIdLiveData.observe(viewLifecycleOwner) { documentId ->
            findNavController().navigate(R.id.toExport, bundleOf("documentId" to documentId))
        }
        documentStore.exportFailedLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.editor_load_error, Toast.LENGTH_SHORT).show()
        }
        documentStore.licenceBlockedLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.editor_licence_blocked, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fits the loaded document to the canvas (the view model dispatches the scaled state) and
     * starts a fresh undo history for it.
     */
    private fun openDocument(document: Document) {
        // Returns when the view is already gone, which can happen because the call arrives from a
        // posted runnable.
        val frame = binding?.editorFrame ?: return
        // Only the first loaded document creates the canvas view model, sized from the frame at
        // that moment; later loaded states only hide the panel.
        if (documentCanvasViewModel == null) {
            documentCanvasViewModel = getViewModel<DocumentCanvasViewModel>(parameters = {
                parametersOf(frame.width.toDouble(), frame.height.toDouble(), document)
            })
            bottomControls.reset()
        }
        binding?.layersPanel?.root?.visibility = View.GONE
    }

    private fun showCanvasState(state: CanvasState) {
        // A state that arrives without a view is skipped, and shownLayers stays as it was.
        val frame = binding?.editorFrame ?: return
        frame.canvasConstants = state.zoomLevel
        // The frame takes the fitted canvas size, so it has the design's shape, as export's canvas does.
        state.canvasSize?.let { size -> frame.updateLayoutParams { width = size.width.toInt(); height = size.height.toInt() } }
        // Example: with [a, b] shown and a new state [b changed, c], the differences list a as
        // removed, c as added and b as modified.
        val differences = layersDifferencesCalculator.computeDifferences(shownLayers, state.layers)
        frame.removeLayers(differences.removed)
        frame.addLayers(differences.added.map(::createViewLayer))
        frame.updateLayers(differences.modified)
        // Reordering runs after the adds, so new views also take their places in the state's
        // order.
        frame.orderedLayers.reorderLayers(state.layers)
        // Must come after the frame updates, since the next state is diffed against this list.
        shownLayers = state.layers
        frame.setBackgroundColor(state.background.color.toArgb())
        // The selection is looked up among the reordered views; when no view has the selected id,
        // for example when nothing is selected, null clears the selection.
        frame.setSelectedLayer(frame.orderedLayers.firstOrNull { it.layer.id == state.selectedLayerId })
    }

    /**
     * Any content type without a branch here throws, so a state that contains such a layer cannot
     * be drawn.
     */
    private fun createViewLayer(layer: Layer): ViewLayer = when (layer.content) {
        is ContentTypeSVG -> SvgLayer(layer)
        is ContentTypeShape -> TextLayerView(layer)
        is ContentTypeText -> TextLayer(layer)
        is ContentTypeImage -> ImageLayer(layer)
        else -> throw IllegalArgumentException("No view for ${layer.content}")
    }

    /**
     * Null until openDocument has created the canvas view model.
     */
    private fun currentDocument(): Document? = documentCanvasViewModel?.buildDocument()

    /** The design alone: the selection's frame, handles and buttons are taken off while it is drawn. */
    private fun captureBitmap(): Bitmap {
        val frame = editorFrame
        val selected = frame.selectedViewLayer
        frame.setSelectedLayer(null)
        // Both sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero; a frame
        // that has not been laid out (0 x 0) gives a 1 x 1 bitmap.
        val bitmap = Bitmap.createBitmap(frame.width.coerceAtLeast(1), frame.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(bitmap))
        frame.setSelectedLayer(selected)
        return bitmap
    }

    /** Back saves the design (thumbnail and document) and leaves once the save is done. */
    private fun saveAndGoBack() {
        val document = currentDocument()
        // With no document opened yet there is nothing to save, so back leaves at once; otherwise
        // the store receives captureBitmap as a function rather than a finished bitmap.
        if (document == null) findNavController().popBackStack() else documentStore.onBackClick(document, ::captureBitmap)
    }

    private fun export() {
        // Does nothing without an opened document; the saved document id arrives later through
        // documentIdLiveData, which opens the export screen.
        currentDocument()?.let { documentStore.onExportClick(it, ::captureBitmap) }
    }

    private fun showPanel(fragment: Fragment) {
        // Each panel replaces the one before it in the same container; commit runs later on the
        // main thread, unlike the commitNow used for the layer tools.
        childFragmentManager.beginTransaction()
            .replace(EditorViewIds.fragmentContainer, fragment)
            .commit()
    }

    // CanvasFrameLayout.Listener

    override fun onRotationChanged(rotation: Float) {
        // Forwarded only while a listener is registered through setRotateListener; otherwise the
        // angle is dropped.
        rotateListener?.onRotate(rotation)
    }

    override fun onSelectionCleared() {}

    override fun onEditingFinished() {}

    override fun onLayerTransformChanged(layerId: String, transform: Transform) {
        canvasViewModel.dispatch(ChangeLayerTransformAction(layerId, transform))
    }

    override fun onTextLayerTransformChanged(layerId: String, transform: Transform, textHeight: Float) {
        canvasViewModel.dispatch(ChangeLayerTransformAction(layerId, transform))
    }

    override fun onLayerTextChanged(text: String) {
        // Only a selected text layer accepts text; its transform is re-measured from the current
        // one and dispatched in the same action as the new text.
        val textLayer = editorFrame.selectedViewLayer as? TextLayer ?: return
        val transform = textLayer.measureTransform(textLayer.layer.transform)
        canvasViewModel.dispatch(ChangeTextAction(textLayer.layer.id, text, transform))
    }

    override fun onLayerSelected(layer: ViewLayer?) {
        // A new selection starts over: Font opens the full list only when tapped again for it.
        shownOption = null
        // A null view sends a null id, which leaves no layer selected.
        canvasViewModel.dispatch(SelectLayerAction(layer?.layer?.id))
    }

    override fun onLayerRemoved(layerId: String) {
        canvasViewModel.dispatch(DeleteLayerAction(layerId))
    }

    override fun onLayerDuplicated(layerId: String) {
        canvasViewModel.dispatch(DuplicateLayerAction(layerId))
    }

    // Tool strip and panels

    override fun onOptionSelected(selectionOption: SelectionOption) {
        // Keying on the layer id means an option counts as a repeat only for the same layer.
        // Example: Font on layer a and then Font on a again gives again = true, while Font on a
        // and then on b does not. With nothing selected, the id is null.
        val option = selectionOption to editorFrame.selectedViewLayer?.layer?.id
        val again = option == shownOption
        shownOption = option
        // Each branch yields the panel to show, or null when the current panel stays.
        when (selectionOption) {
            SelectionOption.Color -> ColorsFragment()
            SelectionOption.Rotate -> RotateFragment()
            SelectionOption.Opacity -> OpacityTool()
            // Font chosen again for the same layer opens the full, searchable list.
            SelectionOption.Font -> if (again) {
                // Navigates only while the editor is the current destination, so the action is
                // never run from another screen.
                if (findNavController().currentDestination?.id == R.id.editorFragment) findNavController().navigate(R.id.toExpandedFonts)
                null
            } else CollapsedFontFragment()
            SelectionOption.TextSize -> FontSizeFragment()
            SelectionOption.Style -> TextStyleFragment()
            SelectionOption.Align -> TextAlignFragment()
            SelectionOption.TextEffects -> CollapsedTextEffectsFragment()
            SelectionOption.ShapeEffects -> ShapeEffectsCollapsedFragment()
            SelectionOption.Letter -> LetterSpaceTool()
            SelectionOption.Line -> LineSpaceTool()
            SelectionOption.Stroke -> null
        }?.let(::showPanel)
    }

    override fun onPaletteReset() {
        // A palette reset opens the expanded colours panel through the controller and its sheet,
        // not through showPanel.
        toolsController.showToolFragment(ExpandedColorsFragment())
    }

    override fun onCustomColorSelected(color: ShapeColor) {
        // The custom colour is applied on the frame directly rather than dispatched to
        // CanvasViewModel.
        editorFrame.applyShapeColor(color)
    }

    override fun onCustomColorCancel() {
        // Cancelling the picker steps back the same way back does while a sheet is open.
        toolsController.handleBack()
    }

    /**
     * This callback and those below hand panel open, close, collapse and toggle events to the
     * controller, which owns the sheet.
     */
    override fun onOverrideColorsApplied() = toolsController.onOverrideColorsApplied()

    override fun onColorApplied() = toolsController.onColorApplied()

    override fun onTextCollapse() = toolsController.onTextCollapse()

    override fun onShapeCollapse() = toolsController.onShapeCollapse()

    override fun onTextOpen() = toolsController.onTextOpen()

    override fun onTextClose() = toolsController.onTextClose()

    override fun onFontOpen() = toolsController.onFontOpen()

    override fun onFontClose() = toolsController.onFontClose()

    override fun onShapeOpen() = toolsController.onShapeOpen()

    override fun onShapeClose() = toolsController.onShapeClose()

    override fun onShapeToggle() = toolsController.onShapeToggle()

    /**
     * Text measurements come from the frame, which holds the laid-out text views.
     */
    override fun findTransform(fontName: String): Transform = editorFrame.getTextTransform(fontName)

    override fun applyTextStyles(styles: List<TextStyles>): Transform = editorFrame.applyTextStyles(styles)

    /**
     * Panels register here and pass null to stop receiving onRotationChanged.
     */
    override fun setRotateListener(rotateListener: RotateListener?) {
        this.rotateListener = rotateListener
    }

    override fun findLayerView(id: String): View? =
        editorFrame.orderedLayers.firstOrNull { it.layer.id == id }?.view

    override fun requestLayers(callback: (ViewLayer?) -> Unit) = editorFrame.requestLayers(callback)

    /** The picker finds the editor among its siblings; the new image layer is added through the delegate. */
    override fun onImageSelected(imagePath: String, source: PickImageSource, width: Int, height: Int) {
        imagePickDelegate.navController = findNavController()
        imagePickDelegate.onImageSelected(imagePath, source, width, height)
    }
}
