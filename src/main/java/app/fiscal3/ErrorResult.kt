/*
 * Failure outcome of an OnlineDebitNoteContinuation, carrying only a message.
 */
package app.fiscal3

data class ErrorResult(val message: String) : OnlineDebitNoteContinuation() {
    override fun toString(): String = "Error(message=$message)"
}
