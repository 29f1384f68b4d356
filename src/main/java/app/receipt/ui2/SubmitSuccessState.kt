/*
 * Holds the response of a successful receipt submission as a ReceiptState.
 */
package app.receipt.ui2

import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

/** State: receipt was submitted successfully */
data class SubmitSuccessState(val response: SubmitReceiptResponse) : ReceiptState() {
    override fun toString(): String = "Success(response=$response)"
}
