package net.lorsavia.zw.wiiva.domain.usecase

/**
 * Data class for device migration
 */
@androidx.annotation.Keep
data class DeviceMigrationData(
    val receipts: List<net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity>,
    val fiscalCounters: List<net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity>,
    val preferences: List<net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity>,
    val deviceCertificate: String?,
    val privateKey: String?,
    val publicKey: String?,
    val serverCertificate: String?,
    val migrationTimestamp: Long,
    val sourceDeviceId: Int?
)
