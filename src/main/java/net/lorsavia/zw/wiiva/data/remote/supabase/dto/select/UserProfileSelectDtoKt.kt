/*
 * Converts a profile row into the domain UserProfile, copying all five fields unchanged, nulls
 * included.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import net.lorsavia.zw.wiiva.domain.model.UserProfile

fun UserProfileSelectDto.toDomain() = UserProfile(
    name = this.name,
    email = this.email,
    avatarUrl = this.avatarUrl,
    phoneNumber = this.phoneNumber,
    displayName = this.displayName
)
