/*
 * Holds the pending-invoices screen state in one MutableStateFlow and exposes it read-only as
 * uiState. Loading and refreshing each launch a RefreshPendingInvoicesCoroutine on viewModelScope,
 * kind 0 for loading and kind 1 for refreshing. Those coroutines write the new state back into
 * mutableUiState.
 */
package app.receipt2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.integration.IntegrationBgService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.dispatch3.MultiModeHolder

import app.prinezo.api.PrinezoApi as PreferencesRepository
import app.prinezo.api.ReceiptRepository

import app.fiscal4.ReceiptSubmitter

class PendingInvoicesViewModel(
     val receiptRepository: ReceiptRepository,
     val signAndSubmitToFdmsUseCase: ReceiptSubmitter,
     val integrationBackgroundService: IntegrationBgService,
     preferencesRepository: PreferencesRepository,
     val multiModeHolder: MultiModeHolder?,
) : ViewModel() {

     /**
      * RefreshPendingInvoicesCoroutine and LoadReceiptCoroutine write to this public property; it
      * starts with no receipts, a zero count, no error and no message.
      */
     val mutableUiState: MutableStateFlow<PendingInvoicesUiState> = MutableStateFlow(
            PendingInvoicesUiState(
                isLoading = false,
                pendingReceipts = emptyList(),
                totalPendingCount = 0,
                error = null,
                message = null,
                processingReceiptIds = emptySet()
            )
        )
     val uiState: StateFlow<PendingInvoicesUiState> = mutableUiState.asStateFlow()

    /**
     * The list starts loading as soon as the view model is created.
     */
    init {
        loadPendingInvoices()
    }

    fun loadPendingInvoices() {
        viewModelScope.launch(block = RefreshPendingInvoicesCoroutine(this, 0))
    }

    /**
     * The panel's refresh: fetches new invoices from the integrations, then loads the list again
     * (RefreshPendingInvoicesCoroutine kind 1).
     */
    fun refreshPendingInvoices() {
        viewModelScope.launch(block = RefreshPendingInvoicesCoroutine(this, 1))
    }

}
