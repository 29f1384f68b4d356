/*
 * Shows the error (kind 0) or the message (any other kind) from the passed state holder in a
 * snackbar, then clears that field on the view model's mutableUiState; a null field ends the call
 * with no change.
 */
package app.receipt2

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

import app.bridge2.y0_2

class LoadReceiptCoroutine(
    val uiStateFlow: y0_2<Any?>,
    val snackbarHostState: SnackbarHostState?,
    val viewModel: PendingInvoicesViewModel,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val flow = viewModel.mutableUiState
        if (kind == 0) {
            val error = (uiStateFlow.value as PendingInvoicesUiState).error
            error ?: return
            val hostState = snackbarHostState
            if (hostState != null) {
                hostState.showSnackbar(error)
            }
            // showSnackbar suspends until the snackbar is dismissed, so the clearing comes after
            // it; a null host state still clears the field.
            flow.value = flow.value.copy(error = null)
        } else {
            val s = (uiStateFlow.value as PendingInvoicesUiState).message
            s ?: return
            val hostState = snackbarHostState
            if (hostState != null) {
                hostState.showSnackbar(s)
            }
            flow.value = flow.value.copy(message = null)
        }
    }
}
