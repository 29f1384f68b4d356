package app.sync

import androidx.sqlite.SQLiteConnection
import tc.c

/**
 * Runs one of the [OutboxWriter] adapter operations for [payload] on a connection;
 * [branch] selects which one.
 */
class DatabaseTransactionAction(
    private val database: OutboxWriter,
    private val payload: OutboxEntity,
    private val branch: Int
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Branch 0 deletes and returns the adapter's result. Every other value inserts and returns
        // Unit.
        when (branch) {
            0 -> {
                return database.deleteById.d(connection, payload)
            }

            else -> {
                database.insertAdapter.c(connection, payload)
                return Unit
            }
        }
    }
}
