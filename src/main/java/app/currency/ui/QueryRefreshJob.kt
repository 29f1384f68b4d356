package app.currency.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.currency.ui.ItemsListViewModel

/** Shows a pending message in the snackbar, then clears it (0: error message, else: success message). */
class QueryRefreshJob(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: ItemsListViewModel,
    private val queryFlow: State<String>,
    private val switchIndex: Int,
) {
    /**
     * Empty text means no message is pending. The flow is cleared only after showSnackbar returns,
     * which is when the snackbar is dismissed.
     */
    suspend fun run() {
        val q = queryFlow.value
        if (q.length > 0) {
            snackbarHostState.showSnackbar(q)
            // Index 0 clears errorMessageFlow, and any other index clears successMessageFlow.
            when (switchIndex) {
                0 -> viewModel.errorMessageFlow.value = ""
                else -> viewModel.successMessageFlow.value = ""
            }
        }
    }
}
