/*
 * Records one user's role in one organization and when it was created.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.util.Date

data class UserOrganizationRole(
    val id: String,
    val userId: String,
    val organizationId: String,
    val role: UserRole,
    val createdAt: Date
)
