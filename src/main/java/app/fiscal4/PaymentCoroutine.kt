package app.fiscal4

import app.canteen.ui.CanteenViewModel
import app.certificates.ApiResult
import app.certificates.ServerCertificateSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.ServerCertificate
import kotlin.coroutines.Continuation

/**
 * Suspend blocks that R8 merged into one class, chosen by [kind]; [completion] is the continuation
 * slot of the form that callers build them in, always null. Kind 0 is the flow body that
 * AppInitCoroutine builds over the server-certificate source ([receiver], a ServerCertificateSource): it emits that
 * source's GetServerCertificate result. Kinds 23 and 24 are the canteen POS's item taps and
 * barcode scans (CanteenPosActions 3 and 5): the item goes on the receipt and flashes for a
 * moment; a barcode that no item carries sets the scan error instead. Kind 3 (androidx.lifecycle.r_2)
 * is not written here yet and throws.
 */
class PaymentCoroutine(
    private val receiver: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form without an argument: the receiver, the continuation slot, then the kind. */
    constructor(receiver: Any?, completion: Continuation<*>?, kind: Int) : this(receiver, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> (scope as FlowCollector<ApiResult<ServerCertificate>>)
                .emit((receiver as ServerCertificateSource).fetchServerCertificate())
            23 -> addAndFlash(receiver as CanteenViewModel, argument as Item)
            24 -> {
                val viewModel = receiver as CanteenViewModel
                val barcode = argument as String
                val item = viewModel.itemsFlow.value.firstOrNull { it.barcode == barcode }
                if (item == null) {
                    viewModel.receiptState.value =
                        viewModel.receiptState.value.copy(scanError = "No item with barcode $barcode")
                } else {
                    viewModel.receiptState.value = viewModel.receiptState.value.copy(scanError = null)
                    addAndFlash(viewModel, item)
                }
            }
            else -> throw IllegalArgumentException("PaymentCoroutine kind $kind")
        }
    }

    /** Adds the item's line, then marks the item as just added for [FLASH_MILLIS]. */
    private suspend fun addAndFlash(viewModel: CanteenViewModel, item: Item) {
        viewModel.addItemLine(item)
        val state = viewModel.receiptState
        state.value = state.value.copy(flashingItemId = item.uuid, flashIsAdd = true)
        delay(FLASH_MILLIS)
        // A later tap on another item keeps its own flash.
        if (state.value.flashingItemId == item.uuid) {
            state.value = state.value.copy(flashingItemId = null, flashIsAdd = false)
        }
    }

    private companion object {
        const val FLASH_MILLIS = 400L
    }
}
