package app.sync

/**
 * Represents the resolution of a sync conflict.
 *
 * @param winner The entity that won
 * @param newVersion The new version number after resolution
 * @param newLastModified The new last modified timestamp after resolution
 * @param shouldRepush Whether the winner has to be pushed to the remote again
 */
data class ConflictResolution(
    val winner: ReceiptRecord,
    val newVersion: Int,
    val newLastModified: Long,
    val shouldRepush: Boolean = true
)
