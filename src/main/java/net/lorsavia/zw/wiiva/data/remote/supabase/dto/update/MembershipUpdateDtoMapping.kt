@file:JvmName("MembershipUpdateDtoKt")

package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

/** Map to an update payload; only non-null fields are included. */
fun MembershipUpdateDto.toUpdateMap(): Map<String, Any?> = buildMap {
    role?.let     { put("role", it) }
    // False is non-null, so deactivation is included rather than skipped.
    isActive?.let { put("is_active", it) }
}
