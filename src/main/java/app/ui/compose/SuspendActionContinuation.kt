/*
 * Runs one suspend action chosen by caseIndex, casting receiver and argument to the types that
 * case needs. Case 4 emits a held value into a flow collector, case 5 hands a list to a sync
 * status DAO for summarizing, and case 7 fetches a product by barcode and turns every HTTP outcome
 * into Success or ErrorStatus.
 */
package app.ui.compose

import app.certificates.ErrorStatus
import app.certificates.Success
import app.orders.store.SyncStatusDao
import app.repository.OpenFoodFactsHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Suspendable actions selected by [caseIndex], run on [receiver] with [argument]. */
class SuspendActionContinuation(val receiver: Any?, val argument: Any?, val caseIndex: Int) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (caseIndex) {
            // Cases 0 to 3, 6 and the catch-all were library code that R8 merged in; they stand in
            // LibrarySuspendActions, and nothing builds this class with them.
            0, 1, 2, 3, 6 -> throw IllegalArgumentException("case $caseIndex is LibrarySuspendActions")
            4 -> {
                val ref = argument as Ref.ObjectRef<Any?>
                val value = ref.element
                (receiver as FlowCollector<Any?>).emit(if (value === ro.c_2.b) null else value)
                // The holder is cleared only after emit returns.
                ref.element = null
                Unit
            }
            5 -> {
                (receiver as SyncStatusDao).summarizeSync(argument as List<*>)
            }
            7 -> {
                val response = (receiver as OpenFoodFactsHolder).openFoodFactsService.getProductByBarcode(argument as String)
                if (response.isSuccessful) {
                    val productResponse = response.body()
                    if (productResponse != null) {
                        if (productResponse.isProductFound) {
                            val product = productResponse.product
                            // A found flag with no product still fails, with code 0.
                            if (product != null) Success(product) else ErrorStatus(0, "Product data is null")
                        } else {
                            // Not found keeps the service's status and its verbose text when
                            // present.
                            ErrorStatus(productResponse.status, productResponse.statusVerbose ?: "Product not found in Open Food Facts database")
                        }
                    } else {
                        ErrorStatus(response.code(), "Empty response body")
                    }
                } else {
                    // Non-success responses carry the HTTP code and the error body text.
                    ErrorStatus(response.code(), response.errorBody()?.string() ?: "Unknown error")
                }
            }
            else -> throw IllegalArgumentException("case $caseIndex is LibrarySuspendActions")
        }
    }
}
