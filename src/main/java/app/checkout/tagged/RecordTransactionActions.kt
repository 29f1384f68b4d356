package app.checkout.tagged

import app.balance.recordPayment
import java.math.BigDecimal
import app.balance.CustomerBalanceService as v_2

/**
 * The program's own balance posting of TaggedDelegate (tag 22, over the customer balance service):
 * the balance screen's view model holds it as recordTransaction, and TaggedDelegate.submitPayment
 * hands on to it.
 */
class RecordTransactionActions(@JvmField var delegate: Any?) {

    suspend fun submitPayment(
        first: String,
        amount: BigDecimal,
        second: String,
        third: String
    ): Result<Any?> {
        return (delegate as v_2).recordPayment(first, amount, second, third)
    }
}
