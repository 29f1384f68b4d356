package dao

import app.bridge3.PrintEvent
import app.bridge3.ServerSummaryRow
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the print bridge's print_events table. The dependency graph hands it out as
 * app.bridge3.Marker, which extends this interface; PrintEventDao_Impl implements it.
 */
interface PrintEventDao {
    /** Stores a relayed print, replacing a row with the same id. */
    suspend fun insertOrUpdatePrintEvent(event: PrintEvent)

    /** Prints whose head-band hash equals [headBandHash], received at or after [since]. */
    suspend fun countRecentHeadHashMatches(headBandHash: Long, since: Long): Int

    /** At most 50 rows not yet uploaded, oldest first. */
    suspend fun getUnsyncedEvents(): List<PrintEvent>

    /** How many rows are not yet uploaded. */
    suspend fun countUnsynced(): Int

    /** Flags the rows with these ids as uploaded. */
    suspend fun markSynced(ids: List<String>)

    /** The 500 newest rows, newest first, re-emitted whenever the table changes. */
    fun printEventsFlow(): Flow<List<PrintEvent>>

    /** Per-server counts for prints received in [from, to), DRAWER kicks left out. */
    fun getOrdersInRange(from: Long, to: Long): Flow<List<ServerSummaryRow>>
}
