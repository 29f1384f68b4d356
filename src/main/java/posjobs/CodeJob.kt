package posjobs

import android.util.Log
import androidx.room.util.performSuspending
import app.balance.CustomerBalanceService
import app.orders.store.UserRemoteSource
import app.orders.store.getByUuid
import app.pos.ui.PaymentStep
import app.pos.ui.PaymentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.toDomainModel

/**
 * The suspend blocks of the POS screens that take a scanned code, chosen by [kind]; [first] and
 * [second] are the values the block closes over. Kind 17 is the payment screen's scan
 * (CallbackDispatcher launches it with the text that QRScannerActivity read): the code is the
 * value of a customer's credential (the credentials table), and the customer who holds it becomes
 * the sale's customer, as one picked from the customer list does, with the balance read again. A
 * code that no credential holds leaves the customer as it was and shows an error message.
 */
class CodeJob(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                val viewModel = first as PaymentViewModel
                val code = second as String
                val service = viewModel.repository.delegate as CustomerBalanceService
                val customer = try {
                    service.customerDao.findByCredentialValue(code)
                } catch (e: Exception) {
                    Log.e("PaymentViewModel", "Error looking up the scanned customer code", e)
                    null
                }
                val state = viewModel.uiState
                if (customer != null) {
                    state.value = state.value.copy(customer = customer, step = PaymentStep.AmountInput)
                    viewModel.loadCustomerData(customer.uuid)
                } else {
                    state.value = state.value.copy(errorMessage = "No customer found for the scanned code")
                }
            }
            else -> throw IllegalArgumentException("CodeJob kind $kind")
        }
    }
}

/**
 * The customer who holds the credential with this value, or null. A credential's value is unique
 * over all credential types, so the value alone names at most one credential.
 */
private suspend fun UserRemoteSource.findByCredentialValue(value: String): Customer? {
    val customerUuid = performSuspending(lock, true, false) { connection ->
        val statement = connection.prepare("SELECT customerUuid FROM credentials WHERE credentialValue = ?")
        try {
            statement.bindText(1, value)
            if (statement.step()) statement.getText(0) else null
        } finally {
            statement.close()
        }
    } ?: return null
    return getByUuid(customerUuid)?.toDomainModel()
}
