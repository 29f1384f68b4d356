package app.currency.ui

import android.util.Log
import app.certificates.ApiResult
import app.certificates.LoadingStatus
import app.repository.OpenFoodFactsHolder
import app.ui.compose.SuspendActionContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * Looks up a product by its barcode and hands the results to the form.
 */
internal suspend fun ItemFormViewModel.lookUpProductByBarcode(barcode: String) {
    try {
        loadingFlow.value = true
        // The old description is cleared so a previous error message does not stay visible during
        // a new lookup.
        description.value = ""

        // Fetch the product and collect the lookup results
        openFoodFactsRepository.getProductByBarcode(barcode)
            .collect(ItemFormFlowCollector(this, 0))
    } catch (e: Exception) {
        Log.e("ItemFormViewModel", "Error fetching product by barcode", e)
        // Loading is turned off here so a failed lookup does not leave the form stuck in the
        // loading state.
        loadingFlow.value = false
        val errorMsg = "Failed to look up product. Please fill in the details manually."
        description.value = errorMsg
    }
}

/**
 * Loads an item by its id and populates the form with it.
 */
internal suspend fun ItemFormViewModel.loadItem(itemId: String) {
    try {
        // Set loading state
        loading.value = true
        // Fetch the item
        val item: Item? = itemRepository.getItemById(itemId)
        if (item != null) {
            // Success - update state and populate form
            currentItem.value = item
            populateFormFromItem(item)
        } else {
            // Item not found
            errorMessage.value = "Item not found"
        }
        // Loading is cleared whether or not the item was found.
        loading.value = false
    } catch (e: Exception) {
        Log.e("ItemFormViewModel", "Error loading item", e)
        // The exception message may be null, which shows as "null" in the text.
        errorMessage.value = "Error loading item: ${e.message}"
        loading.value = false
    }
}

/**
 * The two loads above as a coroutine body that the form's actions launch: [kind] 0 looks up
 * [argument] as a barcode, any other kind loads the item whose id it is.
 */
class ItemLoadCoroutine(
    private val viewModel: ItemFormViewModel,
    private val argument: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.lookUpProductByBarcode(argument)
            else -> viewModel.loadItem(argument)
        }
    }
}

/**
 * The product lookup as a flow: [LoadingStatus] first, then what the OpenFoodFacts call gave
 * (Success with the product, or ErrorStatus).
 */
fun OpenFoodFactsHolder.getProductByBarcode(barcode: String): Flow<ApiResult<*>> = flow {
    emit(LoadingStatus())
    emit(SuspendActionContinuation(this@getProductByBarcode, barcode, 7).invoke() as ApiResult<*>)
}
