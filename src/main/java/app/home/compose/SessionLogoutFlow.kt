/*
 * Runs one of three HomeViewModel actions chosen by caseId. Case 0 clears pendingMessage and
 * collects the close-fiscal-day flow built from request into HomeEventCollector mode 0. Case 1
 * marks loading and collects fiscalDayUseCase output into mode 1. Every other id logs out.
 */
package app.home.compose

import app.certificates.LoadingStatus
import app.fiscal4.CloseFiscalDayContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.Continuation

class SessionLogoutFlow(
    private val viewModel: HomeViewModel,
    private val caseId: Int
): suspend (CoroutineScope) -> Unit {
    /** The form the launch sites use; the continuation is the coroutine's own and is not kept. */
    constructor(viewModel: HomeViewModel, completion: Continuation<*>?, caseId: Int) : this(viewModel, caseId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                // Cleared before the flow starts, so an earlier message does not remain while this
                // close runs.
                viewModel.pendingMessage.value = null
                val producerFlow =
                    CloseFiscalDayContinuation(viewModel.request).invoke()
                producerFlow.collect(HomeEventCollector(viewModel, 0))

            }
            1 -> {
                val h =viewModel
                // Nothing here clears the loading state, so any later state comes from emissions
                // that HomeEventCollector handles.
                h.loadingState.value = LoadingStatus()

                val resultFlow = h.fiscalDayUseCase.execute()
                resultFlow.collect(HomeEventCollector(h, 1))
            }
            else -> {
                // Any caseId other than 0 and 1 ends the session.
                viewModel.sessionManager.logout()
            }
        }
    }

}
