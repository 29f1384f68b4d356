package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Success result; unlike the failure results, the receipt here is never null.
 */
data class ReceiptSuccess(
    val receipt: Receipt,
    val printMode: PrintMode
) : FiscalTaskBase() {
    /** The same print mode, under the name that the sale screens read. */
    val autoPrintAction: PrintMode get() = printMode

    override fun toString(): String = "Success(receipt=$receipt, autoPrintAction=$autoPrintAction)"
}
