package app.cashier

import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a deposit (kind 0) or a withdrawal (kind 1) of [amount] in [currency] to the customer's
 * balance account through the view model's recordTransaction (TaggedDelegate tag 22), then reloads
 * the balances. A withdrawal is posted as a negative amount, so the customer's balance falls and
 * the organisation's float rises.
 */
class BalanceChangeContinuation(
    private val viewModel: CashierViewModel,
    private val amount: BigDecimal,
    private val currency: String,
    private val description: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form TransactionSubmitAction uses; the continuation is the coroutine's own and is not kept. */
    constructor(
        viewModel: CashierViewModel,
        amount: BigDecimal,
        currency: String,
        description: String,
        completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, amount, currency, description, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val label = if (kind == 1) "Withdrawal" else "Deposit"
        viewModel.isSubmitting.value = true
        try {
            val signed = if (kind == 1) amount.negate() else amount
            val result = viewModel.recordTransaction.submitPayment(viewModel.customerId, signed, currency, description)
            if (result.isSuccess) {
                viewModel.info.value = "$label of $amount $currency recorded"
                viewModel.refresh()
            } else {
                viewModel.error.value = "$label failed: ${result.exceptionOrNull()?.message}"
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            viewModel.error.value = "$label failed: ${e.message}"
        } finally {
            viewModel.isSubmitting.value = false
        }
    }
}
