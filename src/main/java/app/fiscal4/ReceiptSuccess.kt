package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Success result; unlike the failure results, the receipt here is never null.
 */
data class ReceiptSuccess(
    val receipt: Receipt,
    val autoPrintAction: PrintMode
) : FiscalTaskBase() {
    override fun toString(): String = "Success(receipt=$receipt, autoPrintAction=$autoPrintAction)"
}
