/*
 * Holds one branch of an organisation, tied to it by orgId, with a required address and optional
 * contacts.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

data class OrganisationBranch(
    val id: String,
    val orgId: String,
    val name: String,
    val address: Address,
    val contacts: Contacts?,
    val attributes: Map<String, Any?>?,
    val createdAt: String
)
