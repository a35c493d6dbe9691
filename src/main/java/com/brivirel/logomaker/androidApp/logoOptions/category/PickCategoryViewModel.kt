/*
 * Holds the category-loading state and the selected category id as read-only LiveData for the
 * picker screen. The init block starts loading at once, so categories stays at DefaultCategory
 * until the use case returns. It then becomes loaded or error depending on which side of the
 * result is present.
 */
package com.brivirel.logomaker.androidApp.logoOptions.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesError
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesLoaded
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoryEntity
import com.brivirel.logomaker.androidApp.categories.data.entity.DefaultCategory
import com.brivirel.logomaker.androidApp.categories.domain.CategoriesUseCase
import kotlinx.coroutines.launch

class PickCategoryViewModel(
    private val categoriesUseCase: CategoriesUseCase,
) : ViewModel() {

    private val _categories = MutableLiveData<CategoryEntity>(DefaultCategory)
    val categories = _categories.asLiveData()

    /**
     * Starts at 0L, so selectedId never reads as null.
     */
    private val _selectedId = MutableLiveData(0L)
    val selectedId = _selectedId.asLiveData()

    init {
        update()
    }

    /**
     * The id is stored before the list is re-emitted, so observers that rebuild rows read the new
     * id.
     */
    fun selectCategory(id: Long) {
        _selectedId.value = id
        val categories = categories.value
        // Re-emit the loaded list so the selection state gets redrawn
        if (categories is CategoriesLoaded) {
            _categories.value = categories
        }
    }

    fun update() {
        // Runs in viewModelScope, which is cancelled when the view model is cleared. Its
        // main-thread dispatcher lets the result be assigned with value directly.
        viewModelScope.launch {
            val result = categoriesUseCase.categoriesList()
            _categories.value = if (result.isRight) {
                CategoriesLoaded(result.get())
            } else {
                CategoriesError(result.left.get())
            }
        }
    }
}
