package app.coroutine

import app.fiscal4.ErrorResult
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
 * shareError when the export failed.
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
            else -> throw IllegalArgumentException("No coroutine step of kind $kind")
        }
        return Unit
    }
}
