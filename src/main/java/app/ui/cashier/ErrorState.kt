package app.ui.cashier

/** Authentication failed with a message. */
data class ErrorState(val message: String) : AuthState() {

    /**
     * Prints "Error" instead of the class name; the message is included as is.
     */
    override fun toString(): String = "Error(message=$message)"
}
