/*
 * Successful OnlineDebitNoteContinuation outcome that wraps the PurchaseReceiptData and prints it
 * through toString.
 */
package app.fiscal3

import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData

data class SuccessResult(
    val receiptData: PurchaseReceiptData
) : OnlineDebitNoteContinuation() {
    override fun toString(): String = "Success(receiptData=$receiptData)"
}
