/*
 * Holds a case number and two captured strings, and when invoked either runs one fixed
 * parameterized SQL statement on the connection passed in, or for case 3 applies
 * matchesCurrencyAndType to a PriceEntry. Every SQL case follows the same pattern. It gets a
 * statement from the connection through A0 and binds first to position 1 and second to position 2
 * with L (or with n for a null first in cases 6 and 7). It then passes each needed column name to
 * ea_2.c, reads rows, and closes the statement in a finally block. Read cases return a list, a
 * Boolean, or one entity or null, and update cases return Unit; nothing is kept between calls
 * beyond the three constructor fields.
 */
package app.sync

import app.db.entity.BalanceAccountEntity
import app.db.entity.CredentialEntity
import app.db.entity.PriceEntry
import net.lorsavia.zw.wiiva.domain.model.matchesCurrencyAndType
import app.printsync.ea_2
import e8.A0
import e8.L
import e8.c0
import e8.n
import e8.w0

/**
 * Runs one of the sync-conflict, outbox, balance, credential, sync-status and receipt statements, or
 * the price entry filter (case 3), chosen by [caseId], using the two captured strings [first] and
 * [second].
 */
class SyncQueryFunction(
    @JvmField val caseId: Int,
    unused: Any?,
    @JvmField val first: String?,
    @JvmField val second: String?,
) : (Any?) -> Any? {

    /**
     * Takes the strings first and the case number in the middle, and passes null for the ignored
     * second primary parameter; for example SyncQueryFunction("a", 4, "b") gives caseId 4, first
     * "a" and second "b".
     */
    constructor(first: String?, caseId: Int, second: String?) : this(caseId, null, first, second)

    /**
     * p0 is a connection for the SQL cases and a PriceEntry for case 3; any other type throws
     * ClassCastException. Cases 0 to 5 and 8 require both strings. Cases 6 and 7 require only second.
     */
    override fun invoke(p0: Any?): Any? {
        // Each branch casts p0 before asking for a statement, so a wrong argument type throws
        // ClassCastException before any statement exists that would need closing.
        return when (caseId) {
            0 -> {
                // Case 0 returns every conflict for the entity, newest timestamp first; an entity
                // with no conflicts yields an empty list, not null.
                val sql = "SELECT * FROM sync_conflicts WHERE entityUuid = ? AND entityType = ? ORDER BY timestamp DESC"
                val connection = p0 as e8.a_2
                // A0 is called outside the try, so the finally block only ever closes a statement
                // that was actually returned.
                val ptr = connection.A0(sql)
                try {
                    // The !! checks run inside the try, so a null first or second throws
                    // NullPointerException after the statement exists, and the finally block still
                    // closes it.
                    ptr.L(1, first!!)
                    ptr.L(2, second!!)
                    // ea_2.c is called once per column name before the loop, and the returned
                    // values serve as the indices for every row read below.
                    val idIdx = ea_2.c(ptr, "id")
                    val entityUuidIdx = ea_2.c(ptr, "entityUuid")
                    val entityTypeIdx = ea_2.c(ptr, "entityType")
                    val localVersionIdx = ea_2.c(ptr, "localVersion")
                    val remoteVersionIdx = ea_2.c(ptr, "remoteVersion")
                    val resolutionIdx = ea_2.c(ptr, "resolution")
                    val timestampIdx = ea_2.c(ptr, "timestamp")
                    val descriptionIdx = ea_2.c(ptr, "description")
                    val notifiedIdx = ea_2.c(ptr, "notified")
                    val deviceUUIDIdx = ea_2.c(ptr, "deviceUUID")
                    val result = ArrayList<ConflictEntity>()
                    // Each pass builds one ConflictEntity, so the list holds one element for each
                    // time w0 returns true.
                    while (ptr.w0()) {
                        val id = ptr.getLong(idIdx)
                        val entityUuid = ptr.c0(entityUuidIdx)
                        val entityType = ptr.c0(entityTypeIdx)
                        // Versions are read with getLong and narrowed with toInt, which keeps only
                        // the low 32 bits of a larger stored value.
                        val localVersion = ptr.getLong(localVersionIdx).toInt()
                        val remoteVersion = ptr.getLong(remoteVersionIdx).toInt()
                        // The stored resolution text is turned into a value by
                        // ConflictStrategyParser.parseConflictStrategy instead of being kept as a
                        // raw string.
                        val resolution = ConflictStrategyParser.parseConflictStrategy(ptr.c0(resolutionIdx))
                        val timestamp = ptr.getLong(timestampIdx)
                        // description and deviceUUID are checked with isNull first, so SQL NULL
                        // becomes Kotlin null; the other text columns go straight to c0.
                        val description = if (ptr.isNull(descriptionIdx)) null else ptr.c0(descriptionIdx)
                        // notified is stored as an integer: any non-zero value, such as 1 or 2,
                        // maps to true, and only 0 maps to false.
                        val notified = ptr.getLong(notifiedIdx).toInt() != 0
                        val deviceUUID = if (ptr.isNull(deviceUUIDIdx)) null else ptr.c0(deviceUUIDIdx)
                        val value = ConflictEntity(
                            id,
                            entityUuid,
                            entityType,
                            localVersion,
                            remoteVersion,
                            resolution,
                            timestamp,
                            description,
                            notified,
                            deviceUUID
                        )
                        result.add(value)
                    }
                    result
                } finally {
                    ptr.close()
                }
            }

            1 -> {
                // Case 1 asks whether any outbox row exists for the entity; EXISTS yields one
                // column holding 0 or 1, read at index 0.
                val sql = "SELECT EXISTS(SELECT 1 FROM sync_outbox WHERE entityUuid = ? AND entityType = ?)"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                try {
                    ptr.L(1, first!!)
                    ptr.L(2, second!!)
                    // When w0 returns false the result is false, so this branch never returns
                    // null.
                    if (ptr.w0()) {
                        ptr.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    ptr.close()
                }
            }

            2 -> {
                // Case 2 maps only the first matching row: w0 is checked once, any further
                // matching rows are ignored, and no row gives null.
                val sql = "SELECT * FROM sync_outbox WHERE entityUuid = ? AND entityType = ?"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                try {
                    ptr.L(1, first!!)
                    ptr.L(2, second!!)
                    val idIdx = ea_2.c(ptr, "id")
                    val entityUuidIdx = ea_2.c(ptr, "entityUuid")
                    val entityTypeIdx = ea_2.c(ptr, "entityType")
                    val operationIdx = ea_2.c(ptr, "operation")
                    val payloadIdx = ea_2.c(ptr, "payload")
                    val baseVersionIdx = ea_2.c(ptr, "baseVersion")
                    val baseLastModifiedIdx = ea_2.c(ptr, "baseLastModified")
                    val updatedByIdx = ea_2.c(ptr, "updatedBy")
                    val deviceUUIDIdx = ea_2.c(ptr, "deviceUUID")
                    val createdAtIdx = ea_2.c(ptr, "createdAt")
                    val retryCountIdx = ea_2.c(ptr, "retryCount")
                    val lastErrorIdx = ea_2.c(ptr, "lastError")
                    val hasRow = ptr.w0()
                    if (hasRow) {
                        val id = ptr.getLong(idIdx)
                        val entityUuid = ptr.c0(entityUuidIdx)
                        val entityType = ptr.c0(entityTypeIdx)
                        // The parsed value is not used; every row maps to UPSERT.
                        OutboxWriter.parseOperation(ptr.c0(operationIdx))
                        val operation = OutboxOperation.UPSERT
                        val payload = ptr.c0(payloadIdx)
                        // baseVersion and retryCount are narrowed from Long to Int in the same way
                        // as the versions in case 0.
                        val baseVersion = ptr.getLong(baseVersionIdx).toInt()
                        val baseLastModified = ptr.getLong(baseLastModifiedIdx)
                        val updatedBy = if (ptr.isNull(updatedByIdx)) null else ptr.c0(updatedByIdx)
                        val deviceUUID = if (ptr.isNull(deviceUUIDIdx)) null else ptr.c0(deviceUUIDIdx)
                        val createdAt = ptr.getLong(createdAtIdx)
                        val retryCount = ptr.getLong(retryCountIdx).toInt()
                        val lastError = if (ptr.isNull(lastErrorIdx)) null else ptr.c0(lastErrorIdx)
                        OutboxEntity(
                            id,
                            entityUuid,
                            entityType,
                            operation,
                            payload,
                            baseVersion,
                            baseLastModified,
                            updatedBy,
                            deviceUUID,
                            createdAt,
                            retryCount,
                            lastError
                        )
                    } else {
                        null
                    }
                } finally {
                    ptr.close()
                }
            }

            // Case 3 needs no connection; p0 must be a PriceEntry, and first and second are passed
            // in that order, so swapping them in the constructor swaps them here.
            3 -> matchesCurrencyAndType(first!!, second!!, p0 as PriceEntry)

            4 -> {
                // Case 4 looks up one balance account by customer and currency; like case 2 it
                // maps only the first row and yields null when there is none.
                val sql = "SELECT * FROM balance_accounts WHERE customerUuid = ? AND currency = ?"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                try {
                    ptr.L(1, first!!)
                    ptr.L(2, second!!)
                    val idIdx = ea_2.c(ptr, "id")
                    val uuidIdx = ea_2.c(ptr, "uuid")
                    val customerUuidIdx = ea_2.c(ptr, "customerUuid")
                    val currencyIdx = ea_2.c(ptr, "currency")
                    val statusIdx = ea_2.c(ptr, "status")
                    val organisationIdIdx = ea_2.c(ptr, "organisationId")
                    val deviceUUIDIdx = ea_2.c(ptr, "deviceUUID")
                    val cursorIdx = ea_2.c(ptr, "cursor")
                    val versionIdx = ea_2.c(ptr, "version")
                    val lastModifiedIdx = ea_2.c(ptr, "lastModified")
                    val updatedByIdx = ea_2.c(ptr, "updatedBy")
                    val createdAtIdx = ea_2.c(ptr, "createdAt")
                    val updatedAtIdx = ea_2.c(ptr, "updatedAt")
                    val hasRow = ptr.w0()
                    if (hasRow) {
                        val id = ptr.getLong(idIdx)
                        val uuid = ptr.c0(uuidIdx)
                        val customerUuid = ptr.c0(customerUuidIdx)
                        val currency = ptr.c0(currencyIdx)
                        val status = ptr.c0(statusIdx)
                        val organisationId = if (ptr.isNull(organisationIdIdx)) null else ptr.c0(organisationIdIdx)
                        val deviceUUID = if (ptr.isNull(deviceUUIDIdx)) null else ptr.c0(deviceUUIDIdx)
                        // cursor is the one nullable numeric column here, so a NULL gives a Long?
                        // of null rather than 0.
                        val cursor = if (ptr.isNull(cursorIdx)) null else ptr.getLong(cursorIdx)
                        val version = ptr.getLong(versionIdx).toInt()
                        val lastModified = ptr.getLong(lastModifiedIdx)
                        val updatedBy = if (ptr.isNull(updatedByIdx)) null else ptr.c0(updatedByIdx)
                        val createdAt = ptr.getLong(createdAtIdx)
                        val updatedAt = ptr.getLong(updatedAtIdx)
                        BalanceAccountEntity(
                            id,
                            uuid,
                            customerUuid,
                            currency,
                            status,
                            organisationId,
                            deviceUUID,
                            cursor,
                            version,
                            lastModified,
                            updatedBy,
                            createdAt,
                            updatedAt
                        )
                    } else {
                        null
                    }
                } finally {
                    ptr.close()
                }
            }

            5 -> {
                // Case 5 binds first to credentialType and second to credentialValue; only the
                // first matching row is mapped, and no row gives null.
                val sql = "SELECT * FROM credentials WHERE credentialType = ? AND credentialValue = ?"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                try {
                    ptr.L(1, first!!)
                    ptr.L(2, second!!)
                    val idIdx = ea_2.c(ptr, "id")
                    val uuidIdx = ea_2.c(ptr, "uuid")
                    val customerUuidIdx = ea_2.c(ptr, "customerUuid")
                    val credentialTypeIdx = ea_2.c(ptr, "credentialType")
                    val credentialValueIdx = ea_2.c(ptr, "credentialValue")
                    val statusIdx = ea_2.c(ptr, "status")
                    val claimedAtIdx = ea_2.c(ptr, "claimedAt")
                    val claimedByUserIdIdx = ea_2.c(ptr, "claimedByUserId")
                    val organisationIdIdx = ea_2.c(ptr, "organisationId")
                    val deviceUUIDIdx = ea_2.c(ptr, "deviceUUID")
                    val cursorIdx = ea_2.c(ptr, "cursor")
                    val versionIdx = ea_2.c(ptr, "version")
                    val lastModifiedIdx = ea_2.c(ptr, "lastModified")
                    val updatedByIdx = ea_2.c(ptr, "updatedBy")
                    val createdAtIdx = ea_2.c(ptr, "createdAt")
                    val updatedAtIdx = ea_2.c(ptr, "updatedAt")
                    val hasRow = ptr.w0()
                    if (hasRow) {
                        val id = ptr.getLong(idIdx)
                        val uuid = ptr.c0(uuidIdx)
                        val customerUuid = ptr.c0(customerUuidIdx)
                        val credentialType = ptr.c0(credentialTypeIdx)
                        val credentialValue = ptr.c0(credentialValueIdx)
                        val status = ptr.c0(statusIdx)
                        // claimedAt is a nullable Long, so a NULL claim time stays null and is not
                        // confused with a claim at time 0.
                        val claimedAt = if (ptr.isNull(claimedAtIdx)) null else ptr.getLong(claimedAtIdx)
                        val claimedByUserId = if (ptr.isNull(claimedByUserIdIdx)) null else ptr.c0(claimedByUserIdIdx)
                        val organisationId = if (ptr.isNull(organisationIdIdx)) null else ptr.c0(organisationIdIdx)
                        val deviceUUID = if (ptr.isNull(deviceUUIDIdx)) null else ptr.c0(deviceUUIDIdx)
                        val cursor = if (ptr.isNull(cursorIdx)) null else ptr.getLong(cursorIdx)
                        val version = ptr.getLong(versionIdx).toInt()
                        val lastModified = ptr.getLong(lastModifiedIdx)
                        val updatedBy = if (ptr.isNull(updatedByIdx)) null else ptr.c0(updatedByIdx)
                        val createdAt = ptr.getLong(createdAtIdx)
                        val updatedAt = ptr.getLong(updatedAtIdx)
                        CredentialEntity(
                            id,
                            uuid,
                            customerUuid,
                            credentialType,
                            credentialValue,
                            status,
                            claimedAt,
                            claimedByUserId,
                            organisationId,
                            deviceUUID,
                            cursor,
                            version,
                            lastModified,
                            updatedBy,
                            createdAt,
                            updatedAt
                        )
                    } else {
                        null
                    }
                } finally {
                    ptr.close()
                }
            }

            6 -> {
                // Case 6 writes first into unknownStatusPayload of the receipt whose uuid equals
                // second.
                val sql = "UPDATE receipts SET unknownStatusPayload = ? WHERE uuid = ?"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                // A null first takes the n(1) branch instead of L, so a null value does not throw
                // here; second must still be non-null.
                val text = first
                try {
                    if (text == null) {
                        ptr.n(1)
                    } else {
                        ptr.L(1, text)
                    }
                    ptr.L(2, second!!)
                    // w0 is called once and its return value is ignored; the case returns Unit
                    // whatever it reports.
                    ptr.w0()
                } finally {
                    ptr.close()
                }
                // Unit is produced after the finally block, so the statement is already closed
                // when the function returns.
                Unit
            }

            7 -> {
                // Same shape as case 6, including the nullable first, but this case writes
                // prinezoValidationErrors.
                val sql = "UPDATE receipts SET prinezoValidationErrors = ? WHERE uuid = ?"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                val text = first
                try {
                    if (text == null) {
                        ptr.n(1)
                    } else {
                        ptr.L(1, text)
                    }
                    ptr.L(2, second!!)
                    ptr.w0()
                } finally {
                    ptr.close()
                }
                Unit
            }

            8 -> {
                // Case 8, unlike cases 6 and 7, needs a non-null first: a null status throws
                // before w0 runs, and the finally block still closes the statement.
                val sql = "UPDATE receipts SET status = ? WHERE uuid = ?"
                val connection = p0 as e8.a_2
                val ptr = connection.A0(sql)
                try {
                    ptr.L(1, first!!)
                    ptr.L(2, second!!)
                    ptr.w0()
                } finally {
                    ptr.close()
                }
                Unit
            }

            else -> throw IllegalArgumentException("SyncQueryFunction has no case $caseId")
        }
    }
}
