package app.checkout.tagged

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
        // A signed deposit or withdrawal of the customer's balance in the currency second: the
        // service's adjustment posting, under a fresh adjustment reference.
        val service = delegate as v_2
        return service.adjustBalance(first, amount, service.nextAdjustmentReference(), third, second)
    }
}
