@file:JvmName("OrganisationBranchUpdateDtoKt")

package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

/** Map to an update payload; only non-null fields are included. */
fun OrganisationBranchUpdateDto.toUpdateMap(): Map<String, Any?> = buildMap {
    name?.let       { put("name",       it) }
    address?.let    { put("address",    it) }
    contacts?.let   { put("contacts",   it) }
    attributes?.let { put("attributes", it) }
}

/**
 * Builds the Map<String, String?> shape the address field takes, always with exactly these four
 * camelCase keys.
 */
internal fun Address.toMap(): Map<String, String?> = mapOf(
    "province" to province,
    "city"     to city,
    "street"   to street,
    "houseNo"  to houseNo,
)

/**
 * The same shape for the contacts field.
 */
internal fun Contacts.toMap(): Map<String, String?> = mapOf(
    "phoneNo" to phoneNo,
    "email"   to email,
)
