/*
 * Holds taxpayer and branch details for a device operation and maps the branch Address and
 * Contacts values to their response DTOs, field by field.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import net.lorsavia.zw.wiiva.data.dto.response.AddressDto
import net.lorsavia.zw.wiiva.data.dto.response.ContactsDto

/**
 * Represents taxpayer and branch information.
 */
data class TaxpayerInfo(
    val operationId: String,
    val taxPayerName: String,
    val taxPayerTIN: String,
    val vatNumber: String?,
    val deviceBranchName: String,
    val deviceBranchAddress: Address,
    val deviceBranchContacts: Contacts?
)

/**
 * Copies province, city, street and house number into the DTO unchanged.
 */
fun Address.toDto(): AddressDto = AddressDto(
    province = province,
    city = city,
    street = street,
    houseNo = houseNo
)

/**
 * Passes phone number and email through as they are.
 */
fun Contacts.toDto(): ContactsDto = ContactsDto(
    phoneNo = phoneNo,
    email = email
)
