/*
 * Holds an organisation's tax identifiers, linked by orgId; only id, orgId and updatedAt are
 * non-null.
 */
package net.lorsavia.zw.wiiva.domain.model

data class OrganisationTaxProfile(
    val id: String,
    val orgId: String,
    val tin: String?,
    val vatNumber: String?,
    val countryCode: String?,
    val status: String?,
    val effectiveFrom: String?,
    val updatedAt: String,
    val attributes: Map<String, Any?>?
)
