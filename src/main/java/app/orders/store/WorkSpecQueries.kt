/*
 * Runs one of four fixed SQL statements on a connection, chosen by queryKind, with text and number
 * as its parameters. Kind 0 reads a page of balance_transactions for one account, newest
 * processedAt first, and maps each row to a BalanceTransactionEntity. Kind 1 reads at most one
 * SystemIdInfo for a work spec id and generation. Kinds 2 and 3 update the workspec table and
 * return Unit. Every branch closes its statement in finally, so the statement is released even
 * when binding, reading or step throws.
 */
package app.orders.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.SystemIdInfo
import app.db.entity.BalanceTransactionEntity
import app.util.DecimalConverter

internal class WorkSpecQueries(
    private val text: String,
    private val number: Int,
    private val queryKind: Int,
) : (SQLiteConnection) -> Any? {

    /**
     * Takes number first and always selects queryKind 3, the stop_reason update. Any queryKind
     * other than 0, 1 or 2 also ends up in that branch.
     */
    constructor(number: Int, text: String) : this(text, number, 3)

    override fun invoke(conn: SQLiteConnection): Any? =
        when (queryKind) {
            0 -> {
                val statement = conn.prepare("SELECT * FROM balance_transactions WHERE balanceAccountUuid = ? ORDER BY processedAt DESC LIMIT ? OFFSET ?")
                try {
                    statement.bindText(1, text)
                    statement.bindLong(2, number.toLong())
                    // OFFSET is fixed at 0, so number acts only as the LIMIT. For example, number
                    // = 20 returns the 20 most recent transactions, and in SQLite a negative
                    // number lifts the limit.
                    statement.bindLong(3, 0)
                    // Column indices are looked up by name once, before stepping. Each lookup
                    // throws if the column is missing, so a schema change fails at once instead of
                    // reading the wrong column.
                    val columnId = getColumnIndexOrThrow(statement, "id")
                    val columnUuid = getColumnIndexOrThrow(statement, "uuid")
                    val columnTransactionType = getColumnIndexOrThrow(statement, "transactionType")
                    val columnBalanceAccountUuid = getColumnIndexOrThrow(statement, "balanceAccountUuid")
                    val columnAmount = getColumnIndexOrThrow(statement, "amount")
                    val columnCurrency = getColumnIndexOrThrow(statement, "currency")
                    val columnReferenceNumber = getColumnIndexOrThrow(statement, "referenceNumber")
                    val columnReceiptUuid = getColumnIndexOrThrow(statement, "receiptUuid")
                    val columnDescription = getColumnIndexOrThrow(statement, "description")
                    val columnProcessedAt = getColumnIndexOrThrow(statement, "processedAt")
                    val columnOrganisationId = getColumnIndexOrThrow(statement, "organisationId")
                    val columnDeviceUUID = getColumnIndexOrThrow(statement, "deviceUUID")
                    val columnCursor = getColumnIndexOrThrow(statement, "cursor")
                    val columnVersion = getColumnIndexOrThrow(statement, "version")
                    val columnLastModified = getColumnIndexOrThrow(statement, "lastModified")
                    val columnUpdatedBy = getColumnIndexOrThrow(statement, "updatedBy")
                    val columnCreatedAt = getColumnIndexOrThrow(statement, "createdAt")
                    val list = mutableListOf<BalanceTransactionEntity>()
                    while (statement.step()) {
                        // The amount column is stored as text and turned into a BigDecimal by
                        // DecimalConverter. A NULL amount, or one the converter maps to null,
                        // throws IllegalStateException. Nullable columns are checked with isNull
                        // before they are read, and version is read as a Long and narrowed with
                        // toInt.
                        list.add(
                            BalanceTransactionEntity(
                                id = statement.getLong(columnId),
                                uuid = statement.getText(columnUuid),
                                transactionType = statement.getText(columnTransactionType),
                                balanceAccountUuid = statement.getText(columnBalanceAccountUuid),
                                amount = DecimalConverter.fromString(if (statement.isNull(columnAmount)) null else statement.getText(columnAmount)) ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                                currency = statement.getText(columnCurrency),
                                referenceNumber = if (statement.isNull(columnReferenceNumber)) null else statement.getText(columnReferenceNumber),
                                receiptUuid = if (statement.isNull(columnReceiptUuid)) null else statement.getText(columnReceiptUuid),
                                description = if (statement.isNull(columnDescription)) null else statement.getText(columnDescription),
                                processedAt = statement.getLong(columnProcessedAt),
                                organisationId = if (statement.isNull(columnOrganisationId)) null else statement.getText(columnOrganisationId),
                                deviceUUID = if (statement.isNull(columnDeviceUUID)) null else statement.getText(columnDeviceUUID),
                                cursor = if (statement.isNull(columnCursor)) null else statement.getLong(columnCursor),
                                version = statement.getLong(columnVersion).toInt(),
                                lastModified = statement.getLong(columnLastModified),
                                updatedBy = if (statement.isNull(columnUpdatedBy)) null else statement.getText(columnUpdatedBy),
                                createdAt = statement.getLong(columnCreatedAt)
                            )
                        )
                    }
                    // An account with no transactions yields an empty list, never null.
                    list
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val statement = conn.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
                try {
                    statement.bindText(1, text)
                    statement.bindLong(2, number.toLong())
                    val columnWorkSpecId = getColumnIndexOrThrow(statement, "work_spec_id")
                    val columnGeneration = getColumnIndexOrThrow(statement, "generation")
                    val columnSystemId = getColumnIndexOrThrow(statement, "system_id")
                    // Only the first matching row is read. With no match, the result is null.
                    if (statement.step()) {
                        SystemIdInfo(
                            statement.getText(columnWorkSpecId),
                            statement.getLong(columnGeneration).toInt(),
                            statement.getLong(columnSystemId).toInt()
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            2 -> {
                // The new value equals Long.MAX_VALUE. It is written only where both id and
                // next_schedule_time_override_generation match, so a stale generation updates
                // nothing.
                val statement = conn.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                try {
                    statement.bindText(1, text)
                    statement.bindLong(2, number.toLong())
                    // The changed-row count is not read, so an id that matches no row passes
                    // without error.
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = conn.prepare("UPDATE workspec SET stop_reason=? WHERE id=?")
                try {
                    // Binding order differs from the other branches: number fills placeholder 1 as
                    // stop_reason, and text fills placeholder 2 as the id.
                    statement.bindLong(1, number.toLong())
                    statement.bindText(2, text)
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
        }
}
