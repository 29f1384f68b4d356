/*
 * A fiscal task result for a receipt that failed on the network, holding the receipt and error
 * messages, either of which may be null.
 */
package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class ReceiptNetworkFailure(
    val receipt: Receipt?,
    val errors: List<String>?
) : FiscalTaskBase() {
    override fun toString(): String = "NetworkFailure(receipt=$receipt, errors=$errors)"
}
