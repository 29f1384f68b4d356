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
        // Branch 0 inserts and returns the new row id. Every other value updates the stored row
        // and returns Unit.
        when (branch) {
            0 -> {
                return database.insertAdapter.insertAndReturnId(connection, payload)
            }

            else -> {
                database.updateAdapter.handle(connection, payload)
                return Unit
            }
        }
    }
}
