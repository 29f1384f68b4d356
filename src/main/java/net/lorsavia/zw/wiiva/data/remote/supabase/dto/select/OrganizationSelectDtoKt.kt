/*
 * Builds the domain Organization from a row; vatNumber comes from attributes["vat_number"] and is
 * null if absent or not a string.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import net.lorsavia.zw.wiiva.domain.model.Organization

fun OrganizationSelectDto.toDomain(): Organization =
    Organization(
        id = id,
        name = name,
        vatNumber = attributes?.get("vat_number") as? String,
        businessType = businessType,
        createdAt = createdAt,
        countryCode = countryCode,
    )
