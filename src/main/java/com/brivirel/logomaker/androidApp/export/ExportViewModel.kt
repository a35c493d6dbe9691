/*
 * Runs the export screen for one document. On creation it loads the document, scales its canvas
 * for export and publishes it, then decides whether the quality dialog should show. UI events
 * change the background option and quality; premium-only choices call Sos.show instead when the
 * premium flow reports false. exportImage then works on the IO dispatcher: it renders the bitmap,
 * resizes it for Medium, stamps the watermark and saves it through the injected
 * ImageExportStrategy. Finally it posts a notification for the returned Uri, logs an analytics
 * event and publishes success or an error string resource.
 */
package com.brivirel.logomaker.androidApp.export

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.export.exportStrategy.ImageExportStrategy
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.presentation.export.ExportCanvasHolder
import com.brivirel.sos.Sos
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import io.github.aakira.napier.Napier
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * documentId and loadDocumentUseCase are used only by the init block, so they are plain
 * constructor parameters rather than properties.
 */
class ExportViewModel(
    appContext: Application,
    documentId: Long,
    loadDocumentUseCase: LoadDocumentUseCase,
    private val premiumStatusProvider: PremiumFlowProvider,
    private val appEventsLogger: AnalyticsLogger
) : AndroidViewModel(appContext), KoinComponent {

    internal class ExportException(
        message: String? = null,
        cause: Throwable? = null
    ) : Exception(message, cause)

    internal class ExportFallbackException(
        message: String? = null,
        cause: Throwable? = null
    ) : Exception(message, cause)

    /**
     * Holds -1 until the document loads, then holds the background colour as ARGB. It is the value
     * that selectOptionInternal restores when leaving the transparent option.
     */
    private var selectedOptionDefault = -1

    /**
     * Read once at construction from the premium flow's current value. A later change in premium
     * status does not update it; only changeQualityOption does.
     */
    private val qualityState = MutableLiveData(
        if (premiumStatusProvider.premiumFlow.value) ExportQuality.High
        else ExportQuality.Medium
    )
    val quality = qualityState.asLiveData()

    private val dialogEvent = SingleLiveEvent<Unit>()
    val dialogEvents = dialogEvent.asLiveData()

    private val exportStatusState: MutableLiveData<ExportBase> =
        MutableLiveData(ExportIdleState)
    val exportStatus = exportStatusState.asLiveData()

    private val exportResultState = MutableLiveData<CanvasState>()
    val exportResult = exportResultState.asLiveData()

    private val transparentBackState = MutableLiveData(false)
    val transparentBack = transparentBackState.asLiveData()

    /**
     * Stays null until the flow-backed LiveData is observed. watermarkRequiredState and
     * showWatermark expose this same object.
     */
    private val watermarkRequired =
        premiumStatusProvider.premiumFlow.map { !it }.asLiveData()
    val watermarkRequiredState = watermarkRequired
    val showWatermark = watermarkRequiredState

    private val selectedOptionState =
        MutableLiveData(selectedOptionDefault)
    val selectedOption = selectedOptionState.asLiveData()

    /**
     * Created on first access, which is updateQualityDialogState after the load. It is backed by
     * the SharedPreferences file named PREFS_EXPORT.
     */
    val exportPrefs: Settings by lazy {
        SharedPreferencesSettings.Factory(getApplication<Application>())
            .create(PREFS_EXPORT)
    }
    /**
     * Stays -1 if the load fails, and trackExport then reports -1 as the template id.
     */
    private var templateId = -1L

    private val exportStrategy by inject<ImageExportStrategy>()

    /**
     * viewModelScope launches on the main dispatcher, so the .value writes in both calls are
     * allowed. The dialog state is set whether or not the load succeeded.
     */
    init {
        viewModelScope.launch {
            loadAndScaleCanvas(loadDocumentUseCase, documentId)
            updateQualityDialogState()
        }
    }

    /**
     * Builds a VIEW intent that opens the exported file in an app the user picks. The read grant
     * lets that app open the content Uri.
     */
    private fun createShareIntent(uri: Uri, mimeType: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, mimeType)
        }.let {
            Intent.createChooser(it, null)
        }
    }

    private suspend fun loadAndScaleCanvas(
        loadDocumentUseCase: LoadDocumentUseCase,
        documentId: Long
    ) {
        // On Right, get() yields the document and its template id. On Left, only the one-shot
        // dialogEvent fires, and canvas state and options stay at their defaults.
        val result = loadDocumentUseCase.loadDocument(documentId)
        if (result.isRight) {
            val (document, id) = result.get()
            templateId = id.toLong()
            val canvasState = ExportCanvasHolder(document).scaledState
            exportResultState.value = canvasState
            selectedOptionDefault = canvasState.background.color.toArgb()
            selectedOptionState.value = selectedOptionDefault
        } else {
            dialogEvent.value = Unit
        }
    }

    /**
     * Option 0 means transparent background. Moving from a colour to 0 is blocked without premium,
     * but moving back from 0 is always allowed.
     */
    fun onTransparentOptionClick() {
        viewModelScope.launch {
            val selectedId = requireNotNull(selectedOption.value)
            val isLockedStrategy = !premiumStatusProvider.premiumFlow.value

            if (selectedId != 0 && isLockedStrategy) {
                Sos.show("TransparentBack")
            } else {
                selectOptionInternal(selectedId)
            }
        }
    }

    /**
     * Shows the premium prompt only for non-premium users while the watermark is required.
     * Otherwise the click does nothing here.
     */
    fun onWatermarkCloseClick() {
        viewModelScope.launch {
            val isLockedStrategy = !premiumStatusProvider.premiumFlow.value
            val isWatermark = requireNotNull(watermarkRequiredState.value)

            if (isLockedStrategy && isWatermark) {
                Sos.show("ExportWatermark")
            }
        }
    }

    @Throws(ExportException::class, ExportFallbackException::class, IOException::class)
    private fun exportToFile(
        canvasBitmapProvider: () -> Bitmap,
        watermarkBitmapProvider: (() -> Bitmap)?,
        scaleX: Float,
        scaleY: Float,
        imageFormat: ExportFormat
    ) {
        // Quality scaling happens before the watermark, so the watermark is sized against the
        // final output bitmap.
        var canvasBitmap = canvasBitmapProvider()
        canvasBitmap = scaleBitmapForQuality(canvasBitmap)
        watermarkBitmapProvider?.let {
            drawWatermark(it, canvasBitmap, scaleX, scaleY)
        }

        val date = currentDateString()
        val mime = imageFormat.mimeType
        val appName = getApplication<Application>().getString(R.string.app_name)

        val uri = exportStrategy.export(
            getApplication(),
            canvasBitmap,
            imageFormat,
            JPG_QUALITY,
            mime,
            date,
            appName
        )

        // The same date string titles the notification and was passed to the export strategy.
        showExportNotification(date, uri, imageFormat.mimeType)
    }

    private fun scaleBitmapForQuality(sourceBitmap: Bitmap): Bitmap {
        var canvasBitmap = sourceBitmap
        // Only Medium triggers a resize to ExportQuality.Medium's width and height; High keeps the
        // canvas bitmap at the size the provider returned.
        if (quality.value == ExportQuality.Medium) {
            val scaleTo = ExportQuality.Medium
            val scaledBitmap = Bitmap.createScaledBitmap(
                canvasBitmap,
                scaleTo.width,
                scaleTo.height,
                true
            )
            // The provider's bitmap is recycled once a scaled copy exists, so callers must not
            // reuse what their provider returned.
            canvasBitmap.recycle()
            canvasBitmap = scaledBitmap
        }
        return canvasBitmap
    }

    /**
     * uri.hashCode() serves as both the PendingIntent request code and the notification id.
     * Exporting to the same Uri therefore replaces the earlier notification, and
     * FLAG_CANCEL_CURRENT replaces its intent.
     */
    fun showExportNotification(date: String, uri: Uri, mime: String) {
        val shareIntent = createShareIntent(uri, mime)

        val resultPendingIntent = PendingIntent.getActivity(
            getApplication(),
            uri.hashCode(),
            shareIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val description = getApplication<Application>().getString(R.string.export_push_description)

        val notification = NotificationCompat
            .Builder(getApplication(), EXPORT_CHANNEL_ID)
            .setContentTitle(date)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager = getApplication<Application>()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist on Android 8 and later, or the notification is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    EXPORT_CHANNEL_ID,
                    getApplication<Application>().getString(R.string.export_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        notificationManager.notify(uri.hashCode(), notification)
    }

    /**
     * Toggles the option. For example, with a default of opaque red's ARGB, a non-zero id gives 0,
     * and clicking again with 0 restores the red value.
     */
    private fun selectOptionInternal(optionId: Int) {
        selectedOptionState.value =
            if (optionId != 0) 0
            else selectedOptionDefault

    }

    /**
     * Skips equal values so observers are not notified again for an unchanged quality.
     */
    private fun setQuality(newQuality: ExportQuality) {
        if (qualityState.value != newQuality) {
            qualityState.value = newQuality
        }
    }

    /**
     * Reads quality when called, so the reported width and height are those of the current
     * ExportQuality. They are not the pixel size of the saved bitmap.
     */
    fun trackExport(status: String) {
        val key = "Transparent Back"
        val value =
            if (selectedOption.value == 0) {
                "Yes"
            } else {
                "No"
            }
        val event = AnalyticsEvent(
            "Export", mapOf(
                "Status" to status,
                "Template id" to templateId.toString(),
                "Height" to requireNotNull(quality.value).height.toString(),
                "Width" to requireNotNull(quality.value).width.toString(),
                key to value
            )
        )
        appEventsLogger.logEvent(event)
    }

    /**
     * transparentBackState carries whether the quality dialog should show. Persisting the flag
     * keeps the dialog hidden on later screens.
     */
    fun dismissQualityDialog() {
        exportPrefs.putBoolean(PREF_IS_QUALITY_OPENED, true)
        transparentBackState.value = false
    }

    /**
     * Only High is gated for non-premium users; Medium can always be chosen.
     */
    fun changeQualityOption(requestedExportQuality: ExportQuality) {
        viewModelScope.launch {
            val isLockedStrategy = !premiumStatusProvider.premiumFlow.value

            if (requestedExportQuality == ExportQuality.High && isLockedStrategy) {
                Sos.show("HighResolutionExport")
            } else {
                setQuality(requestedExportQuality)
            }
        }
    }

    /**
     * Shows the dialog only when the preference has never been set to true.
     */
    private fun updateQualityDialogState() {
        val isOpened = exportPrefs.getBoolean(PREF_IS_QUALITY_OPENED, false)
        transparentBackState.value = !isOpened
    }

    /**
     * Produces a zero-padded month-day-year string in the default locale.
     */
    private fun currentDateString(): String {
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Scales the stamp relative to the target bitmap and draws it at the bottom-right corner. For
     * a 1000x800 bitmap with scaleX 0.3 and scaleY 0.1, the stamp becomes 300x80 and is drawn at
     * (700, 720).
     */
    private fun drawWatermark(
        watermarkProvider: () -> Bitmap,
        bitmap: Bitmap,
        scaleX: Float,
        scaleY: Float
    ) {
        val stampBitmap = watermarkProvider()
        val barcode = Bitmap.createScaledBitmap(
            stampBitmap,
            (bitmap.width * scaleX).toInt(),
            (bitmap.height * scaleY).toInt(),
            true
        )
        stampBitmap.recycle()

        val paint = Paint().apply {
            isAntiAlias = true
        }
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(
            barcode,
            (canvas.width - barcode.width).toFloat(),
            (canvas.height - barcode.height).toFloat(),
            paint
        )
        stampBitmap.recycle()
    }

    /**
     * scaleX and scaleY are the watermark's size as fractions of the exported bitmap. A null
     * watermark provider skips the stamp.
     */
    fun exportImage(
        imageFormat: ExportFormat,
        canvasBitmapProvider: () -> Bitmap,
        watermarkBitmapProvider: (() -> Bitmap)?,
        scaleX: Float,
        scaleY: Float
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This coroutine runs on Dispatchers.IO, so the export runs off the main thread; the
            // LiveData values here are posted to the main thread.
            exportStatusState.postValue(ExportProgressState)
            // runCatching catches every Throwable, including IOException, logs it and folds it to
            // Left(export_error). Success becomes Right(Unit).
            val result = runCatching {
                exportToFile(
                    canvasBitmapProvider,
                    watermarkBitmapProvider,
                    scaleX,
                    scaleY,
                    imageFormat
                )
            }.onFailure {
                Napier.e("Can not export", it)
            }.fold(
                { Right(Unit) },
                { Left(R.string.export_error) }
            )

            trackExport(if (result.isRight) "Success" else "Error")
            // postValue keeps only the last pending value. If the export finishes before the main
            // thread handles the progress post, observers may see only this result.
            exportStatusState.postValue(ExportResultState(result))
        }
    }

    companion object {
        /**
         * Passed to the export strategy as the compression quality.
         */
        const val JPG_QUALITY = 85

        const val EXPORT_CHANNEL_ID = "Export"

        const val PREFS_EXPORT = "export"

        /**
         * The key under which dismissQualityDialog records that the quality dialog was seen.
         */
        const val PREF_IS_QUALITY_OPENED = "didQualityOpen"
    }
}
