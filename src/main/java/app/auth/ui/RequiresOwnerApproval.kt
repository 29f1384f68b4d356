/*
 * Outcome awaiting owner approval, holding the pending memberships as untyped values.
 */
package app.auth.ui

data class RequiresOwnerApproval(
    val memberships: List<Any>
) : AuthResult()
