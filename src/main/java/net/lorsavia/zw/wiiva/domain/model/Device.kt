/*
 * Device record: optional organization, name and Prinezo id, plus creation and update times.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.util.Date

data class Device(
    val deviceUUID: String,
    val organizationId: String?,
    val deviceName: String?,
    val isPrinezoActivated: Boolean,
    val prinezoDeviceId: Int?,
    val createdAt: Date,
    val updatedAt: Date
)
