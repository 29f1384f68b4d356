package app.currency.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import app.repository.CategoryRepositoryImpl as CategoryRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category

class CategoriesViewModel(
    @JvmField val categoryRepository: CategoryRepository,
    @JvmField val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Holds an empty list until observeCategories emits for the first time.
     */
    private val categoriesState = MutableStateFlow<List<Category>>(emptyList())
    @JvmField val categories: MutableStateFlow<List<Category>> = categoriesState
    private val busyState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()
    val searchState = MutableStateFlow("")
    val search: StateFlow<String> = searchState.asStateFlow()
    val barcodeState = MutableStateFlow("")
    val barcode: StateFlow<String> = barcodeState.asStateFlow()

    // The same flows under the names that the screen and its jobs use: the message flows hold
    // the error and success text that the snackbar shows once (then FieldResetTask empties them).
    @JvmField val isLoading: MutableStateFlow<Boolean> = busyState
    @JvmField val errorMessage: MutableStateFlow<String> = searchState
    @JvmField val successMessage: MutableStateFlow<String> = barcodeState

    init {
        // Collection runs in viewModelScope, so it ends when the view model is cleared. Each
        // emission replaces the whole list; deleted categories are left out.
        viewModelScope.launch {
            val organisationId = preferencesRepository.getOrganisationId()
            if (organisationId == null) {
                errorMessage.value = "Organisation ID is not set"
                return@launch
            }
            categoryRepository.observeCategories(organisationId).collect {
                categoriesState.value = it.filter { category -> category.deletedAt == null }
            }
        }
    }

    /** Adds a category of the organisation with a name and a colour. */
    fun addCategory(name: String, color: String = "GREY") {
        viewModelScope.launch {
            val organisationId = preferencesRepository.getOrganisationId()
            if (organisationId == null) {
                errorMessage.value = "Organisation ID is not set"
                return@launch
            }
            save(Category(UUID.randomUUID().toString(), organisationId, name.trim(), color), "Category added")
        }
    }

    /** Stores a renamed (or recoloured) category. */
    fun updateCategory(category: Category) {
        viewModelScope.launch { save(category, "Category updated") }
    }

    /** Deletes a category by marking it deleted, so the deletion syncs like any other change. */
    fun deleteCategory(category: Category) {
        viewModelScope.launch { save(category.copy(deletedAt = System.currentTimeMillis()), "Category deleted") }
    }

    private suspend fun save(category: Category, done: String) {
        isLoading.value = true
        val result = categoryRepository.saveCategory(category)
        isLoading.value = false
        val e = result.exceptionOrNull()
        if (e == null) successMessage.value = done else errorMessage.value = "Error saving category: ${e.message}"
    }
}
