package app.camera

import actions.ViewModelFlowAction
import android.util.Log
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.print.BridgeSettingsViewModel
import cashier.form.ManageCashiersViewModel
import collectors.ViewModelCollector
import app.ui.customer.CustomerFormViewModel
import app.ui.customer.CustomerSearchViewModel
import dao.ItemDaoStatement
import app.repository.ItemRepositoryImpl
import data.MappedFlow
import data.StateWatcher
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import mappers.CustomerRowMapper
import net.lorsavia.zw.wiiva.domain.model.Customer
import printing.PrinterSendBlock
import sources.RepositoryFlowBlock
import state.StateHolder
import support.Resolver
import no.x
import p2.e

/**
 * Coroutine bodies launched for several view models and helpers; [caseIndex] selects which one runs
 * on the [captured] owner. The library cases that R8 merged in stand in LibraryWorkBodies.
 */
class ViewModelWorkLambda(
    private val captured: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    /** The suspend-lambda form the launch sites build: owner, continuation slot, case. */
    constructor(captured: Any?, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(captured, caseIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            1 -> {
                val manageCashiersViewModel = captured as ManageCashiersViewModel
                val _statusMessage = manageCashiersViewModel._statusMessage
                val _isLoading = manageCashiersViewModel._isLoading
                try {
                    _isLoading.value = true
                    _statusMessage.value = ""

                    val orgId = manageCashiersViewModel.preferencesRepository.loadLogs() ?: "default-org"

                    val repository = manageCashiersViewModel.cashierUseCase.repository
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
                val settings = vm.preferences.loadSettings()
                if (!settings.enabled || !settings.isReady) {
                    vm._pairingState.value = "Enable the bridge with a printer selected first"
                    return Unit
                }
                val name = settings.printerName.ifBlank { "Test" }
                val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                // ESC @ resets the printer before the text
                val payload = byteArrayOf(27, 64) + byteArrayOf() +
                    "wiva print bridge\n$name test print\n$stamp\n\n\n\n".toByteArray() +
                    byteArrayOf() + byteArrayOf()
                val result: Result<OutputStream> =
                    withContext(Dispatchers.IO, PrinterSendBlock(settings, payload, null, 10))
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
                return try {
                    performSuspending(repository.itemDao.database, false, true, ItemDaoStatement(1))
                    Result.success(Unit)
                } catch (e: Exception) {
                    Log.e("ItemRepositoryImpl", "Error deleting all items", e)
                    Result.failure(e)
                }
            }
            9 -> {
                val watcher = captured as StateWatcher
                val stateFlow = (Resolver.resolve(watcher.source) as StateHolder).state
                stateFlow.collect(ViewModelCollector(21, watcher))
            }
            10 -> {
                val viewModel = captured as CustomerFormViewModel
                val selectedCustomer = viewModel.selectedCustomer
                val buyerTin = viewModel.buyerTin
                val buyerRegisterName = viewModel.buyerRegisterName
                val _errorMessage = viewModel._errorMessage
                val _isLoading = viewModel._isLoading
                try {
                    _isLoading.value = true
                    _errorMessage.value = ""

                    val orgId = viewModel.preferencesRepository.loadLogs()
                    if (orgId == null) {
                        _errorMessage.value = "No organisation selected"
                        _isLoading.value = false
                        return Unit
                    }

                    // Validate based on mode
                    if (!viewModel._isSaved.value) {
                        // Add mode: name and TIN required
                        if (buyerRegisterName.value.isBlank()) {
                            _errorMessage.value = "Name is required"
                            _isLoading.value = false
                            return Unit
                        }
                        if (buyerTin.value.isBlank()) {
                            _errorMessage.value = "TIN is required"
                            _isLoading.value = false
                            return Unit
                        }
                    } else {
                        // Edit mode: only name is required
                        if (buyerRegisterName.value.isBlank()) {
                            _errorMessage.value = "Name is required"
                            _isLoading.value = false
                            return Unit
                        }
                    }

                    val existing = selectedCustomer.value
                    val customer = Customer(
                        uuid = existing?.uuid ?: UUID.randomUUID().toString(),
                        buyerRegisterName = buyerRegisterName.value,
                        organisationId = orgId,
                        buyerTradeName = buyerRegisterName.value.takeIf { !it.isBlank() },
                        name = buyerRegisterName.value,
                        vatNumber = viewModel.vatNumber.value.takeIf { !it.isBlank() },
                        buyerTIN = buyerTin.value.takeIf { !it.isBlank() },
                        phoneNo = viewModel.phoneNo.value.takeIf { !it.isBlank() },
                        email = viewModel.email.value.takeIf { !it.isBlank() },
                        province = viewModel.province.value.takeIf { !it.isBlank() },
                        city = viewModel.city.value.takeIf { !it.isBlank() },
                        street = viewModel.street.value.takeIf { !it.isBlank() },
                        houseNo = viewModel.houseNo.value.takeIf { !it.isBlank() },
                        cursor = existing?.cursor,
                        version = existing?.version ?: 1,
                        lastModified = System.currentTimeMillis()
                    )

                    val result = viewModel.adHelper.t(customer)
                    if (result.isSuccess) {
                        viewModel._hasChanges.value = true
                        selectedCustomer.value = result.getOrNull()
                    } else {
                        _errorMessage.value = result.exceptionOrNull()?.message ?: "Error saving customer"
                    }

                    _isLoading.value = false
                } catch (e: Exception) {
                    Log.e("CustomerFormViewModel", "Error saving customer", e)
                    _errorMessage.value = "Error saving customer: ${e.message}"
                    _isLoading.value = false
                }
                return Unit
            }
            0, 2, 3, 4, 5, 7 -> throw IllegalArgumentException("ViewModelWorkLambda case $caseIndex")
            else -> {
                val viewModel = captured as CustomerSearchViewModel
                val customerRepository = viewModel.customerRepository
                val query = viewModel.query
                val _lastError = viewModel._lastError
                val _isRefreshing = viewModel._isRefreshing

                try {
                    _isRefreshing.value = true
                    _lastError.value = ""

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

                    qo.p_2(source, ViewModelFlowAction(viewModel, null, 11))
                        .collect(ViewModelCollector(22, viewModel))
                } catch (e: Exception) {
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
