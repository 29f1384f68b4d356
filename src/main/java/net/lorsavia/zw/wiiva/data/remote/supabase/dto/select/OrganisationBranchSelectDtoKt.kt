/*
 * Turns a fetched branch record into the domain OrganisationBranch and rebuilds its address and
 * contacts from key-value maps.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import app.certificates.JsonUtils
import net.lorsavia.zw.wiiva.domain.model.OrganisationBranch
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

/**
 * Address parts use safe casts, so a missing key or a non-string value becomes an empty string.
 */
fun OrganisationBranchSelectDto.toDomain() = OrganisationBranch(
    id = id,
    orgId = orgId,
    name = name,
    address = Address(
        province = address["province"] as? String ?: "",
        city     = address["city"] as? String ?: "",
        street   = address["street"] as? String ?: "",
        houseNo  = address["houseNo"] as? String ?: ""
    ),
    contacts = contacts?.let {
        // Built only when contacts is present; absent contacts stay null.
        Contacts(
            phoneNo = it["phoneNo"] as? String ?: "",
            email   = it["email"] as? String ?: ""
        )
    },
    attributes = JsonUtils.parseMap(attributes),
    createdAt = createdAt
)
