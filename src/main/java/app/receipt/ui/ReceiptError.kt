/*
 * Data class carrying an error message as a ReviewStep, printed as Error(message=...).
 */
package app.receipt.ui

data class ReceiptError(val message: String):ReviewStep() {
	override fun toString(): String = "Error(message=$message)"
}
