/*
 * Builds the domain OrganizationMembership from a membership row and its embedded organisation,
 * returning null when that organisation is absent.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json
import net.lorsavia.zw.wiiva.domain.model.Organization
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership
import net.lorsavia.zw.wiiva.domain.model.UserRole

data class MembershipSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "role") val role: String,
    @Json(name = "is_active") val isActive: Boolean,
    @Json(name = "invited_by") val invitedBy: String?,
    @Json(name = "joined_at") val joinedAt: String,
    @Json(name = "attributes") val attributes: Map<String, Any>?,
    @Json(name = "organisation") val organisation: OrganizationSelectDto?
)

/**
 * Gives the enum constant name, so MANAGER becomes "MANAGER", which mapRole reads back to the same
 * role.
 */
fun UserRole.toDatabaseString(): String = this.name

fun MembershipSelectDto.toDomain(): OrganizationMembership? {
    val org = organisation ?: return null

    // Access is denied when the organisation is suspended or its attributes hold accessDenied as
    // Boolean true; a null isSuspended or a non-Boolean value leaves access allowed, and
    // vat_number is kept only when it is a String.
    return OrganizationMembership(
        organization = Organization(
            id = org.id,
            name = org.name,
            vatNumber = org.attributes?.get("vat_number") as? String,
            businessType = org.businessType,
            createdAt = org.createdAt,
            countryCode = org.countryCode
        ),
        role = mapRole(this.role),
        accessDenied = org.isSuspended == true ||
                (org.attributes?.get("accessDenied") as? Boolean == true)
    )
}
