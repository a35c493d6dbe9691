/*
 * Loads dashboard template categories through the use case and exposes them as a DashboardEvent
 * LiveData that starts as a placeholder. loadDashboard starts one coroutine in viewModelScope. It
 * first loads the templates with the premium flag read at that moment, publishing either a success
 * or an error event. It then collects the premium flow in the same coroutine, republishing the
 * stored categories with recomputed free flags on each emission.
 */
package com.brivirel.logomaker.androidApp.dashboard.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardErrorEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSuccess
import com.brivirel.logomaker.androidApp.dashboard.data.PlaceholderDashboard
import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoriesViewData
import com.brivirel.logomaker.androidApp.dashboard.data.entity.CategoryViewData
import com.brivirel.logomaker.androidApp.dashboard.domain.DashboardUseCase
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import kotlinx.coroutines.launch

/**
 * The view model for the dashboard templates.
 */
internal class DashboardTemplatesViewModel(
    private val dashboardUseCase: DashboardUseCase,
    private val premiumStatusProvider: PremiumFlowProvider,
) : ViewModel() {

    private val dashboardEventMutableLiveData =
        MutableLiveData<DashboardEvent>(PlaceholderDashboard)
    val dashboardEventLiveData: LiveData<DashboardEvent>
        get() = dashboardEventMutableLiveData

    /**
     * Exposes the same premium flow to the UI, collected in viewModelScope's context while
     * observed.
     */
    val premiumStatus = premiumStatusProvider.premiumFlow
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Keeps the categories exactly as returned by the use case, so premium flags are always
     * derived from the originals; otherwise a template forced free by premium could never turn
     * paid again.
     */
    private var baseTemplates: List<CategoryViewData>? = null

    fun loadDashboard(categories: Map<Long, String>) {
        // observePremium runs only after loadTemplates returns, so calling loadDashboard again
        // adds another collector beside any earlier one.
        viewModelScope.launch {
            loadTemplates(categories)
            observePremium()
        }
    }

    // Re-publishes the loaded categories whenever the premium status changes
    private suspend fun observePremium() {
        premiumStatusProvider.premiumFlow.collect { isPremium ->
            val currentState = dashboardEventMutableLiveData.value
            val currentCategories = baseTemplates
            // Premium changes are ignored while the state is still the placeholder or an error.
            if (currentState is DashboardSuccess && currentCategories != null) {
                val updated = applyPremiumFlags(currentCategories, isPremium)
                publishResult(CategoriesViewData(updated))
            }
        }
    }

    /**
     * Example: with isFree false, premium true gives true and premium false keeps false; a
     * template that is already free stays free in both cases.
     */
    private fun applyPremiumFlags(
        categories: List<CategoryViewData>,
        isPremium: Boolean
    ): List<CategoryViewData> =
        categories.map { category ->
            category.copy(
                templatesData = category.templatesData.map { template ->
                    template.copy(isFree = template.isFree || isPremium)
                }
            )
        }

    private suspend fun loadTemplates(categories: Map<Long, String>) {
        // The flag is sampled once here, so later changes reach the UI only through
        // observePremium.
        val isPremium = premiumStatusProvider.premiumFlow.value
        val result = dashboardUseCase.loadTemplates(categories, isPremium)
        // Right holds the loaded categories; left holds the failure.
        if (result.isRight) {
            val categoriesViewData = result.get()
            baseTemplates = categoriesViewData.categories
            publishResult(categoriesViewData)
        } else {
            // The error event carries the requested categories map along with the failure.
            dashboardEventMutableLiveData.value =
                DashboardErrorEvent(categories, result.left.get())
        }
    }

    private fun publishResult(categoriesViewData: CategoriesViewData) {
        dashboardEventMutableLiveData.value = DashboardSuccess(categoriesViewData)
    }
}
