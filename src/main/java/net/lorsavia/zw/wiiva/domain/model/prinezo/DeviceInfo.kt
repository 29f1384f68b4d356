/*
 * Holds a device's numeric id, serial number, model name and model version, none nullable.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class DeviceInfo(
    val deviceId: Int,
    val serialNumber: String,
    val modelName: String,
    val modelVersion: String
)
