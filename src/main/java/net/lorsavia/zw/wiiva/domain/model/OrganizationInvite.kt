package net.lorsavia.zw.wiiva.domain.model

/**
 * Domain model for organization invite.
 */
data class OrganizationInvite(
    val id: String,
    val organizationId: String,
    val organizationName: String?,
    val createdByUserId: String,
    val role: UserRole,
    val status: InviteStatus,
    val token: String,
    val maxUses: Int?,
    val currentUses: Int,
    val expiresAt: String?,
    val createdAt: String
) {
    /**
     * Generates a shareable deep link URL.
     */
    val deepLink: String
        get() = "example-staging:///invite/$token"

    /**
     * Generates a shareable web link URL.
     */
    fun getShareableLink(baseUrl: String = "https://staging.example"): String {
        // baseUrl should have no trailing slash, because "/invite/" is added as is. The token is
        // inserted without URL encoding.
        return "$baseUrl/invite/$token"
    }
}
