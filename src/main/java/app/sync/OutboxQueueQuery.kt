/*
 * Reads every row of sync_outbox, ordered by createdAt ascending, and returns them as a
 * MutableList<OutboxEntity>, but only when kind is 0. The captured value must be the OutboxWriter
 * whose parseOperation turns the stored operation text into an OutboxOperation. The argument of
 * invoke is the connection that prepares the statement. Columns are read by fixed position in the
 * order of the SELECT list, and the statement is closed in a finally block whether reading
 * succeeds or throws. Any other kind throws IllegalArgumentException.
 */
package app.sync

import e8.A0
import e8.c0
import e8.w0

// The outbox DAO's query of every queued change, oldest first, that R8 merged into MultiFunction
// (kind 0), under its own class.
class OutboxQueueQuery(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {

    /**
     * The casts of captured and arg throw ClassCastException when other types are passed. When the
     * table has no rows, the result is an empty list, not null.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val _d = captured as OutboxWriter
                val connection = arg as e8.a_2
                // The fixed indexes 0 to 11 below hold only for this exact column order. Adding,
                // removing or reordering a column here means renumbering them and the OutboxEntity
                // arguments to match.
                val stmt = connection.A0("SELECT `sync_outbox`.`id` AS `id`, `sync_outbox`.`entityUuid` AS `entityUuid`, `sync_outbox`.`entityType` AS `entityType`, `sync_outbox`.`operation` AS `operation`, `sync_outbox`.`payload` AS `payload`, `sync_outbox`.`baseVersion` AS `baseVersion`, `sync_outbox`.`baseLastModified` AS `baseLastModified`, `sync_outbox`.`updatedBy` AS `updatedBy`, `sync_outbox`.`deviceUUID` AS `deviceUUID`, `sync_outbox`.`createdAt` AS `createdAt`, `sync_outbox`.`retryCount` AS `retryCount`, `sync_outbox`.`lastError` AS `lastError` FROM sync_outbox ORDER BY createdAt ASC")
                try {
                    // Positions are hard-coded instead of looked up by column name, so they are
                    // correct only for the statement prepared above.
                    val _cursorIndexOfId = 0
                    val _cursorIndexOfEntityUuid = 1
                    val _cursorIndexOfEntityType = 2
                    val _cursorIndexOfOperation = 3
                    val _cursorIndexOfPayload = 4
                    val _cursorIndexOfBaseVersion = 5
                    val _cursorIndexOfBaseLastModified = 6
                    val _cursorIndexOfUpdatedBy = 7
                    val _cursorIndexOfDeviceUUID = 8
                    val _cursorIndexOfCreatedAt = 9
                    val _cursorIndexOfRetryCount = 10
                    val _cursorIndexOfLastError = 11
                    val _result = mutableListOf<OutboxEntity>()
                    // Runs once per row for as long as stmt.w0() returns true. Rows are appended
                    // in the createdAt order the query gives.
                    while (stmt.w0()) {
                        val _item: OutboxEntity
                        val _tmpId: Long
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        val _tmpEntityUuid: String
                        _tmpEntityUuid = stmt.c0(_cursorIndexOfEntityUuid)
                        val _tmpEntityType: String
                        _tmpEntityType = stmt.c0(_cursorIndexOfEntityType)
                        val _tmpOperation: OutboxOperation
                        val _tmp: String
                        // The operation is stored as text and only becomes an OutboxEntity value
                        // through the captured OutboxWriter. What happens to a name that does not
                        // parse is up to parseOperation.
                        _tmp = stmt.c0(_cursorIndexOfOperation)
                        _tmpOperation = _d.parseOperation(_tmp)
                        val _tmpPayload: String
                        _tmpPayload = stmt.c0(_cursorIndexOfPayload)
                        val _tmpBaseVersion: Int
                        // The column is read as a Long and narrowed with toInt, so a stored value
                        // above Int.MAX_VALUE wraps: 2147483648 becomes -2147483648.
                        _tmpBaseVersion = stmt.getLong(_cursorIndexOfBaseVersion).toInt()
                        val _tmpBaseLastModified: Long
                        _tmpBaseLastModified = stmt.getLong(_cursorIndexOfBaseLastModified)
                        // updatedBy, deviceUUID and lastError are the nullable fields. Each is
                        // checked with isNull before it is read, so SQL NULL becomes Kotlin null.
                        val _tmpUpdatedBy: String?
                        if (stmt.isNull(_cursorIndexOfUpdatedBy)) {
                            _tmpUpdatedBy = null
                        } else {
                            _tmpUpdatedBy = stmt.c0(_cursorIndexOfUpdatedBy)
                        }
                        val _tmpDeviceUUID: String?
                        if (stmt.isNull(_cursorIndexOfDeviceUUID)) {
                            _tmpDeviceUUID = null
                        } else {
                            _tmpDeviceUUID = stmt.c0(_cursorIndexOfDeviceUUID)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = stmt.getLong(_cursorIndexOfCreatedAt)
                        val _tmpRetryCount: Int
                        // Narrowed from Long the same way as baseVersion.
                        _tmpRetryCount = stmt.getLong(_cursorIndexOfRetryCount).toInt()
                        val _tmpLastError: String?
                        if (stmt.isNull(_cursorIndexOfLastError)) {
                            _tmpLastError = null
                        } else {
                            _tmpLastError = stmt.c0(_cursorIndexOfLastError)
                        }
                        // The arguments are positional and must follow the parameter order of the
                        // OutboxEntity constructor.
                        _item = OutboxEntity(_tmpId,_tmpEntityUuid,_tmpEntityType,_tmpOperation,_tmpPayload,_tmpBaseVersion,_tmpBaseLastModified,_tmpUpdatedBy,_tmpDeviceUUID,_tmpCreatedAt,_tmpRetryCount,_tmpLastError)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a read or parseOperation
                    // throws partway through the rows.
                    stmt.close()
                }
            }
            else -> throw IllegalArgumentException("OutboxQueueQuery has no kind $kind")
        }
    }
}
