package net.lorsavia.zw.wiiva.domain.model

/**
 * Data class representing a user's membership in an organization.
 * This combines the organization with the user's role in that organization.
 */
data class OrganizationMembership(
    val organization: Organization,
    val role: UserRole,
    val accessDenied: Boolean = false // Special flag to indicate this operation is not available
) {
    /**
     * Check if the user can manage devices in this organization.
     */
    val canManageDevices: Boolean
        get() = role in listOf(UserRole.OWNER, UserRole.MANAGER)

    /**
     * Check if the user is an owner of this organization.
     */
    fun isOwner(): Boolean {
        // Only OWNER counts here, while canManageDevices also admits MANAGER. Neither check looks
        // at accessDenied.
        return role == UserRole.OWNER
    }
}
