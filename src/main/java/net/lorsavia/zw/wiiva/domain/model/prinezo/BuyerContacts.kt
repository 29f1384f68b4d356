/*
 * Buyer phone number and email, either of which may be null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class BuyerContacts(
    val phoneNo: String?,
    val email: String?
)
