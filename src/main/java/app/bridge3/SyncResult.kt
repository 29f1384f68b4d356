/*
 * Records the last sync attempt's time, outcome and message; each is null when nothing usable was
 * stored.
 */
package app.bridge3

data class SyncResult(
    val lastAttemptAt: Long?,
    val success: Boolean?,
    val message: String?
)
