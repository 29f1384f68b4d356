/*
 * Describes an organisation with its owner's user id, required business type and optional address
 * and contacts; timestamps use java.util.Date.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts
import java.util.Date

data class OrganizationConfig(
    val id: String,
    val name: String,
    val ownerUserId: String,
    val businessType: BusinessType,
    val address: Address?,
    val contacts: Contacts?,
    val createdAt: Date,
    val updatedAt: Date
)
