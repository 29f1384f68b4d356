package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

/** Manually entered device configuration. */
data class ManualDeviceConfig(
    val name: String,
    val address: Address,
    val contacts: Contacts?,
    val tin: String?,
)
