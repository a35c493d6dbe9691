/*
 * Holds the dashboard search screen state as LiveData. That state is driven by reset, clear and
 * search calls, by the search use case's result, and by the premium flow collected for the
 * ViewModel's lifetime. Each of those calls cancels the tracked search job first, and a successful
 * search also logs an analytics event with the query details.
 */
package com.brivirel.logomaker.androidApp.dashboard.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchDataEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchTypingEvent
import com.brivirel.logomaker.androidApp.dashboard.data.ErrorDashboard
import com.brivirel.logomaker.androidApp.dashboard.data.ErrorState
import com.brivirel.logomaker.androidApp.dashboard.data.entity.DashboardTab
import com.brivirel.logomaker.androidApp.dashboard.domain.DashboardSearchUseCase
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardSearchViewModel(
    private val useCase: DashboardSearchUseCase,
    private val premiumStatusProvider: PremiumFlowProvider,
    private val appEventLogger: AnalyticsLogger
) : ViewModel() {

    private val mutableState = MutableLiveData<DashboardSearchEvent>(
        DashboardSearchTypingEvent(null)
    )
    /**
     * Observers are notified only when the new event is not equal to the previous one.
     */
    val state: LiveData<DashboardSearchEvent> = mutableState.distinctUntilChanged()

    /**
     * The running search, if any, kept so that the next reset, clear or search can cancel it
     * before changing state.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            collectPremiumStatus()
        }
    }

    fun resetSearch() {
        searchJob?.cancel()
        mutableState.value = DashboardSearchTypingEvent(null)
    }

    fun clearResults() {
        searchJob?.cancel()
        // Keeps whatever results the current state carries, so a data event with results R becomes
        // a typing event with R; error states carry nothing and yield a typing event with null.
        val data = when (val currentState = state.value) {
            is DashboardSearchDataEvent -> currentState.data
            is DashboardSearchTypingEvent -> currentState.data
            else -> null
        }
        mutableState.value = DashboardSearchTypingEvent(data)
    }

    fun searchTemplates(query: String, querySource: DashboardTab) {
        searchJob?.cancel()
        // The state holds ErrorDashboard from here until the launched job writes a result or an
        // error.
        mutableState.value = ErrorDashboard
        searchJob = viewModelScope.launch {
            val result = useCase.searchTemplates(
                query,
                premiumStatusProvider.premiumFlow.value
            )
            mutableState.value = if (result.isRight) {
                val params = mutableMapOf<String, String>()
                params["From"] = querySource.name
                params["Results"] = result.get().templates.size.toString()
                // For example, a query "Coffee" from a tab named HOME with 12 results and 3 tags
                // logs From=HOME, Results=12, Query=coffee, Tags=3.
                params["Query"] = query.lowercase()
                params["Tags"] = result.get().tags.size.toString()
                appEventLogger.logEvent(
                    AnalyticsEvent("View Search Results", params)
                )
                DashboardSearchDataEvent(result.get())
            } else {
                ErrorState(result.left.get())
            }
        }.apply {
            // Clears the reference on completion or cancellation, if it still holds this job, so a
            // later cancel does not act on a finished job.
            invokeOnCompletion {
                if (searchJob === this) searchJob = null
            }
        }
    }

    // Marks the shown search results as free once the user has premium.
    private suspend fun collectPremiumStatus() {
        // Only a data event is rewritten; when isPremium is false each isFree keeps its value, so
        // templates are never set back to paid here, and other states are left untouched.
        premiumStatusProvider.premiumFlow.collect { isPremium ->
            when (val currentState = state.value) {
                is DashboardSearchDataEvent -> {
                    currentState.data.also {
                        mutableState.value =
                            DashboardSearchDataEvent(
                                currentState.data.copy(
                                    templates = currentState.data.templates.map {
                                        it.copy(
                                            isFree = isPremium || it.isFree
                                        )
                                    })
                            )
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Exposes the raw premium flag to observers, collected in the ViewModel's scope context.
     */
    val premiumStatus = premiumStatusProvider.premiumFlow.asLiveData(viewModelScope.coroutineContext)

}
