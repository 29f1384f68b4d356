/*
 * Builds credit-note and debit-note flows against a stored fiscal invoice, restores a locally
 * saved order into the POS, adds a combo's items to a view model, and registers a device. The note
 * flows emit a loading status and check a permission. They then look up the original receipt by
 * global number and stop with a 404 or 400 error if it is missing or not a FiscalInvoice.
 * Otherwise they pass their own collector to a use-case method chosen by the boolean from
 * preferencesRepository.loadReceipts(). registerDevice copies each registration status into
 * uiState and, only after a final Success, saves the device settings and then fetches the device
 * config.
 */
package app.fiscal4

import android.util.Log
import app.canteen.ui.CanteenViewModel as ReceiptViewModel
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.composables.RegistrationViewModel
import app.printsync.checkPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import app.pos.ui.getLocalOrder

class ActivationTask {

    /**
     * The flow is cold, so every collection repeats the lookup and the permission check. The
     * helpers get this collector, so anything they emit arrives in the same flow after the
     * LoadingStatus.
     */
    fun creditNote(
        useCase: HandleCreditNoteUseCase,
        receipt: Receipt,
        globalNumber: Int
    ): Flow<ApiResult<*>> = flow {
        emit(LoadingStatus())

        checkPermission(useCase.cashierSessionManager, Permission.ISSUE_CREDIT_NOTE)

        // 1. Validate original receipt
        val originalReceipt = useCase.receiptRepository.findByIndex(globalNumber)
        // A missing receipt ends the flow with a 404 ErrorStatus, and neither helper runs.
        if (originalReceipt == null) {
            emit(ErrorStatus(404, "Original receipt with global number $globalNumber not found"))
            return@flow
        }

        // For example, an original whose type is anything other than FiscalInvoice ends the flow
        // with a 400 whose message includes that type.
        if (originalReceipt.receiptType != ReceiptType.FiscalInvoice) {
            emit(ErrorStatus(400, "Only FiscalInvoice receipts can be credited. Got: ${originalReceipt.receiptType}"))
            return@flow
        }

        // The result picks the helper: false goes to processCreditNote and true to
        // submitCreditNote.
        val isActivated = useCase.preferencesRepository.loadReceipts()

        // 2. Delegate to the matching helper
        if (!isActivated) {
            // Both helpers get this flow collector
            useCase.processCreditNote(this, receipt, originalReceipt, globalNumber)
        } else {
            useCase.submitCreditNote(this, receipt, originalReceipt, globalNumber)
        }
    }

    // --- Debit Note Logic ---
    fun debitNote(
        useCase: HandleDebitNoteUseCase,
        receipt: Receipt,
        globalNumber: Int
    ): Flow<ApiResult<*>> = flow {
        // Follows the same steps as creditNote, but checks ISSUE_DEBIT_NOTE and hands off to the
        // debit use case's handlers.
        emit(LoadingStatus())

        checkPermission(useCase.cashierSessionManager, Permission.ISSUE_DEBIT_NOTE)

        val originalReceipt = useCase.receiptRepository.findByIndex(globalNumber)
        if (originalReceipt == null) {
            emit(ErrorStatus(404, "Original receipt with global number $globalNumber not found"))
            return@flow
        }

        if (originalReceipt.receiptType != ReceiptType.FiscalInvoice) {
            emit(ErrorStatus(400, "Only FiscalInvoice receipts can have debit notes. Got: ${originalReceipt.receiptType}"))
            return@flow
        }

        val isActivated = useCase.preferencesRepository.loadReceipts()

        // False goes to handleNonActivatedDevice and true to handleActivatedDevice.
        if (!isActivated) {
            useCase.handleNonActivatedDevice(this, receipt, originalReceipt, globalNumber)
        } else {
            useCase.handleActivatedDevice(this, receipt, originalReceipt, globalNumber)
        }
    }

    /**
     * Reads the order on the IO dispatcher, then hands it with the current user id to
     * posViewModel. It returns without doing anything if there is no such order or no current user
     * id.
     */
    suspend fun retrieveOrder(fragment: POSFragment, orderRemoteId: String) {
        val orderRepository = fragment.orderRepository
        val order = withContext(Dispatchers.IO) {
            orderRepository.getLocalOrder(orderRemoteId)
        }

        order?.let {
            // Retrieve order into POS
            val currentUserId = fragment.userRepository.getCurrentUserId() ?: return
            fragment.posViewModel.retrieveOrder(it, currentUserId)
        }

    }

    /**
     * Add all items in a combo to the current order.
     * This creates order lines for each item in the combo.
     */
    suspend fun addComboItems(viewModel: ReceiptViewModel, combo: Combo) {
        // Resolve each item ID in the combo to the full Item object
        val allItems = viewModel.itemsFlow.value
        // Filters the current snapshot of itemsFlow, so lines follow the item list's order rather
        // than combo.itemIds. An id with no matching item is skipped, and an id repeated in the
        // combo still adds each matching item once.
        val comboItems = allItems.filter { item ->
            combo.itemIds.contains(item.uuid)
        }

        comboItems.forEach { item ->
            viewModel.addItemLine(item)
        }
    }

    /**
     * Shows a loading message, waits 3000 ms, then collects the registration flow.
     */
    suspend fun registerDevice(vm: RegistrationViewModel, deviceId: Int, apiKey: String, activationKey: String) {
        vm.uiState.value = LoadingStatus("Registering device...")

        delay(3000)

        // Track the final status so the catch block can see it
        var finalStatus: ApiResult<*> = ApiEmpty

        // finalStatus keeps the last collected status, so the code below acts on that status even
        // if the collection throws.
        try {
            vm.deviceRepository.deviceRegistration(deviceId, apiKey, activationKey).collect { status ->
                finalStatus = status

                when (status) {
                    is LoadingStatus -> vm.uiState.value = status
                    is Success<*> -> vm.uiState.value = status
                    is ErrorStatus -> vm.uiState.value = status
                    else -> {} // Ignore Idle or unknown
                }
            }
        } catch (e: Exception) {
            Log.e("ActivateViewModel", "Error in registerDevice", e)
            // An exception after a Success leaves the success state in place, and the persistence
            // below still runs.
            if (finalStatus !is Success<*>) {
                vm.uiState.value = ErrorStatus(500, e.message ?: "Unknown error")
            }
        }

        // Settings are saved only when the last collected status is Success; a Success followed by
        // any other status skips this block.
        if (finalStatus is Success<*>) {
            vm.preferencesRepository.setAutoSync(true)

            vm.preferencesRepository.saveDeviceId(deviceId)
            vm.preferencesRepository.saveApiKey(apiKey)
            // The activation key and serial number saved here come from the view model's state
            // values, not from the method's parameters.
            vm.preferencesRepository.saveActivationKey(vm.activationKey.value)
            vm.preferencesRepository.saveSerialNumber(vm.serialNumber.value)
            vm.preferencesRepository.syncProcessedFiles()

            // Sets uiState to the success status again once the settings are saved.
            vm.uiState.value = finalStatus

            // Fetch PRINEZO config after successful activation
            try {
                // The empty collector only drains the flow for its side effects. A failure is
                // logged and does not change uiState.
                vm.fiscalClient.fetchDeviceConfig(true)
                    .onCompletion { }
                    .collectLatest { }
                Log.d("ActivateViewModel", "PRINEZO config fetched after activation")
            } catch (e: Exception) {
                Log.e("ActivateViewModel", "Error fetching PRINEZO config after activation", e)
            }
        }
    }
}
