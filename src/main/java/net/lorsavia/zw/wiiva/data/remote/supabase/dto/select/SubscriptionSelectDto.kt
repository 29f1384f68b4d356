/*
 * Holds one subscription row read from the database, mapping snake_case JSON keys to properties;
 * id, org_id, tier and status are required, the rest nullable.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json

data class SubscriptionSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "tier") val tier: String,
    @Json(name = "status") val status: String,
    @Json(name = "expires_at") val expiresAt: String?,
    @Json(name = "features") val features: List<String>?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
)
