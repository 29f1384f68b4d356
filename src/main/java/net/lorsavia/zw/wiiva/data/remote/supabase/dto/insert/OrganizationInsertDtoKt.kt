/*
 * Builds the insert payload from a domain Organization and rejects it when fields the insert
 * requires are missing.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert

import net.lorsavia.zw.wiiva.domain.model.Organization

fun Organization.toInsertDto(): OrganizationInsertDto {
    // A null vatNumber yields an empty attributes map rather than null.
    return OrganizationInsertDto(
        name = this.name,
        countryCode = this.countryCode
            ?: throw IllegalArgumentException("countryCode required for insert"),
        businessType = this.businessType?.name
            ?: throw IllegalArgumentException("businessType required for insert"),
        // Only attributes with a value are sent
        attributes = mapOf("vat_number" to this.vatNumber).filterValues { it != null }
    )
}
