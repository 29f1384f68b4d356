package app.coroutine2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** SuspendTask under the name that PaymentScreen, PendingInvoicesAction and app/animation give it. */
typealias g2_2 = SuspendTask

/**
 * The suspend blocks that R8 merged into one class, chosen by [kind]; [first], [second] and
 * [third] are the values the block closes over. Kinds 23 and 25 are the effects with which the POS
 * and payment screens show a new error message in their snackbar and then clear it from the view
 * model's state, so the same message shows again if it comes back. The kinds whose view models,
 * holders or logic stand nowhere in the tree (11, 12, 18, 19, 20, 26) and the library's scroll
 * blocks (14, 15) throw.
 */
class SuspendTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            23 -> {
                val hostState = first as SnackbarHostState
                val viewModel = second as PosViewModel
                val message = ((third as State<*>).value as PosUiState).errorMessage
                if (message.isNotBlank()) {
                    hostState.showSnackbar(message)
                    viewModel.state.value = viewModel.state.value.copy(errorMessage = "")
                }
            }
            25 -> {
                val hostState = first as SnackbarHostState
                val viewModel = second as PaymentViewModel
                val message = ((third as State<*>).value as PaymentUiState).errorMessage
                if (message.isNotBlank()) {
                    hostState.showSnackbar(message)
                    viewModel.uiState.value = viewModel.uiState.value.copy(errorMessage = "")
                }
            }
            else -> throw IllegalArgumentException("SuspendTask kind $kind")
        }
    }
}
