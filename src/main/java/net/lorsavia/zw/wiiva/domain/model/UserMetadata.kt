/*
 * Derives organization views from memberships: a flat list, whether any was denied access, and
 * organizations grouped by role; tooManyOrgs is stored as given.
 */
package net.lorsavia.zw.wiiva.domain.model

data class UserMetadata(
    val memberships: List<OrganizationMembership>,
    val tooManyOrgs: Boolean
) {
    val allOrganizations: List<Organization>
        get() = memberships.map { it.organization }
    
    val hasAccessDenied: Boolean
        get() = memberships.any { it.accessDenied }
    
    val organizationsByRole: Map<UserRole, List<Organization>>
        get() = memberships.groupBy { it.role }
            .mapValues { (_, orgs) -> orgs.map { it.organization } }
}
