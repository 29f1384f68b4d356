package app.pos.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.SuspendTask
import app.integration.PaymentIntegration
import app.preferences.PreferencesRepository
import app.receipt4.PaymentRepository
import app.settings.PaymentSettings
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaymentViewModel(
    val repository: PaymentRepository,
    val settings: PaymentSettings,
    val preferencesRepository: PreferencesRepository,
    paymentMethods: List<PaymentIntegration>
) : ViewModel() {
    var paymentJob: Job? = null
    var collectJob: Job? = null
    /**
     * associateBy keeps the last integration when two share an id.
     */
    val paymentMethodsById = paymentMethods.associateBy { it.id }
    val uiState = MutableStateFlow(PaymentUiState(null, null, null, null, null, false, 8388607))
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The refresher starts once per instance and runs in viewModelScope, so it stops when the
        // ViewModel is cleared.
        viewModelScope.launch(block = PaymentStateRefresher(this, null))
    }

    fun resetEditing() {
        val uiState = this.uiState
        val value = uiState.value
        val zero = BigDecimal.ZERO
        uiState.value = PaymentUiState.a(
            value, null, null, null, null, value.remainingAmount, null, zero, false, null, false, false, null,
            false, null, null, null, null, null, 8377087
        )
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
        uiState.value = PaymentUiState.a(
            uiState.value, null, null, amount, null, null, null, null, false, null, false, false,
            null, false, null, null, null, null, null, 8388543
        )
    }

    fun onEditInputChanged(input: String) {
        val uiState = this.uiState
        uiState.value = PaymentUiState.a(
            uiState.value, null, null, null, null, null, null, null, false, input, false, false,
            null, false, null, null, null, null, null, 8384511
        )
    }

    fun setEditing(editing: Boolean) {
        val uiState = this.uiState
        val value = uiState.value
        // Opening the editor seeds the input with remainingAmount to two decimals, for example
        // 12.5 becomes "12.50". String.format uses the default locale, so the decimal separator
        // may be a comma.
        if (editing) {
            uiState.value = PaymentUiState.a(
                value, null, null, null, null, null, null, null, true,
                "%.2f".format(value.remainingAmount), false, false, null, false, null,
                null, null, null, null, 8382463
            )
            return
        }
        val zero = BigDecimal.ZERO
        uiState.value = PaymentUiState.a(
            value, null, null, null, null, value.remainingAmount, null, zero, false, null, false, false, null,
            false, null, null, null, null, null, 8379135
        )
    }
}
