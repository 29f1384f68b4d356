/*
 * Holds the item list screen's state as pairs of a public MutableStateFlow and a read-only
 * StateFlow, whose mutable half is written both here and by the ItemsReloadJob and QueryRefreshJob
 * bodies. Construction starts the load, which keeps itemsFlow filtered by searchQueryFlow. Import
 * and reset set isLoadingFlow around their work and report through successMessageFlow or
 * errorMessageFlow.
 */
package app.currency.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Item
import app.prinezo.api.PrinezoApi2
import app.fiscal4.ItemImporter
import app.fiscal4.importItems
import app.preferences.PreferencesRepository
import app.repository.ItemRepositoryImpl

class ItemsListViewModel(
    val itemRepository: ItemRepositoryImpl,
    preferencesRepository: PreferencesRepository,
    private val prinezoApi: PrinezoApi2,
    val itemImporter: ItemImporter,
    private val context: Context
) : ViewModel() {

    val itemsFlow = MutableStateFlow<List<Item>>(emptyList())
    val items: StateFlow<List<Item>> = itemsFlow.asStateFlow()

    val searchQueryFlow = MutableStateFlow("")
    val searchQuery: StateFlow<String> = searchQueryFlow.asStateFlow()

    val isLoadingFlow = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingFlow.asStateFlow()

    /**
     * An empty string means no message; QueryRefreshJob shows only non-empty text and then sets it
     * back to empty.
     */
    val errorMessageFlow = MutableStateFlow<String>("")
    val errorMessage: StateFlow<String> = errorMessageFlow.asStateFlow()

    val successMessageFlow = MutableStateFlow<String>("")
    val successMessage: StateFlow<String> = successMessageFlow.asStateFlow()


    /** The search query under the name that the list's search field writes. */
    val textFlow: MutableStateFlow<String> get() = searchQueryFlow

    /** Deletes every item, category, combo and favourite (ItemsReloadJob 1). */
    fun resetAllItems() {
        viewModelScope.launch { ItemsReloadJob(this@ItemsListViewModel, 1).run() }
    }

    /**
     * Imports the items of a picked CSV or Excel file (the first sheet), then reports how many rows
     * came in; the list follows the database, so the new items show by themselves.
     */
    fun importItems(uri: Uri) {
        viewModelScope.launch {
            isLoadingFlow.value = true
            try {
                // If the resolver gives no MIME type, the URI text itself is tested, so a path
                // ending in .xlsx or .xls still counts as Excel.
                val type = context.contentResolver.getType(uri) ?: uri.toString()
                // The type application/vnd.openxmlformats-officedocument.spreadsheetml.sheet
                // contains spreadsheet and is read as Excel, while text/csv is read as CSV.
                val isExcel = type.contains("spreadsheet") || type.contains("excel") ||
                    type.endsWith(".xlsx") || type.endsWith(".xls")
                val stream = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("Cannot open $uri")
                val result = stream.use { itemImporter.importItems(it, isExcel) }
                // The message reads, for example, Imported 8 of 10 items, followed by a period, or
                // by a colon and the errors joined with semicolons.
                successMessageFlow.value = "Imported ${result.success} of ${result.total} items" +
                    if (result.errors.isEmpty()) "." else ": " + result.errors.joinToString("; ")
            } catch (e: Exception) {
                Log.e("ItemsListViewModel", "Import failed", e)
                errorMessageFlow.value = "Import failed: ${e.message}"
            } finally {
                isLoadingFlow.value = false
            }
        }
    }

    init {
        // The load collects until its flows complete, so it keeps running for as long as
        // viewModelScope is active.
        viewModelScope.launch { ItemsReloadJob(this@ItemsListViewModel, 0).run() }
    }
}
