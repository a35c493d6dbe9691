package com.brivirel.logomaker.androidApp.editor.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceRepository
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.editor.model.data.DocumentDataBase
import com.brivirel.logomaker.androidApp.editor.model.data.DocumentErrorState
import com.brivirel.logomaker.androidApp.editor.model.data.DocumentLoadedState
import com.brivirel.logomaker.androidApp.editor.model.data.EmptyState
import com.brivirel.logomaker.androidApp.editor.model.data.NavigationAction
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.ProUsed
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.logomaker.androidApp.storage.image.NamedBitmap
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.androidApp.storage.image.createUniqueName
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.sos.Sos
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Suppress("StaticFieldLeak")
class DocumentStoreViewModel(
    private val documentId: Long,
    private val projectId: Long,
    loadDocumentUseCase: LoadDocumentUseCase,
    private val updateDocumentUseCase: UpdateDocumentUseCase,
    private val deleteDocumentUseCase: DeleteDocumentUseCase,
    private val premiumContentDefineUseCase: DocumentFontUsage,
    private val premiumStatusProvider: PremiumFlowProvider,
    private val adobeLicenceUseCase: AdobeLicenceRepository,
    private val usedProSubScreenDataProvider: UsedProListener
) : ViewModel(), KoinComponent {

    private val documentState = MutableLiveData<DocumentDataBase>(EmptyState.INSTANCE)

    /**
     * Emits document load state (loaded, error, empty)
     */
    val documentStateLiveData: LiveData<DocumentDataBase> = documentState

    private val documentIdEvent = SingleLiveEvent<Long>()

    /**
     * Emits document id on export was completed
     */
    val documentIdLiveData: LiveData<Long> = documentIdEvent.asLiveData()

    private val discardCompletedEvent = SingleLiveEvent<Unit>()

    /**
     * Emits event on discard changes completed
     */
    val discardCompletedLiveData: LiveData<Unit> = discardCompletedEvent.asLiveData()

    private val exportFailedEvent = SingleLiveEvent<Unit>()

    /**
     * Emits event on document export failed
     */
    val exportFailedLiveData: LiveData<Unit> = exportFailedEvent.asLiveData()

    private val goBackEvent = SingleLiveEvent<Unit>()

    /**
     * Emits event on document navigate back
     */
    val goBackLiveData: LiveData<Unit> = goBackEvent.asLiveData()

    private val isLoading = MutableLiveData(false)

    /**
     * Emits is loading state (heavy)
     */
    val isLoadingLiveData: LiveData<Boolean> = isLoading.asLiveData()

    private var hasUnsavedChanges = false

    private var isPremiumUnlocked = false

    private val licenceBlockedEvent = SingleLiveEvent<Unit>()
    val licenceBlockedLiveData: LiveData<Unit> = licenceBlockedEvent.asLiveData()

    private var imageUrl: String = ""

    private var lastActionTime: Long = 0L

    /**
     * Created on first use, so the storage is built only when a thumbnail is saved or deleted.
     */
    private val imageStorageLazy by lazy { ThumbnailStore(context = get()) }

    init {
        viewModelScope.launch {
            // The load result fills hasUnsavedChanges, isPremiumUnlocked and imageUrl before the
            // loaded state is emitted, so observers reacting to DocumentLoadedState see these
            // fields already set.
            loadDocumentUseCase.loadDocument(documentId).fold(
                left = {
                    documentState.value = DocumentErrorState(it)
                },
                right = {
                    hasUnsavedChanges = it.isDraft
                    isPremiumUnlocked = it.isPremiumTemplate
                    imageUrl = it.thumbnailFilePath
                    documentState.value = DocumentLoadedState(it.document)
                }
            )
        }
    }

    /**
     * Save document [bitmap] to internal image storage
     * Delete old thumbnail from [imageStorageLazy] if exists and not remote
     */
    fun saveDocumentBitmap(document: Document, bitmap: Bitmap): String {
        // The name comes from a unique-name helper, so the new thumbnail file is separate from the
        // one deleted just below.
        val name = createUniqueName(document.name, document.dbId, projectId)
        // Remote thumbnails (https URLs) are never deleted here; only a non-blank local file name
        // is removed before the new one is written. An empty imageUrl means there is no previous
        // local thumbnail.
        if (imageUrl.isNotBlank() && !imageUrl.startsWith(prefix = "https://")) {
            // delete previous thumbnail
            imageStorageLazy.deleteThumbnail(imageUrl)
        }
        return saveBitmap(name, bitmap)
    }

    // DRAFT LOGIC

    /**
     * When user tries to leave screen or with back without save we check if Document was in Draft State
     * If yes, just delete it
     */
    suspend fun discardChanges() {
        // Only a document that loaded as a draft and was never saved is deleted. After a
        // successful updateDocument the flag is cleared, so discarding keeps the saved document. A
        // failed delete is only logged, and discardCompletedEvent still fires.
        if (hasUnsavedChanges)
            deleteDocumentUseCase.deleteDocument(documentId).onLeft {
                Napier.e("Can not drop draft", it)
            }
        discardCompletedEvent.value = Unit
    }

    fun onDiscardChangesClick() {
        launchLockingContent {
            discardChanges()
        }
    }

    /**
     * isLoading is reset only when block returns normally; if block throws or the scope is
     * cancelled, it stays true. Runs on Main because LiveData.value may only be set from the main
     * thread.
     */
    fun launchLockingContent(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.Main) {
            isLoading.value = true
            block()
            isLoading.value = false
        }

    /**
     * Reports a licence block if the document can't be exported,
     * asks for premium if pro content is used without subscription,
     * otherwise saves the document and navigates to export
     */
    fun onExportClick(document: Document, bitmapProvider: () -> Bitmap) {
        if (adobeLicenceUseCase.hasNoTextContent(document)) {
            licenceBlockedEvent.value = Unit
        } else {
            val usesPremiumFont = premiumContentDefineUseCase.usesPremiumFont(document)
            // Pro content blocks export only without an active subscription. Pro content is a
            // premium font or a premium template; with a subscription, both go straight to saving
            // and export.
            if (
                premiumStatusProvider.premiumFlow.value
                    .not() && (usesPremiumFont || isPremiumUnlocked)
            ) {
                trackProExportTry(usesPremiumFont)
            } else {
                updateDocument(
                    document = document,
                    action = NavigationAction.GoExport,
                    bitmapProvider = bitmapProvider,
                    usesPremiumFont = usesPremiumFont
                )
            }
        }
    }

    fun trackProExportTry(usesPremiumFont: Boolean) {
        usedProSubScreenDataProvider.onProUsed(
            if (isPremiumUnlocked || !usesPremiumFont) {
                ProUsed.Template
            } else {
                ProUsed.Font
            }
        )
        Sos.show("ProExportTryEditor")
    }

    /**
     * Save document with preview from [bitmapProvider], then navigate back
     */
    fun onBackClick(document: Document, bitmapProvider: () -> Bitmap) {
        val usesPremiumFont = premiumContentDefineUseCase.usesPremiumFont(document)
        updateDocument(
            document = document,
            action = NavigationAction.GoBack,
            bitmapProvider = bitmapProvider,
            usesPremiumFont = usesPremiumFont
        )
    }

    fun saveBitmap(name: String, bitmap: Bitmap) =
        imageStorageLazy.saveThumbnail(NamedBitmap(name, bitmap))

    /**
     * Update document with preview from [bitmapProvider]
     *
     * Save document bitmap, then update document.
     * On success the draft flag is cleared and [action] decides whether the document id
     * is emitted for export or the screen goes back.
     * On failure an export error is emitted for export, or the screen goes back.
     */
    fun updateDocument(
        document: Document,
        action: NavigationAction,
        bitmapProvider: () -> Bitmap,
        usesPremiumFont: Boolean
    ) {
        // The bitmap is taken here, on the caller's thread and before the coroutine starts, so it
        // reflects the canvas at click time and not after later edits.
        val bitmap = bitmapProvider()
        launchLockingContent {
            val imageName = saveDocumentBitmap(document, bitmap)
            updateDocumentUseCase.updateDocument(
                projectId = projectId,
                imageName = imageName,
                document = document,
                isPremiumUnlocked = isPremiumUnlocked,
                isPremiumFontUsed = usesPremiumFont
            ).fold(
                left = {
                    when (action) {
                        NavigationAction.GoExport -> {
                            exportFailedEvent.value = Unit
                        }

                        NavigationAction.GoBack -> {
                            // For GoBack the screen closes even when the save fails; the draft
                            // flag stays set, so a later discard still removes a never-saved
                            // draft.
                            discardCompletedEvent.value = Unit
                        }

                        else -> {}
                    }
                },
                right = { documentId ->
                    hasUnsavedChanges = false
                    imageUrl = imageName
                    when (action) {
                        NavigationAction.GoExport -> {
                            documentIdEvent.value = documentId
                        }

                        NavigationAction.GoBack -> {
                            discardCompletedEvent.value = Unit
                        }

                        else -> {}
                    }
                }
            )
        }
    }

    /**
     * Check if [ACTION_COOLDOWN_MILLIS] pass - if not do nothing
     */
    fun performBackFlowDebounced(goBackNow: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Strict "greater than": a second call exactly 600 ms after the last accepted one is still
        // dropped. Rejected calls do not move lastActionTime, so the window is measured from the
        // last call that actually ran. It starts at 0, so the first call always passes.
        if ((currentTime - lastActionTime) > ACTION_COOLDOWN_MILLIS) {
            lastActionTime = currentTime
            performBackFlow(goBackNow)
        }
    }

    /**
     * If document is in [DocumentLoadedState] - emit go back event when [goBackNow],
     * else do [discardChanges]
     * otherwise skip this logic flow
     */
    fun performBackFlow(goBackNow: Boolean) {
        // Back actions are ignored while the document is still empty or failed to load, so no
        // draft is discarded before its state is known.
        if (documentStateLiveData.value is DocumentLoadedState) {
            launchLockingContent {
                if (goBackNow) {
                    goBackEvent.value = Unit
                } else {
                    discardChanges()
                }
            }
        }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between two accepted back actions, for example two quick
         * taps on back.
         */
        const val ACTION_COOLDOWN_MILLIS = 600
    }
}
