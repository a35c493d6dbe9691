/*
 * Shows an export screen for one document: it rebuilds the document's canvas from layers, shows a
 * rounded preview, lets the user pick quality, background transparency and watermark, and starts
 * the export through a view model keyed by the document id. Canvas state from exportResult is
 * turned into layer views inside CanvasFrameLayout. After the next layout pass, that frame is
 * drawn to a bitmap and loaded into the preview. The export button goes through a storage
 * permission request before Android 10 and straight to exportImage otherwise. Each observer is
 * bound to viewLifecycleOwner, and exportStatus drives disabling of the screen, the success path
 * or an error dialog.
 */
package com.brivirel.logomaker.androidApp.export

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.drawToBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.DialogHelper
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.base.hiddenBehavior
import com.brivirel.logomaker.androidApp.base.fadeIn
import com.brivirel.logomaker.androidApp.base.fadeOut
import com.brivirel.logomaker.androidApp.base.startAppDetailsSettings
import com.brivirel.logomaker.androidApp.editor.view.CanvasFrameLayout
import com.brivirel.logomaker.androidApp.editor.view.layers.ImageLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.SvgLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayerView
import com.brivirel.logomaker.androidApp.export.databinding.FragmentExportBinding
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.Size
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.sos.Sos
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

class ExportFragment : Fragment(R.layout.fragment_export) {

    /**
     * Read lazily inside the view model factory below, so the arguments are only touched once the
     * view model is first requested.
     */
    private val navArgs: ExportFragmentArgs by navArgs()

    /**
     * Bound to the view with id rootExportCoordinatorLayout, so it is only usable while the
     * fragment's view exists.
     */
    private val binding by viewBinding(FragmentExportBinding::bind, R.id.rootExportCoordinatorLayout)

    /**
     * Base corner radius in preview pixels; loadPreview multiplies it by the canvas-to-preview
     * ratio. Lazy because resources need an attached context.
     */
    private val pixelSize by lazy {
        resources.getDimensionPixelSize(R.dimen.exportPreviewMaxSize)
    }

    /**
     * documentId is passed as a Koin parameter, so each view model instance serves exactly one
     * document.
     */
    private val exportViewModel: ExportViewModel by viewModel {
        parametersOf(navArgs.documentId)
    }

    private val analytics: AnalyticsLogger by inject()

    /**
     * Assigned in setupQualitySettings; showQualityBottomSheet would throw
     * UninitializedPropertyAccessException if it ran earlier.
     */
    private lateinit var exportQualityBottomSheetBehaviour: BottomSheetBehavior<ConstraintLayout>

    /**
     * Set once the rationale dialog was confirmed; the deny dialog is not shown afterwards.
     */
    private var permissionGranted = false

    /**
     * Built on first use, after the fragment is attached. The rationale callback shows a dialog, a
     * plain denial is only tracked, never-ask-again shows a settings dialog, and a grant runs
     * exportImage.
     */
    private val storagePermissionRequest: PermissionsRequester by lazy {
        constructPermissionsRequest(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            onShowRationale = ::showRationaleExportImagePermDeniedDialog,
            onPermissionDenied = ::trackDenyPermission,
            onNeverAskAgain = ::showDenyExportImagePermDeniedDialog,
            requiresPermission = ::exportImage
        )
    }

    /**
     * The setup calls only register listeners and observers; none of them runs until the view is
     * shown or tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeCanvas()
        setupNavigationButtons()
        setupQualitySettings()
        setupWatermarkListeners()
        setupCloseListener()
        setupExportButton()
        setupResolutionBanner()
        observeViewModel()
    }

    /**
     * The fragment can outlive its view, so the flag is reset and the next view shows the deny
     * dialog again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        permissionGranted = false
    }

    /**
     * A denial is recorded as an export event carrying a reason string instead of a success.
     */
    private fun trackDenyPermission() {
        exportViewModel.trackExport("No Permission")
    }

    /**
     * Runs on never-ask-again, which can only be fixed in system settings; it is skipped once the
     * rationale was confirmed during this view's lifetime.
     */
    private fun showDenyExportImagePermDeniedDialog() {
        if (!permissionGranted) {
            showAlertDialog(
                onPositiveClick = {
                    requireContext().startAppDetailsSettings()
                }
            )
        }
    }

    private fun setupNavigationButtons() {
        binding.exportContent.backImageView.setOnClickListener(::onBackClicked)
        binding.exportContent.nextButton.setOnClickListener(::onNextClicked)
    }

    private fun setupWatermarkListeners() {
        binding.exportContent.exportSettings.transparentOption.setOnClickListener(::onWatermarkClicked)
    }

    private fun setupCloseListener() {
        binding.exportContent.closeButton.setOnClickListener(::onWatermarkOptionClicked)
    }

