/*
 * Only two modes exist, ONLINE and OFFLINE, so any `when` over them covers both.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

enum class DeviceOperatingMode {
    ONLINE,
    OFFLINE
}
