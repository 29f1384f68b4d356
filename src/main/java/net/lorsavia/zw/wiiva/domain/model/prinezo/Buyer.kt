/*
 * Buyer details in which every field, including the nested contacts and address, may be null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class Buyer(
    val buyerRegisterName: String?,
    val buyerTradeName: String?,
    val vatNumber: String?,
    val buyerTIN: String?,
    val buyerContacts: BuyerContacts?,
    val buyerAddress: BuyerAddress?
)
