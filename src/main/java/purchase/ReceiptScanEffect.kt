package purchase

import app.bridge2.MutableState
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.payment.ui.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows snackbar feedback for receipt scan results and related screen state.
 */
class ReceiptScanEffect(
    val snackbarHostState: SnackbarHostState,
    val state: MutableState<*>,
    val branch: Int
) {
    /**
     * Each branch casts state.value to a fixed type: String for 0 and 1, nullable ApiResult for
     * 2, Boolean otherwise. Any other type throws.
     */
    suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                // An empty string shows no snackbar, and a null value makes the cast throw.
                if ((state.value as String).isNotEmpty()) {
                    snackbarHostState.showSnackbar(state.value as String)
                }
                return
            }
            1 -> {
                if ((state.value as String).isNotEmpty()) {
                    snackbarHostState.showSnackbar(state.value as String)
                }
                return
            }
            2 -> {
                // A null value or any other ApiResult subtype shows nothing.
                when (state.value as ApiResult<*>?) {
                    is Success -> snackbarHostState.showSnackbar("Purchase receipt scanned successfully!")
                    is ErrorStatus -> snackbarHostState.showSnackbar("Scan error: ${(state.value as ErrorStatus).message}")
                    else -> {
                    }
                }
                return
            }
            else -> {
                if (state.value as Boolean) {
                    snackbarHostState.showSnackbar("\u26a0\ufe0f This receipt is a duplicate and has already been processed!")
                }
                return
            }
        }
    }
}
