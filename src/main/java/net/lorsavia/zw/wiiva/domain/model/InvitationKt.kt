/*
 * Converts an Invitation into an InvitationSelectDto, storing the role as its enum name and
 * attributes as JSON text.
 */
package net.lorsavia.zw.wiiva.domain.model

import app.certificates.JsonUtils
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.InvitationSelectDto

fun Invitation.toDto(): InvitationSelectDto {
    val id = this.id
    val orgId = this.orgId
    // The enum constant name is stored, so renaming a UserRole constant changes the stored value.
    val role = this.intendedRole.name
    val invitedEmail = this.invitedEmail
    val invitedBy = this.invitedBy
    val token = this.token
    val createdAt = this.createdAt
    val expiresAt = this.expiresAt
    val acceptedAt = this.acceptedAt
    val consumedBy = this.consumedBy
    val attributes = this.attributes
    // Serialized attributes; null when absent or when serialization fails
    val attributesJson: String? = if (attributes != null) {
        try {
            JsonUtils.mapAdapter.value.toJson(attributes)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
    // Arguments are positional, so their order must match the DTO constructor's parameter order.
    return InvitationSelectDto(id, orgId, role, invitedEmail, invitedBy, token, createdAt, expiresAt, acceptedAt, consumedBy, attributesJson)
}
