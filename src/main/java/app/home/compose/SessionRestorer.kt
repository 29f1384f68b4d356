package app.home.compose

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SessionRestorer(
    private val viewModel: HomeViewModel,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the launch sites use; the continuation is the coroutine's own and is not kept. */
    constructor(viewModel: HomeViewModel, completion: Continuation<*>?, caseId: Int) : this(viewModel, caseId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                // Tax rates load only after the session is restored. sessionRestored becomes true
                // only if both calls return without throwing.
                viewModel.sessionManager.restoreSession()
                viewModel.taxRates.value = viewModel.api.loadTaxRates()
                viewModel.sessionRestored.value = true
            }
            else -> {
                viewModel.taxRates.value = viewModel.api.loadTaxRates()
            }
        }
    }

}