    /**
     * The view argument is unused; the view model alone decides the new transparency state.
     */
    private fun onWatermarkClicked(view: View) {
        exportViewModel.onTransparentOptionClick()
    }

    private fun onWatermarkOptionClicked(view: View) {
        exportViewModel.onWatermarkCloseClick()
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    private fun onNextClicked(view: View) {
        navigateToNextScreen()
    }

    private fun setupExportButton() {
        binding.exportContent.exportTextView.setOnClickListener(::onExportButtonClicked)
    }

    private fun onExportButtonClicked(view: View) {
        // Writing to shared storage needs the permission only before Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            storagePermissionRequest.launch()
        } else {
            exportImage()
        }
    }

    private fun setupResolutionBanner() {
        binding.label.setOnClickListener(::onResolutionBannerClicked)
    }

    private fun onResolutionBannerClicked(view: View) {
        Sos.show("ResolutionBanner")
    }

    /**
     * The behaviour is kept so later taps can expand the sheet. The quality observer updates both
     * the label and the radio buttons, so the panel and the sheet always show the view model's
     * current value.
     */
    private fun setupQualitySettings() {
        val exportQualityBottomSheet = binding.qualitySettings.root
        exportQualityBottomSheetBehaviour = hiddenBehavior(exportQualityBottomSheet)

        val qualityValueTextView = binding.exportContent.exportSettings.qualityValueTextView
        qualityValueTextView.setOnClickListener(::onQualityValueClicked)
        binding.exportContent.exportSettings.qualityPanel.setOnClickListener(::onQualityPanelClicked)
        exportViewModel.quality.observe(viewLifecycleOwner) {
            onExportQualityChanged(qualityValueTextView, it)
        }
        setupQualityOptions()
        exportViewModel.transparentBack.observe(viewLifecycleOwner, ::updateDotVisibility)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden dot takes no layout space.
     */
    private fun updateDotVisibility(isDotVisible: Boolean) {
        binding.exportContent.exportSettings.dotView.visibility =
            if (isDotVisible) View.VISIBLE else View.GONE
    }

    private fun onQualityValueClicked(view: View) {
        showQualityBottomSheet()
    }

    private fun onQualityPanelClicked(view: View) {
        showQualityBottomSheet()
    }

    private fun onExportQualityChanged(qualityValueTextView: TextView, exportQuality: ExportQuality) {
        setQualityText(exportQuality, qualityValueTextView)
        updateQualityRadio(exportQuality)
    }

    /**
     * Expands the sheet first, then tells the view model to dismiss its quality dialog state.
     */
    private fun showQualityBottomSheet() {
        exportQualityBottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        exportViewModel.dismissQualityDialog()
    }

    /**
     * The scales are the watermark's size relative to the preview, e.g. a 200x50 watermark over an
     * 800x800 preview gives 0.25 and 0.0625. Before layout, widths are 0 and float division yields
     * NaN or Infinity rather than throwing.
     */
    private fun exportImage() {
        val preview = binding.exportContent.previewImageView
        val watermarkView = binding.exportContent.watermark.rootWatermarkLayout
        val scaleX = watermarkView.width.toFloat() / preview.width.toFloat()
        val scaleY = watermarkView.height.toFloat() / preview.height.toFloat()

        // Passed as a lambda, so the watermark is only drawn when the view model calls it;
        // INVISIBLE counts as not visible and gives null.
        val captureWatermarkBitmap: (() -> Bitmap)? =
            if (watermarkView.isVisible) {
                { watermarkView.drawToBitmap() }
            } else {
                null
            }

        // PNG keeps the alpha channel that a transparent background needs; JPEG has none.
        val exportFormat =
            if (binding.exportContent.exportSettings.transparentCheckBox.isChecked) {
                ExportFormat.Png
            } else {
                ExportFormat.Jpeg
            }

        exportViewModel.exportImage(
            imageFormat = exportFormat,
            canvasBitmapProvider = ::drawCanvasBitmap,
            watermarkBitmapProvider = captureWatermarkBitmap,
            scaleX = scaleX,
            scaleY = scaleY
        )
    }

    /**
     * drawToBitmap throws IllegalStateException if the frame is not laid out yet. The same capture
     * feeds both the preview and the export.
     */
    private fun drawCanvasBitmap(): Bitmap =
        binding.exportContent.canvasFrameLayout.drawToBitmap()

    /**
     * Joins the localized quality name and the size description with a comma; the lint check is
     * suppressed for this concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun setQualityText(exportQuality: ExportQuality, view: TextView) {
        val qualityString = resources.getString(exportQuality.nameResId)
        view.text = "$qualityString, ${exportQuality.describeSize()}"
    }

    /**
     * The panel and its label share one listener per quality, so a tap on either selects the same
     * option.
     */
    private fun setupQualityOptions() {
        val mediumQualityListener = QualityClickListener(ExportQuality.Medium)
        binding.qualitySettings.mediumOptionPanel.setOnClickListener(mediumQualityListener)
        binding.qualitySettings.mediumOptionLabel.setOnClickListener(mediumQualityListener)

        val highQualityListener = QualityClickListener(ExportQuality.High)
        binding.qualitySettings.highOptionPanel.setOnClickListener(highQualityListener)
        binding.qualitySettings.highOptionLabel.setOnClickListener(highQualityListener)
    }

    /**
     * Both buttons are set explicitly so that exactly one appears checked. The when covers only
     * Medium and High, so a new quality needs a branch here.
     */
    private fun updateQualityRadio(exportQualityToApply: ExportQuality) {
        val (selectedOption, nonSelectedOption) = when (exportQualityToApply) {
            ExportQuality.Medium -> binding.qualitySettings.radioButtonMedium to binding.qualitySettings.radioButtonHigh
            ExportQuality.High -> binding.qualitySettings.radioButtonHigh to binding.qualitySettings.radioButtonMedium
        }
        selectedOption.isChecked = true
        nonSelectedOption.isChecked = false
    }

    private fun setupViews() {
        binding.root.applyStableLayoutFlags()
        binding.exportContent.backImageView.fadeOut()
        binding.exportContent.exportTextView.fadeIn()
    }

    /**
     * exportResult carries the canvas to render, not the export outcome; that outcome arrives
     * through exportStatus.
     */
    private fun observeCanvas() {
        exportViewModel.exportResult.observe(viewLifecycleOwner, ::onCanvasStateChanged)
    }

    private fun observeViewModel() {
        exportViewModel.exportStatus.observe(viewLifecycleOwner, ::onExportStateChanged)
        exportViewModel.dialogEvents.observe(viewLifecycleOwner, ::onLoadDocumentError)
        exportViewModel.showWatermark.observe(
            viewLifecycleOwner,
            ::updateWatermarkVisibility
        )
        exportViewModel.watermarkRequiredState.observe(
            viewLifecycleOwner,
            ::updateUpPremiumBanner
        )
        exportViewModel.selectedOption.observe(viewLifecycleOwner, ::updateBackgroundColor)
    }

    private fun disableContent() {
        binding.rootExportCoordinatorLayout.setChildrenEnabled(false)
    }

    private fun enableContent() {
        binding.rootExportCoordinatorLayout.setChildrenEnabled(true)
    }

    /**
     * Recurses into nested groups so inner controls are toggled too; the receiver itself keeps its
     * own enabled state.
     */
    private fun ViewGroup.setChildrenEnabled(enabled: Boolean) {
        children.forEach {
            it.isEnabled = enabled
            if (it is ViewGroup) {
                it.setChildrenEnabled(enabled)
            }
        }
    }

    /**
     * The dismiss listener fires whenever the dialog closes, including after either button, so
     * onDismiss runs after onPositiveClick as well.
     */
    private fun showAlertDialog(
        onPositiveClick: (DialogInterface) -> Unit,
        onDismiss: () -> Unit = {}
    ) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.permissionDialogTitle)
            .setMessage(R.string.permissionDialogMessage)
            .setPositiveButton(R.string.permissionButtonOpenSettings) { dialog, _ -> onPositiveClick(dialog) }
            .setNegativeButton(R.string.permissionButtonCancel) { _, _ -> }
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /**
     * Confirming continues the system permission prompt and sets the flag that suppresses the
     * never-ask-again dialog.
     */
    private fun showRationaleExportImagePermDeniedDialog(request: PermissionRequest) {
        showAlertDialog(
            onPositiveClick = {
                request.proceed()
                permissionGranted = true
            },
            onDismiss = {
                request.cancel()
            }
        )
    }

