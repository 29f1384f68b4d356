package app.fiscal4

import androidx.lifecycle.viewModelScope
import app.cashier.CashierViewModel
import kotlinx.coroutines.launch

// Loads the customer, its USD and ZWG balances and its last 50 transactions.
fun CashierViewModel.loadCustomerBalance() {
    viewModelScope.launch {
        isLoading.value = true
        error.value = null
        try {
            val customer = customerRepository.findCustomerByKey(customerId)
            // Assigned even when null, so a previously shown customer is cleared.
            this@loadCustomerBalance.customer.value = customer
            if (customer == null) {
                error.value = "Customer not found"
                // The finally block still resets isLoading after this return.
                return@launch
            }

            // Balances are fetched one after another, and the map keeps the USD, ZWG order.
            val currencyBalances = listOf("USD", "ZWG").associateWith { currency ->
                getCustomerBalance.repository.getBalance(customerId, currency)
            }
            // Published before transactions load. If that load fails, the balances stay set and
            // the error is shown.
            balances.value = currencyBalances

            val recentTransactions =
                getCustomerTransactions.repository.getRecentTransactions(customerId, 50)
            transactions.value = recentTransactions
        } catch (e: Exception) {
            error.value = "Error loading balance: ${e.message}"
        } finally {
            isLoading.value = false
        }
    }
}
