/*
 * Runs each print_events DAO call on the Room database. Writes go through `performSuspending` as
 * write transactions, and single reads as read-only calls. The two flows use `createFlow` on the
 * print_events table, so they query again after each change to it. The SQL sits in FormBinder and
 * ReportQuery objects chosen by number, and their untyped results are cast to the interface's
 * types.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.bridge3.FormBinder
import app.bridge3.Marker
import app.bridge3.PrintEvent
import app.bridge3.ServerSummaryRow
import app.orders.store.ReportQuery
import app.sync.EntityInsertAdapter
import kotlinx.coroutines.flow.Flow

/**
 * The print_events DAO over [database]. The statements are the query classes that the tree holds
 * for this table: FormBinder 0 to 2, ReportQuery 1 and 2, and the print_events insert adapter.
 */
class PrintEventDao_Impl(@JvmField val database: RoomDatabase) : Marker {
    /**
     * One adapter is built and reused for every insert.
     */
    private val insertAdapter = EntityInsertAdapter(23)

    override suspend fun insertOrUpdatePrintEvent(event: PrintEvent) {
        // The flags are read-only false and in-transaction true.
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, event)
        }
    }

    /**
     * The read-only call returns a count for the given hash and lower time bound.
     */
    override suspend fun countRecentHeadHashMatches(headBandHash: Long, since: Long): Int =
        performSuspending(database, true, false) { connection ->
            ReportQuery(2, headBandHash, since).invoke(connection) as Int
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getUnsyncedEvents(): List<PrintEvent> =
        performSuspending(database, true, false) { connection ->
            FormBinder(0).invoke(connection) as List<PrintEvent>
        }

    override suspend fun countUnsynced(): Int =
        performSuspending(database, true, false) { connection ->
            FormBinder(1).invoke(connection) as Int
        }

    /** One UPDATE per id, all in one transaction. */
    override suspend fun markSynced(ids: List<String>) {
        // An empty id list returns before a transaction is opened.
        if (ids.isEmpty()) return
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE print_events SET synced = 1 WHERE id = ?")
            // One prepared statement serves all ids: each id is bound, run, then reset so the next
            // bind starts clean, and `finally` closes it even when a step throws.
            try {
                for (id in ids) {
                    statement.bindText(1, id)
                    statement.step()
                    statement.reset()
                }
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The false flag means the query runs outside a transaction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun printEventsFlow(): Flow<List<PrintEvent>> =
        createFlow(database, false, arrayOf("print_events")) { connection ->
            FormBinder(2).invoke(connection) as List<PrintEvent>
        }

    /**
     * The range bounds are passed in `from`, `to` order, matching the `[from, to)` rule of the
     * interface.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getOrdersInRange(from: Long, to: Long): Flow<List<ServerSummaryRow>> =
        createFlow(database, false, arrayOf("print_events")) { connection ->
            ReportQuery(1, from, to).invoke(connection) as List<ServerSummaryRow>
        }
}
