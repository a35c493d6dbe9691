/*
 * Drives the style picker screen. After a 700 ms pause, a fixed list of ten styles is published as
 * the Loaded state; until then the state is StyleNone. Each click flips one style's selection,
 * republishes the whole list and recomputes whether anything is selected. Pressing next logs the
 * selected styles' analytic ids when styles are loaded, then fires a navigation event.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.logoOptions.StyleImageRes
import com.brivirel.logomaker.androidApp.logoOptions.StyleNameRes
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PickStyleViewModel : ViewModel(), KoinComponent {

    /**
     * Starts as StyleNone, so observers see an empty state until the delayed load in init posts
     * the list.
     */
    private val stateData = MutableLiveData<PickStyleState>(StyleNone)
    val state: LiveData<PickStyleState> = stateData.asLiveData()

    private val hasSelectionData = MutableLiveData(false)
    val hasSelection: LiveData<Boolean> = hasSelectionData.asLiveData()

    private val navigationEvents = SingleLiveEvent<Unit>()
    val navigation: LiveData<Unit> = navigationEvents.asLiveData()

    private val analytics: AnalyticsLogger by inject()

    init {
        viewModelScope.launch {
            // The list is published only after this pause, so clicks and next presses during it
            // find no Loaded state.
            delay(700)
            val styles = listOf(
                Style("Active", StyleNameRes.active, StyleImageRes.active),
                Style("Calm", StyleNameRes.calm, StyleImageRes.calm),
                Style("Classic", StyleNameRes.classic, StyleImageRes.classic),
                Style("Modern", StyleNameRes.modern, StyleImageRes.modern),
                Style("Hi-tech", StyleNameRes.hiTech, StyleImageRes.hiTech),
                Style("Hip", StyleNameRes.hip, StyleImageRes.hip),
                Style("Reliable", StyleNameRes.reliable, StyleImageRes.reliable),
                Style("Fresh", StyleNameRes.fresh, StyleImageRes.fresh),
                Style("Futuristic", StyleNameRes.futuristic, StyleImageRes.futuristic),
                Style("Creative", StyleNameRes.creative, StyleImageRes.creative)
            )
            postStyles(styles)
        }
    }

    /**
     * Flips isSelected on every style whose nameResId matches, so a second click on the same style
     * deselects it; styles that don't match are kept as they are.
     */
    private fun List<Style>.toggleStyle(@StringRes styleId: Int): List<Style> {
        return map {
            if (it.nameResId == styleId) it.copy(isSelected = !it.isSelected)
            else it
        }
    }

    /**
     * True when at least one style is selected; false when none is selected or the list is empty.
     */
    private fun List<Style>.updateHasSelectionFlag() {
        hasSelectionData.value = any { it.isSelected }
    }

    fun onStyleClicked(@StringRes styleId: Int) {
        viewModelScope.launch {
            (state.value as? Loaded)?.let {
                it.styles.toggleStyle(styleId).also { styles ->
                    postStyles(styles)
                    styles.updateHasSelectionFlag()
                }
            }
        }
    }

    private fun postStyles(styles: List<Style>) {
        stateData.value = Loaded(styles)
    }

    fun onNextClick() {
        viewModelScope.launch {
            (state.value as? Loaded)?.let(::trackSelection)

            // Navigation fires even when styles are not loaded yet; only the analytics call
            // depends on the Loaded state.
            navigationEvents.value = Unit
        }
    }

    private fun trackSelection(state: Loaded) {
        // For example, with Calm and Modern selected this gives "Calm, Modern", using
        // joinToString's default separator.
        val str = state.styles.filter { it.isSelected }.joinToString { it.analyticId }

        val event = AnalyticsEvent("Pick Styles Onboarding", mapOf("Styles" to str))
        analytics.logEvent(event)
    }

    private companion object
}