    /**
     * Logged only on a successful export, as a marketing-only event.
     */
    private fun trackExportSuccess() {
        analytics.logEvent(
            AnalyticsEvent("Main Screen After Success", isMarketingOnly = true)
        )
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Pops back to the result screen (Home, the main screen) only if it is on the back stack.
     */
    private fun navigateToNextScreen() {
        findNavController().popBackStack(R.id.homeFragment, false)
    }

    /**
     * Progress disables every control so a second export cannot start; a result re-enables them in
     * both outcomes before the result is inspected.
     */
    private fun onExportStateChanged(exportState: ExportBase) {
        when (exportState) {
            is ExportIdleState -> {
                // ignore
            }

            is ExportProgressState -> disableContent()

            is ExportResultState -> {
                enableContent()
                if (exportState.exportResults.isRight) {
                    trackExportSuccess()
                    showSuccessToast()
                    navigateToNextScreen()
                } else {
                    // The left side holds a string resource id, which is used directly as the
                    // error dialog's title.
                    val errorMessageCode = exportState.exportResults.left.get()
                    DialogHelper.showDialog(
                        requireContext(),
                        titleResId = errorMessageCode
                    )
                }
            }
        }
    }

    /**
     * dialogEvents only emits Unit, so every emission is treated as a failure to load the
     * document: a short toast, then leave the screen.
     */
    private fun onLoadDocumentError(error: Unit) {
        val errorMessage = requireContext().getString(R.string.load_document_error)
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        navigateBack()
    }

    /**
     * INVISIBLE keeps the layout space and measured size, so the preview does not shift and
     * exportImage still reads real sizes, though isVisible then reports false.
     */
    private fun updateWatermarkVisibility(showWatermark: Boolean) {
        val viewVisibility = if (showWatermark) View.VISIBLE else View.INVISIBLE
        binding.exportContent.watermark.root.visibility = viewVisibility
        binding.exportContent.closeButton.visibility = viewVisibility
    }

    /**
     * The label is hidden at once only when the banner is not allowed; showing it is left to
     * UpPremiumBannerBehaviour. The cast throws ClassCastException if the label has another
     * behaviour.
     */
    private fun updateUpPremiumBanner(allowShowWatermark: Boolean) {
        if (binding.label.isVisible && !allowShowWatermark) {
            binding.label.isInvisible = true
        }
        val params = binding.label.layoutParams as CoordinatorLayout.LayoutParams
        (params.behavior as UpPremiumBannerBehaviour).setShown(allowShowWatermark)
    }

    /**
     * Color.TRANSPARENT is 0, so only a fully transparent color ticks the checkbox, which keeps it
     * in step with the view model's choice.
     */
    private fun updateBackgroundColor(@ColorInt color: Int?) {
        val transparent = color == Color.TRANSPARENT
        binding.exportContent.exportSettings.transparentCheckBox.isChecked = transparent

        binding.exportContent.canvasFrameLayout.setBackgroundColor(color!!)
    }

    private fun showSuccessToast() {
        Toast.makeText(requireContext(), R.string.savedToGallerySuccess, Toast.LENGTH_LONG).show()
    }

    /**
     * requireNotNull throws IllegalArgumentException when the state has no size. Float sizes are
     * truncated by toInt. doOnPreDraw defers the preview until the new size and layers have been
     * laid out, so drawToBitmap can succeed.
     */
    private fun onCanvasStateChanged(canvasState: CanvasState) {
        val canvasFrameLayout = binding.exportContent.canvasFrameLayout

        val canvasSize: Size = requireNotNull(canvasState.canvasSize)
        canvasFrameLayout.setCanvasSize(canvasSize.width.toInt(), canvasSize.height.toInt())
        canvasFrameLayout.setCanvasLayers(canvasState.layers)
        canvasFrameLayout.doOnPreDraw { loadPreview() }
    }

    /**
     * Inner so it can reach exportViewModel; each instance is fixed to one quality for its whole
     * life.
     */
    inner class QualityClickListener(requestedQuality: ExportQuality) : View.OnClickListener {

        val quality = requestedQuality

        override fun onClick(v: View) {
            exportViewModel.changeQualityOption(quality)
        }
    }

    /**
     * Example: a 1600-pixel-wide canvas in a 400-pixel preview gives scaleFactor 4. The radius is
     * set in full-bitmap pixels and shrinks back to about pixelSize when Glide fits the bitmap
     * into the preview. Integer division means a canvas narrower than the preview gives 0 and no
     * rounding.
     */
    private fun loadPreview() {
        val padding = binding.exportContent.previewImageView.measuredWidth
        val canvasView = drawCanvasBitmap()
        val originalWidth = canvasView.width
        // scale factor to full bitmap to pixel size
        val scaleFactor: Int = originalWidth / padding
        Glide.with(this)
            .load(canvasView)
            .transform(RoundedCorners(pixelSize * scaleFactor))
            .into(binding.exportContent.previewImageView)
    }

    /**
     * Each layer is first mapped to a view, then the whole list is handed to addLayers.
     */
    private fun CanvasFrameLayout.setCanvasLayers(layers: List<Layer>) {
        addLayers(layers.mapToViewLayers())
    }

    /**
     * The size is given in pixels through the layout params; updateLayoutParams reassigns them,
     * which requests a new layout.
     */
    private fun CanvasFrameLayout.setCanvasSize(width: Int, height: Int) =
        updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width
            this.height = height
        }

    /**
     * One view per layer, chosen by content type and built from the layer itself; a new content
     * type needs a branch here.
     */
    private fun List<Layer>.mapToViewLayers() = map {
        when (it.content) {
            is ContentTypeSVG -> SvgLayer(it)
            is ContentTypeShape -> TextLayerView(it)
            is ContentTypeText -> TextLayer(it)
            is ContentTypeImage -> ImageLayer(it)
        }
    }
}
