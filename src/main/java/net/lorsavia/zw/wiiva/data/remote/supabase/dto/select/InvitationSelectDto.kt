/*
 * Turns an invitation row decoded by Moshi into the domain Invitation. Most fields are copied as
 * they are, while mapRole converts the role text and JsonUtils.parseMap converts the attributes
 * text. mapRole is public and is also used for membership roles.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import app.certificates.JsonUtils
import com.squareup.moshi.Json
import net.lorsavia.zw.wiiva.domain.model.Invitation
import net.lorsavia.zw.wiiva.domain.model.UserRole

/**
 * Fields typed as nullable let a row with a null column decode; the others must carry a value.
 */
data class InvitationSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "intended_role") val intendedRole: String,
    @Json(name = "invited_email") val invitedEmail: String?,
    @Json(name = "invited_by") val invitedBy: String,
    @Json(name = "token") val token: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "expires_at") val expiresAt: String?,
    @Json(name = "accepted_at") val acceptedAt: String?,
    @Json(name = "consumed_by") val consumedBy: String?,
    @Json(name = "attributes") val attributes: String?
)

fun InvitationSelectDto.toDomain(): Invitation = Invitation(
    id = id,
    orgId = orgId,
    intendedRole = mapRole(intendedRole),
    invitedEmail = invitedEmail,
    invitedBy = invitedBy,
    token = token,
    createdAt = createdAt,
    expiresAt = expiresAt,
    acceptedAt = acceptedAt,
    consumedBy = consumedBy,
    attributes = JsonUtils.parseMap(attributes)
)

/**
 * Matching ignores case, so "manager" gives MANAGER; any unrecognised text, such as "admin", falls
 * back to MEMBER rather than failing.
 */
fun mapRole(roleString: String): UserRole {
    return when (roleString.uppercase()) {
        "OWNER" -> UserRole.OWNER
        "MANAGER" -> UserRole.MANAGER
        "ACCOUNTANT" -> UserRole.ACCOUNTANT
        "AUDITOR" -> UserRole.AUDITOR
        "MEMBER" -> UserRole.MEMBER
        else -> UserRole.MEMBER
    }
}
