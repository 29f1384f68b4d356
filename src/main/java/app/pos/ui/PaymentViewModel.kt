package app.pos.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.SuspendTask
import app.balance.CustomerBalanceService
import app.callbacks.ServiceDelegate as PaymentSettings
import app.prinezo.api.PrinezoApi2 as PreferencesRepository
import app.wrapper.MultiTypeWrapper as PaymentRepository
import beltalix.BeltalixIntegrationModel
import integrations.PaymentIntegration
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaymentViewModel(
    val repository: PaymentRepository,
    val settings: PaymentSettings,
    val preferencesRepository: PreferencesRepository,
    paymentMethods: Set<PaymentIntegration>
) : ViewModel() {
    var paymentJob: Job? = null
    var collectJob: Job? = null
    /**
     * associateBy keeps the last integration when two share a payment method.
     */
    val paymentMethodsById = paymentMethods.associateBy { (it as BeltalixIntegrationModel).paymentMethod }
    val uiState = MutableStateFlow(PaymentUiState())
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The refresher starts once per instance and runs in viewModelScope, so it stops when the
        // ViewModel is cleared.
        viewModelScope.launch { refreshPaymentState() }
    }

    fun resetEditing() {
        val uiState = this.uiState
        val value = uiState.value
        val zero = BigDecimal.ZERO
        uiState.value = value.copy(changeDue = value.totalChangeDue, amountToCredit = zero, showCreditDialog = false, creditChangeToCustomer = false)
    }

    /**
     * Each call starts a new coroutine. Earlier launches are not cancelled, so two calls can
     * overlap.
     */
    fun launchAction(first: String?, second: String?) {
        viewModelScope.launch(block = SuspendTask(this, first, second, null, 26))
    }

    fun onAmountChanged(amount: String) {
        val uiState = this.uiState
        uiState.value = uiState.value.copy(amountInput = amount)
    }

    fun onEditInputChanged(input: String) {
        val uiState = this.uiState
        uiState.value = uiState.value.copy(creditInput = input)
    }

    fun setEditing(editing: Boolean) {
        val uiState = this.uiState
        val value = uiState.value
        // Opening the editor seeds the input with the change due to two decimals, for example
        // 12.5 becomes "12.50", with a point on every locale, as the dialog reads it back.
        if (editing) {
            uiState.value = value.copy(showCreditDialog = true, creditInput = "%.2f".format(Locale.US, value.totalChangeDue))
            return
        }
        val zero = BigDecimal.ZERO
        uiState.value = value.copy(changeDue = value.totalChangeDue, amountToCredit = zero, showCreditDialog = false, creditChangeToCustomer = false)
    }

    private var balanceCustomerUuid: String? = null

    /**
     * Reads the customer's balance in the sale currency into the state, for a payment from the
     * balance; a failed read leaves no balance. A payment from an earlier customer's balance is dropped.
     */
    fun loadCustomerData(customerUuid: String) {
        val value = uiState.value
        if (value.selectedPayments.any { it.method == "CustomerBalance" }) uiState.value = value.withPayments(value.selectedPayments.filter { it.method != "CustomerBalance" })
        balanceCustomerUuid = customerUuid
        viewModelScope.launch {
            val balance = try {
                (repository.delegate as CustomerBalanceService).getBalance(customerUuid, uiState.value.currency)
            } catch (e: Exception) {
                Log.e("PaymentViewModel", "Error loading the customer balance", e)
                null
            }
            if (balanceCustomerUuid == customerUuid) uiState.value = uiState.value.copy(customerBalance = balance)
        }
    }
}
