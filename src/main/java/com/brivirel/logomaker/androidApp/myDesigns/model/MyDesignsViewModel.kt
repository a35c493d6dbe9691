/*
 * Shows the user's saved non-draft designs and turns taps on them into events for the screen. The
 * document flow from the use case is mapped to a loaded or empty state and exposed as LiveData. An
 * export tap leads to one of three results: export ready, a paywall with its source, or opening
 * the document by id. Delete and duplicate run as coroutines in viewModelScope and log an
 * analytics event once their storage calls return.
 */
package com.brivirel.logomaker.androidApp.myDesigns.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.adobeLicence.domain.AdobeLicenceProvider
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData as toLiveData
import com.brivirel.logomaker.androidApp.myDesigns.data.EmptyDesigns
import com.brivirel.logomaker.androidApp.myDesigns.data.LoadedDesignsState
import com.brivirel.logomaker.androidApp.myDesigns.data.MyDesignsDataBase
import com.brivirel.logomaker.androidApp.myDesigns.data.MyDesignsDocument
import com.brivirel.logomaker.androidApp.myDesigns.domain.DocumentsUseCase
import com.brivirel.logomaker.androidApp.myDesigns.list.MyDesignsListItem
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.ProUsed
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.androidApp.storage.image.createUniqueName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch

class MyDesignsViewModel(
    private val documentsUseCase: DocumentsUseCase,
    private val thumbnailManager: ThumbnailStore,
    private val appEventLogger: AnalyticsLogger,
    private val premiumStatusProvider: PremiumFlowProvider,
    private val adobeLicenceUseCase: AdobeLicenceProvider,
    private val usedProSubScreenDataProvider: UsedProListener
) : ViewModel() {

    /**
     * flowOn moves the upstream query and the map onto Dispatchers.Default, and the LiveData
     * collects in viewModelScope's context. onEmpty fires only if the flow completes with no
     * emission at all, so an emitted empty list still becomes LoadedDesignsState(emptyList()), not
     * EmptyDesigns.
     */
    val documentsLiveData: LiveData<MyDesignsDataBase> = documentsUseCase.findAllNotDraftDocuments()
        .map<List<MyDesignsDocument>, MyDesignsDataBase> {
            LoadedDesignsState(it)
        }
        .onEmpty {
            emit(EmptyDesigns)
        }
        .flowOn(Dispatchers.Default)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Each event is set privately and exposed to the view only as read-only LiveData through
     * toLiveData.
     */
    private val openDocumentId = SingleLiveEvent<Long>()
    val openDocumentIdLiveData = openDocumentId.toLiveData()

    private val paywallSource: SingleLiveEvent<String> = SingleLiveEvent()
    val paywallSourceLiveData: LiveData<String> = paywallSource.toLiveData()

    private val exportReady: SingleLiveEvent<Unit> = SingleLiveEvent()
    val exportReadyLiveData: LiveData<Unit> = exportReady.toLiveData()

    /**
     * The order of the branches matters. A licensed document goes straight to export, even if it
     * uses pro content and the user is not premium. Only unlicensed pro documents of non-premium
     * users reach the paywall, and every other case opens the document.
     */
    fun onExportClick(documentDataItem: MyDesignsListItem) {
        viewModelScope.launch {
            val document = documentDataItem.document
            when {
                adobeLicenceUseCase.isLicensed(document.id) -> {
                    exportReady.value = Unit
                }
                !premiumStatusProvider.premiumFlow.value
                        && document.displayPro -> {
                    notifyProUsed(document)
                }
                else -> {
                    // Open document
                    openDocumentId.value = document.id
                }
            }
        }
    }

    fun logEvent(value: String) {
        appEventLogger.logEvent(AnalyticsEvent(value))
    }

    fun deleteDocument(document: MyDesignsDocument) {
        viewModelScope.launch {
            // The thumbnail and the log entry are handled only after the record deletion returns;
            // if an earlier call throws, the later lines do not run.
            documentsUseCase.deleteDocument(document.id)
            thumbnailManager.deleteThumbnail(document.thumbnailUrl)
            logEvent("Creative Delete")
        }
    }

    fun duplicateDocument(document: MyDesignsDocument) {
        // Runs on Dispatchers.IO, so the thumbnail copy, the use-case call and logEvent all run
        // off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The copied thumbnail's name is built from the document's name, id and externalId.
            val newThumbnailUrl = thumbnailManager.duplicateThumbnail(
                document.thumbnailUrl,
                createUniqueName(
                    document.name, document.id, document.externalId
                )
            )
            documentsUseCase.renameDocument(document.id, newThumbnailUrl)
            logEvent("Creative Copy")
        }
    }

    /**
     * The listener is told which pro feature was used before the paywall source is set. For
     * example, isPremiumTemplate=false with isPremiumFontUsed=true gives Font. Any premium
     * template, or a document with no premium font, gives Template.
     */
    fun notifyProUsed(document: MyDesignsDocument) {
        usedProSubScreenDataProvider.onProUsed(
            if (document.isPremiumTemplate || !document.isPremiumFontUsed) {
                ProUsed.Template
            } else {
                ProUsed.Font
            }
        )
        paywallSource.value = "ProExportTryMyDesigns"
    }
}
