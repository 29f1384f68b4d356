/*
 * Holds the outcome of accepting an invite; only success lacks a default, and the other fields are
 * nullable.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json

data class AcceptInviteResponse(
    val success: Boolean,
    val error: String? = null,
    @Json(name = "organization_id") val organizationId: String? = null,
    val role: String? = null
)
