package app.orders.store

import androidx.room.util.performSuspending
import app.db.entity.CursorSequenceEntity
import app.db.queries.QueryDispatcher

// The cursor_sequence DAO calls (AttachmentRemoteSource): the next sync cursor of each table.

/** The next cursor stored for the table, or null when none is stored yet. */
suspend fun AttachmentRemoteSource.readSequence(tableName: String): Long? =
    performSuspending(lock, true, false, QueryDispatcher(tableName, 22)) as Long?

/** Stores the table's next cursor, replacing the one stored before. */
suspend fun AttachmentRemoteSource.saveSequence(sequence: CursorSequenceEntity) {
    performSuspending(lock, false, true) { client.insert(it, sequence) }
}
