/*
 * Carries out one database step on a SQLiteConnection, chosen by opcode, with holder and
 * dispatcher supplying the DAO and the value to use. Opcodes 0 and 1 hand an entity to the
 * conflictHandler of the DAO in holder and return its result. Opcode 2 reads every sync_outbox row
 * of one entity type, oldest first. ConflictStrategyParser builds it with opcode 0 and
 * ConflictPolicyHolder with opcode 1, then runs it through performSuspending. A holder, dispatcher
 * or receiver of the wrong type throws ClassCastException, and any other opcode throws
 * IllegalArgumentException.
 */
package app.sync

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// The database steps of the conflict, dead-letter and outbox DAOs that R8 merged into
// ActionDispatcher (opcodes 0 to 2), under their own class: 0 stores a conflict, 1 a dead letter,
// 2 reads the outbox entries of one entity type.
@Suppress("UNCHECKED_CAST")
class ConflictAndOutboxStatements(
    private val holder: Any?,
    private val opcode: Int,
    private val dispatcher: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? = when (opcode) {
        // The cast of holder picks the DAO. Opcode 0 needs a ConflictStrategyParser and a
        // ConflictEntity, and opcode 1 needs a ConflictPolicyHolder and a DeadLetter.
        0 -> (holder as ConflictStrategyParser).conflictHandler.insertAndReturnId(
            receiver as SQLiteConnection,
            dispatcher as ConflictEntity,
        )
        1 -> (holder as ConflictPolicyHolder).conflictHandler.insertAndReturnId(
            receiver as SQLiteConnection,
            dispatcher as DeadLetter,
        )
        2 -> {
            // For opcode 2, holder is the entity type to match. dispatcher is the OutboxWriter
            // whose parseOperation turns each stored operation text into its value.
            val target = holder as String
            val queue = dispatcher as OutboxWriter
            val connection = receiver as SQLiteConnection
            val statement = connection.prepare(
                "SELECT * FROM sync_outbox WHERE entityType = ? ORDER BY createdAt ASC",
            )
            val out = mutableListOf<OutboxEntity>()
            try {
                // The type is bound to the single placeholder at position 1. A type with no rows
                // gives an empty list.
                statement.bindText(1, target)
                // Indices are looked up by name once, before stepping, and reused for every row. A
                // column missing from the result makes getColumnIndexOrThrow throw.
                val idIdx = getColumnIndexOrThrow(statement, "id")
                val entityUuidIdx = getColumnIndexOrThrow(statement, "entityUuid")
                val entityTypeIdx = getColumnIndexOrThrow(statement, "entityType")
                val operationIdx = getColumnIndexOrThrow(statement, "operation")
                val payloadIdx = getColumnIndexOrThrow(statement, "payload")
                val baseVersionIdx = getColumnIndexOrThrow(statement, "baseVersion")
                val baseLastModifiedIdx = getColumnIndexOrThrow(statement, "baseLastModified")
                val updatedByIdx = getColumnIndexOrThrow(statement, "updatedBy")
                val deviceUUIDIdx = getColumnIndexOrThrow(statement, "deviceUUID")
                val createdAtIdx = getColumnIndexOrThrow(statement, "createdAt")
                val retryCountIdx = getColumnIndexOrThrow(statement, "retryCount")
                val lastErrorIdx = getColumnIndexOrThrow(statement, "lastError")
                while (statement.step()) {
                    // Only updatedBy, deviceUUID and lastError are checked for NULL, and they come
                    // through as null. The other columns are read directly, and baseVersion and
                    // retryCount are narrowed from Long with toInt.
                    out.add(
                        OutboxEntity(
                            id = statement.getLong(idIdx),
                            entityUuid = statement.getText(entityUuidIdx),
                            entityType = statement.getText(entityTypeIdx),
                            operation = queue.parseOperation(statement.getText(operationIdx)),
                            payload = statement.getText(payloadIdx),
                            baseVersion = statement.getLong(baseVersionIdx).toInt(),
                            baseLastModified = statement.getLong(baseLastModifiedIdx),
                            updatedBy = if (statement.isNull(updatedByIdx)) null else statement.getText(updatedByIdx),
                            deviceUUID = if (statement.isNull(deviceUUIDIdx)) null else statement.getText(deviceUUIDIdx),
                            createdAt = statement.getLong(createdAtIdx),
                            retryCount = statement.getLong(retryCountIdx).toInt(),
                            lastError = if (statement.isNull(lastErrorIdx)) null else statement.getText(lastErrorIdx),
                        ),
                    )
                }
            } finally {
                // Closing in finally frees the statement even when a lookup, a step or
                // parseOperation throws.
                statement.close()
            }
            out
        }
        else -> throw IllegalArgumentException("ConflictAndOutboxStatements has no opcode $opcode")
    }
}
