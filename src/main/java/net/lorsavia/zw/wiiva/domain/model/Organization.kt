/*
 * Describes an organisation; fields besides id and name may be null.
 */
package net.lorsavia.zw.wiiva.domain.model

data class Organization(
    val id: String,
    val name: String,
    val vatNumber: String?,
    val businessType: BusinessType?,
    val createdAt: String?,
    val countryCode: String?
)
