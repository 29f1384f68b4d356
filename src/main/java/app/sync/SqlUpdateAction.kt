/*
 * Holds the connection-level UPDATE bodies that are run through Room, one per kind. Each one
 * prepares its statement, binds its values, steps once and closes the statement in finally. Kinds
 * 0 and 1 touch sync_outbox and accept a null text, kinds 2 and 3 touch exchange_rates and
 * purchase_receipts, and kind 4 and every other value touch workspec. Only kind 4 returns a
 * changed-row count; the rest return Unit.
 */
package app.sync

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Runs one of several parameterized UPDATE statements, selected by [kind],
 * binding [value] and [text] to its placeholders.
 */
class SqlUpdateAction(
    val value: Long,
    val text: String?,
    val kind: Int,
) : (SQLiteConnection) -> Any {

    /**
     * Same action with text given first; the arguments are swapped into the primary order, so
     * SqlUpdateAction("x", 5L, 1) builds the same as SqlUpdateAction(5L, "x", 1).
     */
    constructor(text: String?, value: Long, kind: Int) : this(value, text, kind)

    override fun invoke(connection: SQLiteConnection): Any {
        when (kind) {
            0 -> {
                val statement = connection.prepare("UPDATE sync_outbox SET retryCount = retryCount + 1, lastError = ? WHERE id = ?")
                try {
                    // A null text binds SQL NULL, which clears lastError.
                    if (text == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, text)
                    }
                    statement.bindLong(2, value)
                    statement.step()
                    // Returning inside try still runs finally, so the statement closes both on
                    // success and when binding or step throws.
                    return Unit
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val statement = connection.prepare("UPDATE sync_outbox SET lastError = ? WHERE id = ?")
                try {
                    if (text == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, text)
                    }
                    statement.bindLong(2, value)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val statement = connection.prepare("UPDATE exchange_rates SET deletedAt = ? WHERE uuid = ?")
                try {
                    statement.bindLong(1, value)
                    // text!! throws NullPointerException before step when text is null, so kinds 2
                    // to 5 need a non-null text; here value is the deletedAt time and text the
                    // uuid.
                    statement.bindText(2, text!!)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val statement = connection.prepare("UPDATE purchase_receipts SET category = ? WHERE id = ?")
                try {
                    // Here text is the new category and value the row id, the reverse of the
                    // workspec kinds.
                    statement.bindText(1, text!!)
                    statement.bindLong(2, value)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val statement = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
                try {
                    statement.bindLong(1, value)
                    statement.bindText(2, text!!)
                    statement.step()
                    // Only this kind reports how many rows the UPDATE changed, e.g. 0 when no
                    // workspec has that id.
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Any kind outside 0 to 4, negative ones included, lands here.
                val statement = connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
                try {
                    statement.bindLong(1, value)
                    statement.bindText(2, text!!)
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
        }
    }
}
