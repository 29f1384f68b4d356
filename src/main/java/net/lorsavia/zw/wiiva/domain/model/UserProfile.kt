/*
 * Holds a user's profile fields, all optional and null by default, and turns them into the select
 * DTO by copying each field across by name.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.UserProfileSelectDto

data class UserProfile(
    val name: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val phoneNumber: String? = null,
    val displayName: String? = null
)

/**
 * Null fields are passed through to the DTO as null, with no defaults filled in.
 */
fun UserProfile.toDto(): UserProfileSelectDto {
    return UserProfileSelectDto(
        name = this.name,
        email = this.email,
        avatarUrl = this.avatarUrl,
        phoneNumber = this.phoneNumber,
        displayName = this.displayName
    )
}
