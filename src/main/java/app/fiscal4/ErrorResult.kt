/*
 * A receipt lookup result carrying an error message and, optionally, the exception behind it.
 */
package app.fiscal4

data class ErrorResult(
    val message: String,
    val exception: Exception? = null
) : ReceiptLookupResult() {
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
