/*
 * Error ReceiptState with a message and nullable receiptUUID; toString prints Error(...).
 */
package app.receipt.ui2

data class ReceiptError(val message: String, val receiptUUID: String?) : ReceiptState() {
    override fun toString(): String = "Error(message=" + message + ", receiptUUID=" + receiptUUID + ")"
}
