/*
 * Runs one of several background jobs for ConfigViewModel, chosen by caseIndex, and writes the
 * outcome into the view model's state fields. Because it is a suspend function of CoroutineScope,
 * it can be handed straight to a coroutine launcher; invoke ignores the scope and delegates to
 * run. Indices 0, 1 and 4 collect flows into ConfigStatusCollector instances tagged 0, 1 and 2, so
 * those jobs keep suspending while their flows emit. The other indices perform a single load,
 * logout, refresh or sync. Failures in most jobs are caught and logged under the ConfigViewModel
 * tag, sometimes with a fallback state value.
 */
package app.config2

import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.db.queries.QueryDispatcher
import app.pos.ui.ErrorLogLambda
import app.printsync.Transactions
import app.repository.CashierRepository as CashierRepositoryImpl
import app.util.CustomerSessionProvider
import auth.AuthSessionManager
import qo.p_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// caseIndex selects which of the view model's background tasks this instance runs.
internal class ConfigLoadContinuation(
    private val viewModel: ConfigViewModel,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form ConfigActionLambda launches; the continuation is the coroutine's own and is not kept. */
    constructor(viewModel: ConfigViewModel, completion: Continuation<*>?, caseIndex: Int) : this(viewModel, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(): Unit {
        when (caseIndex) {
            0 -> {
                val screenModel = CustomerSessionProvider.getSessionManager(viewModel.supabase)
                // There is no try here, so an error from the session status flow propagates to
                // whoever launched this job.
                screenModel.sessionStatus.collect(ConfigStatusCollector(viewModel, 0))
            }
            1 -> {
                try {
                    val items = viewModel.itemRepository.observeItems()
                    val combined = p_2(items, ErrorLogLambda(3, 5, null))
                    combined.collect(ConfigStatusCollector(viewModel, 1))
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Error loading items", e)
                }
            }
            2 -> {
                try {
                    viewModel.redeemSuccessState.value = viewModel.preferencesRepository.loadTemplates()
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Error loading auto-print submitted orders setting", e)
                    viewModel.redeemSuccessState.value = false
                }
            }
            3 -> {
                try {
                    val accountHolderId = viewModel.preferencesRepository.loadLogs()
                    // With no stored id the query is skipped and activationInProgressState keeps
                    // its previous value. Otherwise it becomes true only when the query returns a
                    // count above zero.
                    if (accountHolderId != null) {
                        val count = Transactions.execute(
                            (viewModel.cashierRepository as CashierRepositoryImpl).cashierDao.lock,
                            true,
                            false,
                            QueryDispatcher(accountHolderId, 12)
                        )
                        viewModel.activationInProgressState.value = (count as Int) > 0
                    }
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Error checking cashiers exist", e)
                }
            }
            4 -> {
                // LoadingStatus is published before the fetch so observers see the load in
                // progress. A failure replaces it with an ErrorStatus carrying code 500 and the
                // exception message, or "Unknown error" when the message is null.
                viewModel.syncStatusState.value = LoadingStatus()
                try {
                    val response = viewModel.localStore.fetchDeviceConfig(true)
                    response.collect(ConfigStatusCollector(viewModel, 2))
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Error loading device config", e)
                    viewModel.syncStatusState.value =
                        ErrorStatus(500, e.message ?: "Unknown error")
                }
            }
            5 -> {
                try {
                    viewModel.stepState.value = viewModel.preferencesRepository.loadCloseDay()
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Error loading VAT return period", e)
                    viewModel.stepState.value = 1
                }
            }
            6 -> {
                val session = CustomerSessionProvider.getSessionManager(viewModel.supabase)
                AuthSessionManager.logout(session)
                viewModel.hasSubscriptionState.value = false
            }
            7 -> {
                // autoCloseEnabledState is true only while this job runs. It is reset on normal
                // exit, and the catch on Throwable also resets it on any failure, including
                // cancellation, before rethrowing. The refresh is skipped when checkConnectivity
                // returns false.
                viewModel.autoCloseEnabledState.value = true
                try {
                    if (viewModel.connectivityManager.checkConnectivity()) {
                        viewModel.refreshAutoCloseInfo()
                    }
                } catch (e: Throwable) {
                    viewModel.autoCloseEnabledState.value = false
                    throw e
                }
                viewModel.autoCloseEnabledState.value = false
            }
            else -> {
                // isLoadingState prevents overlapping syncs: a call made while another is running
                // does nothing. The finally block clears the flag even if syncAll throws.
                if (!viewModel.isLoadingState.value) {
                    viewModel.isLoadingState.value = true
                    viewModel.selectedItemState.value = null
                    try {
                        val result = viewModel.cloudSyncService.syncAll()
                        // A failed Result and a thrown exception both produce a "Sync failed: "
                        // message. When the exception's message is null, the text ends in "null".
                        viewModel.selectedItemState.value =
                            if (result.isFailure) {
                                "Sync failed: ${result.exceptionOrNull()?.message}"
                            } else {
                                "Sync completed"
                            }
                    } catch (e: Exception) {
                        Log.e("ConfigViewModel", "Error during cloud sync", e)
                        viewModel.selectedItemState.value = "Sync failed: ${e.message}"
                    } finally {
                        viewModel.isLoadingState.value = false
                    }
                }
            }
        }
    }
}
