package app.currency.ui

import android.util.Log
import app.integrations.ViewModelLoadLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import net.lorsavia.zw.wiiva.domain.model.Item

/** Coroutine bodies of [ItemsListViewModel]: 0 loads the item list (launched in init), any other index resets all item data. */
class ItemsReloadJob(
    private val viewModel: ItemsListViewModel,
    private val switchIndex: Int,
) {
    suspend fun run() {
       when (switchIndex) {
           0 -> {
               viewModel.isLoadingFlow.value = true
               try {
                   viewModel.errorMessageFlow.value = ""
                   // The filter runs again whenever the item list or the query emits. A blank
                   // query keeps every item, and otherwise the name, SKU or barcode is matched by
                   // case-insensitive substring (ViewModelLoadLambda 2). A failing read ends in
                   // ViewModelLoadLambda 3, which clears loading and shows the error. collect returns
                   // only when the combined flows complete.
                   combine(viewModel.itemRepository.observeItems(), viewModel.searchQueryFlow, ViewModelLoadLambda(3, 2, null) as suspend (Any?, Any?) -> Any?)
                       .catch(ViewModelLoadLambda(viewModel, null, 3) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                       .collect { items ->
                           viewModel.itemsFlow.value = items as List<Item>
                           // Loading ends at the first emission and stays false for later ones.
                           viewModel.isLoadingFlow.value = false
                       }
               } catch (e: Exception) {
                   Log.e("ItemsListViewModel", "Error loading items", e)
                   viewModel.errorMessageFlow.value = "Error loading items: ${e.message}"
                   viewModel.isLoadingFlow.value = false
               }
           }
           else -> {
               viewModel.isLoadingFlow.value = true
               try {
                   // getOrThrow turns a failed Result into an exception, so the catch below
                   // reports it.
                   viewModel.itemImporter.resetAll().getOrThrow()
                   viewModel.successMessageFlow.value = "All items, categories, combos, and favourites have been deleted."
               } catch (e: Exception) {
                   Log.e("ItemsListViewModel", "Reset failed", e)
                   viewModel.errorMessageFlow.value = "Reset failed: ${e.message}"
               } finally {
                   // Runs on both success and failure, so loading never stays on after a reset.
                   viewModel.isLoadingFlow.value = false
               }
           }
       }
    }
}
