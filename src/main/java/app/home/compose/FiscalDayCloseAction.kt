/*
 * Reacts to the current value of a State holding an ApiResult from a fiscal day close. It shows a
 * snackbar and then refreshes HomeViewModel. Case 0 counts only a Success carrying CompletedState
 * as finished. Other ids count any Success as initiated. Both report ErrorStatus messages. The
 * state is read once per invocation.
 */
package app.home.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.fiscal4.CompletedState
import kotlinx.coroutines.CoroutineScope

class FiscalDayCloseAction(
    private val messenger: SnackbarHostState,
    private val closer: HomeViewModel,
    private val stateFlow: State<ApiResult<*>>,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val value = stateFlow.value
                when {
                    value is ErrorStatus -> {
                        val appMessage = value
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // refresh runs only after the message has gone.
                        messenger.showSnackbar("Error: ${appMessage.message}")
                        closer.refresh()
                    }
                    // Loading or other non-Success values do nothing. Falling past this branch
                    // also smart-casts value to Success, which lets the next branch read data.
                    value !is Success -> {}
                    // A Success whose data is not CompletedState matches no branch, so no snackbar
                    // or refresh happens.
                    value.data is CompletedState ->{
                        messenger.showSnackbar("Fiscal day closed successfully")
                        closer.refresh()
                    }
                }
            }
            else -> {
                val value = stateFlow.value
                when{
                    value is ErrorStatus ->{
                        val appMessage = value
                        messenger.showSnackbar("Error: ${appMessage.message}")
                        closer.refresh()
                    }
                    // Here any Success counts, whatever its data.
                    value is Success -> {
                        messenger.showSnackbar("Fiscal day close initiated")
                        closer.refresh()
                    }
                }
            }
        }

    }

}
