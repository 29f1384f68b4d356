/*
 * Address whose city and street are required, while province and houseNo may be null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class Address(
    val province: String?,
    val city: String,
    val street: String,
    val houseNo: String?
)
