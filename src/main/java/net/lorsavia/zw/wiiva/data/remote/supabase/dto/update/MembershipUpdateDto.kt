package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

import com.squareup.moshi.Json

/**
 * Update DTO for membership rows.
 *
 * @property role      New role for the membership, or null to leave unchanged.
 * @property isActive  New active status; null leaves unchanged.
 */
data class MembershipUpdateDto(

    @Json(name = "role")
    val role: String? = null,

    @Json(name = "is_active")
    val isActive: Boolean? = null,
)
