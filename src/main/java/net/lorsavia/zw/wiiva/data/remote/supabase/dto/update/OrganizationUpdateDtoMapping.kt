@file:JvmName("OrganizationUpdateDtoKt")

package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

/** Map to an update payload; only non-null fields are included. */
fun OrganizationUpdateDto.toUpdateMap(): Map<String, Any?> = buildMap {
    // Null always means leave unchanged, so no column can be cleared here.
    name?.let        { put("name",         it) }
    countryCode?.let { put("country_code", it) }
    attributes?.let  { put("attributes",   it) }
}
