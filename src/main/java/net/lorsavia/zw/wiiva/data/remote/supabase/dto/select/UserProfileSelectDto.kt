/*
 * Holds a user profile row read from the database; every field is optional and defaults to null,
 * so a response missing any key still parses.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileSelectDto(
    @Json(name = "name") val name: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "display_name") val displayName: String? = null
)
