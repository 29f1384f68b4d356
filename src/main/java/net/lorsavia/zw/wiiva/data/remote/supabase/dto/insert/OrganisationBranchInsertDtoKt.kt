/*
 * Flattens Address and Contacts into camelCase-keyed string maps, the shapes
 * OrganisationBranchInsertDto takes for address and contacts; null values stay in the map as
 * entries.
 */
@file:JvmName("OrganisationBranchInsertDtoKt")

package net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert

import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

fun Address.toMap(): Map<String, String?> = mapOf(
    "province" to province,
    "city" to city,
    "street" to street,
    "houseNo" to houseNo
)

fun Contacts.toMap(): Map<String, String?> = mapOf(
    "phoneNo" to phoneNo,
    "email" to email
)
