package app.cashier

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.balance.CustomerBalanceService
import app.checkout.tagged.TaggedDelegate
import app.fiscal4.loadCustomerBalance
import app.navigation.Navigator
import app.repository.CustomerRepositoryImpl
import app.wrapper.MultiTypeWrapper
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.lorsavia.zw.wiiva.domain.model.BalanceTransactionWithDetails
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * A customer's balance account (ComponentSwitchingProvider 9): the USD and ZiG balances and the
 * last 50 transactions, and deposits and withdrawals. The customer is the navigation argument
 * "customer_uuid" (CustomerListNavigator 1).
 *
 * The three use-case objects of the component wrap the same [CustomerBalanceService]: the balances
 * are read through [getCustomerBalance], the transactions through [getCustomerTransactions], and
 * [recordTransaction] posts deposits and withdrawals (BalanceChangeContinuation).
 */
class CashierViewModel(
    val getCustomerBalance: MultiTypeWrapper,
    val getCustomerTransactions: Navigator,
    val recordTransaction: TaggedDelegate,
    val customerRepository: CustomerRepositoryImpl,
    val cashierSessionManager: CashierSessionManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val customerId: String = savedStateHandle.get<String>("customer_uuid") ?: ""

    val customer = MutableStateFlow<Customer?>(null)
    val balances = MutableStateFlow<Map<String, BigDecimal>>(emptyMap())
    val transactions = MutableStateFlow<List<BalanceTransactionWithDetails>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)
    val info = MutableStateFlow<String?>(null)

    // What the balance screen collects.
    val customerFlow: StateFlow<Customer?> get() = customer
    val uiStateFlow: StateFlow<Map<String, BigDecimal>> get() = balances
    val pageStateFlow: StateFlow<List<BalanceTransactionWithDetails>> get() = transactions
    val loadingFlow: StateFlow<Boolean> get() = isLoading
    val submittingFlow: StateFlow<Boolean> get() = isSubmitting
    val errorFlow: StateFlow<String?> get() = error
    val infoFlow: StateFlow<String?> get() = info

    /** The service that records deposits and withdrawals. */
    val balanceService: CustomerBalanceService get() = recordTransaction.delegate as CustomerBalanceService

    init {
        refresh()
    }

    /** Loads the customer, its balances and its recent transactions again. */
    fun refresh() {
        loadCustomerBalance()
    }

    fun clearInfo() {
        info.value = null
    }

    fun clearError() {
        error.value = null
    }
}
