package app.coroutine

import android.util.Log
import app.fiscal4.ErrorResult
import app.product.HsCodeMappingViewModel
import app.ui.screens.HistoryViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.VATReturnData

/**
 * Suspend blocks merged into one class, each launched in a view model's scope; kind selects the
 * block, capture is its owner and argument its input, if it takes one. completion is the
 * continuation slot of the suspend-lambda form: the blocks keep no state between runs.
 *
 * Kind 0 exports the VAT return shown by a VatReturnViewModel (argument: its VATReturnData) and
 * hands the outcome to the screen state: isSharing while the file is written, then shareResult, or
 * shareError when the export failed. Kind 6 is the receipt history's cloud sync (capture: its
 * HistoryViewModel). Kind 10 is the HS code search of the mapping screen's dialog (capture: its
 * HsCodeMappingViewModel; receiver: the query): it returns the HS codes that match.
 */
class CoroutineStep(
    private val capture: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Continuation<*>, Any?> {

    /** The form for the blocks that take no argument. */
    constructor(capture: Any?, completion: Continuation<*>?, kind: Int) : this(capture, null, completion, kind)

    /**
     * The suspend-lambda call that launch makes with the coroutine's receiver and continuation: it
     * runs the block of this kind, and returns its result or COROUTINE_SUSPENDED while it waits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, completion: Continuation<*>): Any? =
        (this::execute as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion as Continuation<Any?>)

    suspend fun execute(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = capture as VatReturnViewModel
                val data = argument as VATReturnData
                val uiState = viewModel.uiState
                uiState.value = uiState.value.copy(isSharing = true, shareResult = null, shareError = null)
                // The file is written off the main thread; the export reports its own failures.
                val result = withContext(Dispatchers.IO) {
                    viewModel.settingsRepository.exportVatReturn(data, viewModel.startDate, viewModel.endDate, viewModel.currency)
                }
                uiState.value = if (result is ErrorResult) {
                    uiState.value.copy(isSharing = false, shareError = result.message)
                } else {
                    uiState.value.copy(isSharing = false, shareResult = result)
                }
            }
            6 -> {
                // The history screen's cloud sync (ReceiptActions 0, which starts it only while
                // no sync runs): isSyncing follows the view model's loading flag, the outcome
                // becomes the snackbar message, and a successful sync reloads the list and totals.
                val viewModel = capture as HistoryViewModel
                viewModel._isLoading.value = true
                try {
                    val result = viewModel.cloudSyncService.syncAll()
                    val message = if (result.isFailure) "Sync failed: ${result.exceptionOrNull()?.message}" else "Sync completed"
                    viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(syncResult = message)
                    if (result.isSuccess) {
                        viewModel.loadReceipts()
                        viewModel.loadSummary()
                    }
                } catch (e: Exception) {
                    Log.e("HistoryViewModel", "Error during cloud sync", e)
                    viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(syncResult = "Sync failed: ${e.message}")
                } finally {
                    viewModel._isLoading.value = false
                }
            }
            10 -> return (capture as HsCodeMappingViewModel).searchHsCodes(receiver as String)
            else -> throw IllegalArgumentException("No coroutine step of kind $kind")
        }
        return Unit
    }
}
