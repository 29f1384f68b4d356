/*
 * Buyer address in which every part, including district, may be null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class BuyerAddress(
    val province: String?,
    val city: String?,
    val street: String?,
    val houseNo: String?,
    val district: String?
)
