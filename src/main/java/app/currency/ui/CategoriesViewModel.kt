package app.currency.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import app.repository.CategoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category

class CategoriesViewModel(
    private val categoryRepository: CategoryRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Holds an empty list until observeCategories emits for the first time.
     */
    private val categoriesState = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = categoriesState.asStateFlow()
    private val busyState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()
    private val searchState = MutableStateFlow("")
    val search: StateFlow<String> = searchState.asStateFlow()
    private val barcodeState = MutableStateFlow("")
    val barcode: StateFlow<String> = barcodeState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it ends when the view model is cleared. Each
        // emission replaces the whole list.
        viewModelScope.launch {
            categoryRepository.observeCategories().collect { categoriesState.value = it }
        }
    }

}
