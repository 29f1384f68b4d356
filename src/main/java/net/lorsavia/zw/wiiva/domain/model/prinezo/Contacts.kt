/*
 * Pairs a phone number and an email address, either of which may be null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class Contacts(
    val phoneNo: String?,
    val email: String?
)
