/*
 * Error outcome of authentication, carrying the message shown to the user.
 */
package app.auth.ui

data class AuthError(val message: String) : AuthResult() {
    override fun toString(): String = "Error(message=$message)"
}
