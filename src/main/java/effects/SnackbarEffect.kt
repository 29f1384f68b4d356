package effects

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.exchangerate.ExchangeRateListViewModel
import kotlin.coroutines.Continuation

/**
 * The effect that the exchange-rate list launches for each new message (kind 16): a message that
 * is not blank is shown in the snackbar, then cleared in the view model so it shows once.
 * Invoked as the effect's suspend block, with its scope and its continuation.
 */
class SnackbarEffect(
    @JvmField val snackbarState: SnackbarHostState,
    @JvmField val viewModel: ExchangeRateListViewModel,
    @JvmField val messageState: State<*>,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    private val block: suspend (Any?) -> Unit = {
        val message = messageState.value as String?
        if (!message.isNullOrBlank()) {
            snackbarState.showSnackbar(message)
            viewModel.errorMessage.value = ""
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (kind != 16) throw IllegalArgumentException("SnackbarEffect kind $kind")
        return (block as (Any?, Any?) -> Any?)(scope, continuation)
    }
}
