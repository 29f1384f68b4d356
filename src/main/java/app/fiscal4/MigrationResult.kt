/*
 * Counts of migrated receipts, counters and preferences, plus an optional source device id and a
 * timestamp.
 */
package app.fiscal4

data class MigrationResult(
    val migratedReceipts: Int,
    val migratedCounters: Int,
    val migratedPreferences: Int,
    val sourceDeviceId: Int?,
    val migrationTimestamp: Long
)
