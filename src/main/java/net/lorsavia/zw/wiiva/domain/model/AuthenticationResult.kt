/*
 * Sign-in outcomes form a closed set: cases without data are singleton objects, others carry an
 * organization, a list, memberships or an error, so callers can branch exhaustively with when.
 */
package net.lorsavia.zw.wiiva.domain.model

/**
 * Result of an authentication attempt.
 */
sealed class AuthenticationResult {
    object CreateOrJoinOrganizationRequired : AuthenticationResult()
    object AccessDenied : AuthenticationResult()
    
    /**
     * Only this case carries the identifier of the chosen organization.
     */
    data class Success(val organizationId: String) : AuthenticationResult()
    data class OrganizationSelectionRequired(val organizations: List<Organization>) : AuthenticationResult()
    data class ConfirmAutoAssignment(val organization: Organization) : AuthenticationResult()
    /**
     * Carries membership records rather than organizations, unlike the selection and confirmation
     * cases.
     */
    data class RequiresOwnerApproval(val memberships: List<OrganizationMembership>) : AuthenticationResult()
    object JoinOrLogoutRequired : AuthenticationResult()
    object CreateJoinOrLogoutRequired : AuthenticationResult()
    
    // Error
    data class Error(val message: String, val shouldLogout: Boolean = false) : AuthenticationResult()
}
