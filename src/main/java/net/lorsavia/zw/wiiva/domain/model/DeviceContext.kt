/*
 * Bundles a device with its optional organization, its Prinezo configuration and details of the
 * current user.
 */
package net.lorsavia.zw.wiiva.domain.model

import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * Role, authentication and sync values may be null and need handling.
 */
data class DeviceContext(
    val device: Device,
    val organization: Organization?,
    val prinezoConfig: PrinezoDeviceConfig?,
    // Current user info
    val currentUserId: String,
    val currentUserRole: UserRole?,
    val isAuthenticated: Boolean?,
    val isSyncEnabled: Boolean?
)
