/*
 * Runs one of five view-model or repository jobs chosen by caseIndex, each casting captured to the
 * type it needs. Case 1 and the catch-all raise a loading flag and clear their message, then
 * collect a flow mapped through ViewModelFlowAction into a ViewModelCollector, and write failures
 * into the view model's state. Case 6 checks the bridge settings, sends a test print on the IO
 * dispatcher and reports the outcome. Case 8 runs one Room statement and wraps the outcome in a
 * Result, and case 9 collects a resolved state flow.
 */
package app.camera

import actions.ViewModelFlowAction
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.print.BridgeSettingsViewModel
import cashier.form.ManageCashiersViewModel
import collectors.ViewModelCollector
import app.ui.customer.CustomerSearchViewModel
import dao.ItemDaoStatement
import app.repository.ItemRepositoryImpl
import data.MappedFlow
import data.StateWatcher
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import mappers.CustomerRowMapper
import printing.PrinterSendBlock
import sources.RepositoryFlowBlock
import state.StateHolder
import support.Resolver
import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * The program's own ViewModelWorkLambda cases that nothing in the program builds any more, moved
 * whole out of ViewModelWorkLambda, which throws IllegalArgumentException for them: 1 (loading
 * ManageCashiersViewModel's cashiers), 6 (a bridge test print from BridgeSettingsViewModel), 8
 * (deleting all items in ItemRepositoryImpl), 9 (a StateWatcher collecting its source) and the
 * catch-all (CustomerSearchViewModel's refresh). They wait on those view models in the version
 * they cast to and on the flow and collector classes the tree lacks; the class stays out of the
 * build.
 */
class UnbuiltViewModelWorkLambdas(
    private val captured: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            1 -> {
                val manageCashiersViewModel = captured as ManageCashiersViewModel
                val _statusMessage = manageCashiersViewModel._statusMessage
                val _isLoading = manageCashiersViewModel._isLoading
                try {
                    // In this case only the catch block sets _isLoading back to false.
                    _isLoading.value = true
                    _statusMessage.value = ""

                    // When loadLogs returns null, the fixed id "default-org" is used.
                    val orgId = manageCashiersViewModel.preferencesRepository.loadLogs() ?: "default-org"

                    val repository = manageCashiersViewModel.cashierUseCase.repository
                    // collect suspends for as long as the flow keeps emitting, so this case
                    // returns only once the repository flow completes or throws.
                    qo.p_2(
                        flow(RepositoryFlowBlock(repository, orgId, null, 8)),
                        ViewModelFlowAction(manageCashiersViewModel, null, 10),
                    ).collect(ViewModelCollector(20, manageCashiersViewModel))
                } catch (e: Exception) {
                    Log.e("ManageCashiersViewModel", "Error loading cashiers", e)
                    _statusMessage.value = "Error loading cashiers: ${e.message}"
                    _isLoading.value = false
                }
                return Unit
            }
            6 -> {
                val vm = captured as BridgeSettingsViewModel
                // enabled and isReady must both be true. Otherwise the pairing message asks for
                // setup and nothing is sent.
                val settings = vm.preferences.loadSettings()
                if (!settings.enabled || !settings.isReady) {
                    vm._pairingState.value = "Enable the bridge with a printer selected first"
                    return Unit
                }
                // A blank printer name, including one of only spaces, prints as "Test".
                val name = settings.printerName.ifBlank { "Test" }
                // The stamp uses the device's default locale and time zone.
                val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                // ESC @ resets the printer before the text
                val payload = byteArrayOf(27, 64) + byteArrayOf() +
                    "wiva print bridge\n$name test print\n$stamp\n\n\n\n".toByteArray() +
                    byteArrayOf() + byteArrayOf()
                // The send block runs on Dispatchers.IO, and withContext hands its Result back on
                // the caller's context.
                val result: Result<OutputStream> =
                    withContext(Dispatchers.IO, PrinterSendBlock(settings, payload, null, 10))
                // An IOException failure reads "Send failed", and any other throwable reads
                // "Error", each followed by its message.
                vm._pairingState.value =
                    result.fold(
                        onSuccess = { "Test sent — check the printer" },
                        onFailure = { e ->
                            if (e is IOException) "Send failed: ${e.message}" else "Error: ${e.message}"
                        }
                    )
                return Unit
            }
            8 -> {
                val repository = captured as ItemRepositoryImpl
                // Failures come back as values, not throws: success wraps Unit, and any Exception
                // is logged and wrapped.
                return try {
                    // Runs the statement as a write (isReadOnly false) inside a transaction
                    // (inTransaction true).
                    performSuspending(repository.itemDao.database, false, true, ItemDaoStatement(1))
                    Result.success(Unit)
                } catch (e: Exception) {
                    Log.e("ItemRepositoryImpl", "Error deleting all items", e)
                    Result.failure(e)
                }
            }
            9 -> {
                val watcher = captured as StateWatcher
                // A resolved source that is not a StateHolder fails at this cast.
                val stateFlow = (Resolver.resolve(watcher.source) as StateHolder).state
                // Collecting a StateFlow never returns normally, so this branch needs no return.
                stateFlow.collect(ViewModelCollector(21, watcher))
            }
            else -> {
                val viewModel = captured as CustomerSearchViewModel
                val customerRepository = viewModel.customerRepository
                val query = viewModel.query
                val _lastError = viewModel._lastError
                val _isRefreshing = viewModel._isRefreshing

                try {
                    _isRefreshing.value = true
                    _lastError.value = ""

                    // A blank query (empty or only whitespace) reads the whole customers table
                    // through a Room flow that re-emits when that table changes. Any other query
                    // uses the repository's search flow.
                    val source = if (query.value.isBlank()) {
                        // Empty query - get all
                        MappedFlow(
                            createFlow(
                                customerRepository.customerDao.database,
                                false,
                                arrayOf("customers"),
                                CustomerRowMapper(27)
                            ),
                            2
                        )
                    } else {
                        // Search by query
                        customerRepository.observeCustomers(query.value)
                    }

                    // Both sources go through the same mapping action and collector. The call
                    // suspends while the source keeps emitting.
                    qo.p_2(source, ViewModelFlowAction(viewModel, null, 11))
                        .collect(ViewModelCollector(22, viewModel))
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled refresh is not shown as a
                    // loading error.
                    if (e is CancellationException) throw e
                    Log.e("CustomerListViewModel", "Error loading customers", e)
                    _lastError.value = "Error loading customers: ${e.message}"
                    _isRefreshing.value = false
                }
                return Unit
            }
        }
    }
}
