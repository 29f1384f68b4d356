package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json

/** Create invite request. expires_at is nullable. */
data class CreateInviteRequest(
    @Json(name = "organization_id") val organizationId: String,
    val role: String,
    @Json(name = "max_uses") val maxUses: Int? = 1,
    @Json(name = "expires_at") val expiresAt: String? = null
)
