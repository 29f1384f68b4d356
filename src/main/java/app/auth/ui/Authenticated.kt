/*
 * Success outcome, holding the organisation the account was let into.
 */
package app.auth.ui

data class Authenticated(
    val organizationId: String
) : AuthResult()
