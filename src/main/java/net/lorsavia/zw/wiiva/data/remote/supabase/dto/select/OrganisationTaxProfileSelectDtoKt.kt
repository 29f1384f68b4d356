/*
 * Maps a tax profile row to the domain OrganisationTaxProfile one field at a time; nulls and the
 * attributes map pass through unchanged.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import net.lorsavia.zw.wiiva.domain.model.OrganisationTaxProfile

fun OrganisationTaxProfileSelectDto.toDomain() = OrganisationTaxProfile(
    id = id,
    orgId = orgId,
    tin = tin,
    vatNumber = vatNumber,
    countryCode = countryCode,
    status = status,
    effectiveFrom = effectiveFrom,
    updatedAt = updatedAt,
    attributes = attributes
)
