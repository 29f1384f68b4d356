/*
 * Holds one buyer as an immutable value: a required id, optional names, tax numbers, contact and
 * address fields, plus hasOverrides, cursor, version and lastModified.
 */
package net.lorsavia.zw.wiiva.domain.model

data class EffectiveBuyer(
    val id: String,
    val buyerRegisterName: String?,
    val buyerTradeName: String?,
    val vatNumber: String?,
    val buyerTIN: String?,
    val phoneNo: String?,
    val email: String?,
    val province: String?,
    val city: String?,
    val street: String?,
    val houseNo: String?,
    val district: String?,
    val hasOverrides: Boolean,
    val cursor: Long?,
    val version: Int,
    val lastModified: Long,
)
