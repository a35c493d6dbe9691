/*
 * Builds the state for the expanded font picker: up to five recently used families and the full
 * family list, both filtered by a debounced search text. Each item also carries a selection flag
 * and a pro flag. The families are loaded once at start. After that, every change to the canvas
 * state or to the search text rebuilds the state. The state is null while the selected layer is
 * not a text layer.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.fontFamily.Font
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamily
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ExpandedFontSelectionViewModel(
    private val canvasStore: CanvasDispatcher,
    private val fontFontsFamiliesProvider: FontFamilyGroup,
    private val fontUsedTimeStorage: FontUsageHistory,
    private val premiumStatusProvider: PremiumFlowProvider,
    appEventLogger: AnalyticsLogger,
) : AbstractFontSelectionViewModel(
    canvasStore = canvasStore,
    fontUsedTimeStorage = fontUsedTimeStorage,
    appEventLogger = appEventLogger,
) {
    data class UIFont(
        val displayName: String,
        val font: Font,
        val isPro: Boolean,
        val isSelected: Boolean,
    )

    data class ExpandedState(
        val recentlyUsedFonts: List<UIFont>,
        val fonts: List<UIFont>,
        val tags: List<String>
    )

    companion object {
        val defaultTags = listOf("bold", "fancy")
    }

    private var allFontFamilies: List<FontFamily> = listOf()

    private val mutableState = MutableLiveData<ExpandedState?>(null)
    val state: LiveData<ExpandedState?> = mutableState

    private val searchRequest = MutableStateFlow("")
    /**
     * The 300 ms debounce delays search changes. onStart emits "" at once, so a first state
     * appears without waiting. distinctUntilChanged then drops the debounced initial "" as a
     * repeat.
     */
    private val searchFlow = searchRequest.debounce(300).onStart {
        emit("")
    }.distinctUntilChanged()

    init {
        val job = viewModelScope.launch {
            loadFontFamilies()
        }
        viewModelScope.launch {
            // Waiting here makes sure allFontFamilies is set before the first build. Without it,
            // the first states could list no fonts.
            job.join()

            canvasStore.state
                .combine(searchFlow) { a, b -> Pair(a, b) }
                .collect { (a, b) ->
                    buildExpandedState(a, b)
                }

        }

    }

    private fun buildExpandedState(canvasState: CanvasState, searchText: String) {
        // A missing selection or a non-text layer clears the state.
        val content = canvasState.findSelectedLayer()?.content as? ContentTypeText
            ?: run {
                mutableState.value = null
                return
            }
        val substitutedRecentlyUsedFonts = filterFonts(searchText, recentlyUsedFonts)
        val substitutedFonts = filterFonts(searchText, allFontFamilies)
        // The premium value is read once per build. A premium change on its own does not trigger a
        // rebuild, because only canvas and search changes reach this method.
        val isPremium = premiumStatusProvider.premiumFlow.value

        val expandedRecentFonts = buildFontItems(
            substitutedRecentlyUsedFonts,
            content.fontName,
            isPremium
        )

        // When the current font is already marked among the recent fonts, the full list marks nothing
        val expandedFonts = if (expandedRecentFonts.second) {
            substitutedFonts.map {
                it.toUiFont(
                    isSelected = false,
                    isPremium = isPremium
                )
            }
        } else {
            buildFontItems(
                substitutedFonts,
                content.fontName,
                isPremium
            ).first
        }

        val state = ExpandedState(
            recentlyUsedFonts = expandedRecentFonts.first,
            fonts = expandedFonts,
            tags = defaultTags
        )
        mutableState.value = state
    }

    /**
     * Takes the five newest entries before resolving them to families. Names that match no family
     * are dropped, so fewer than five may remain. Example: ("A",3), ("X",2), ("B",1) with X
     * unknown gives the families of A and B.
     */
    private val recentlyUsedFonts: List<FontFamily>
        get() = fontUsedTimeStorage.recentFonts
            .sortedByDescending { it.second }
            .take(5)
            .mapNotNull { fontTime -> indexOfFontFamily(allFontFamilies, fontTime.first).takeIf { it > -1 } }
            .map { allFontFamilies[it] }

    private fun loadFontFamilies() {
        allFontFamilies = fontFontsFamiliesProvider.variants
    }


    private fun matchesTag(searchText: String, tags: List<String>): Boolean {
        // The search text is checked as a substring of each tag. Tag text is compared with case
        // counted.
        return tags.any { it.contains(searchText) }
    }

    fun setSearchRequest(newSearchRequest: String) {
        searchRequest.value = newSearchRequest
    }

    /**
     * Here searchText receives the layer's font name. The Boolean is true if any item matched, and
     * more than one item can be marked.
     */
    private fun buildFontItems(
        list: List<FontFamily>,
        searchText: String,
        isPremium: Boolean
    ): Pair<List<UIFont>, Boolean> {
        var isSelected = false
        val result = list.map {
            val selected = containsFontName(it, searchText)
            if (selected) {
                isSelected = true
            }
            it.toUiFont(selected, isPremium)
        }
        return Pair(result, isSelected)
    }

    private fun filterFonts(searchText: String, list: List<FontFamily>): List<FontFamily> {
        // Empty or whitespace-only text returns the list unchanged. Otherwise "Bo" becomes "bo",
        // which matches the name "Bodoni" or the tag "bold".
        return if (searchText.isNotBlank()) {
            val lowercaseSearchText = searchText.lowercase()
            list.filter {
                it.name.contains(lowercaseSearchText, true)
                        || matchesTag(lowercaseSearchText, it.metadata.tags)
            }
        } else {
            list
        }
    }

    /**
     * Each item shows the family's regular variant. The pro flag is set only for pro fonts when
     * the user is not premium.
     */
    private fun FontFamily.toUiFont(isSelected: Boolean, isPremium: Boolean): UIFont =
        UIFont(
            displayName = name,
            font = regular,
            isPro = metadata.isProFont && !isPremium,
            isSelected
        )
}
