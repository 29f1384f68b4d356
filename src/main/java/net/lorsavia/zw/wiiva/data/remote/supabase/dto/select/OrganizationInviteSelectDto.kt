/*
 * Moshi-bound shape of an organisation invite row, with JSON names given only where they differ
 * from the property name.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json

/**
 * maxUses and expiresAt are nullable, while currentUses is not.
 */
data class OrganizationInviteSelectDto(
    val id: String,
    @Json(name = "organization_id") val organizationId: String,
    @Json(name = "created_by_user_id") val createdByUserId: String,
    val role: String,
    val status: String,
    val token: String,
    @Json(name = "max_uses") val maxUses: Int?,
    @Json(name = "current_uses") val currentUses: Int,
    @Json(name = "expires_at") val expiresAt: String?,
    @Json(name = "created_at") val createdAt: String
)
