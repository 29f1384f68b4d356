/*
 * Splits memberships into owned and non-owned lists and flags more than ten; each getter
 * recomputes from the list on every access.
 */
package net.lorsavia.zw.wiiva.domain.model

data class UserMemberships(
    val memberships: List<OrganizationMembership>
) {
    val ownedOrganizations: List<OrganizationMembership>
        get() = memberships.filter { it.isOwner() }
    
    val memberOrganizations: List<OrganizationMembership>
        get() = memberships.filter { !it.isOwner() }
    
    val tooManyOrgs: Boolean
        get() = memberships.size > 10
}
