package app.currency.ui

import androidx.lifecycle.ViewModel
import app.preferences.PreferencesRepository
import app.repository.CategoryRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.lorsavia.zw.wiiva.domain.model.Category

/**
 * The view model of the add-category dialog (of the item form and of the categories screen),
 * registered under this name in the dependency graph (view model 1). The save itself is
 * CoroutineTask 15, launched by the dialog's save button: it sets [_isLoading], [_error] and, with
 * the category that was stored, [_saveSuccess]; the dialog hands that category on and clears it.
 */
class VatSettingsViewModel(
    @JvmField val categoryRepository: CategoryRepositoryImpl,
    @JvmField val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    @JvmField val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** An empty string means no error. */
    @JvmField val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error.asStateFlow()

    @JvmField val _saveSuccess = MutableStateFlow<Category?>(null)
    val saveSuccess: StateFlow<Category?> = _saveSuccess.asStateFlow()

    /** The saved category under the name that the dialog clears it by. */
    @JvmField val saveSuccessFlow: MutableStateFlow<Category?> = _saveSuccess
}

/** The add-category dialog's callers name the same view model so. */
typealias AddCategoryViewModel = VatSettingsViewModel
