/*
 * Finds the one exchange rate for a currency pair that is in effect at a given instant and maps it
 * to an ExchangeRateEntity, or returns null. The method prepares one SELECT, binds the pair in
 * both orders and the instant twice, finds each column index by name, steps once, and reads each
 * column, checking the nullable ones for null. Rows with deletedAt set are left out. The statement
 * is closed whether the read succeeds or throws.
 */
package app.orders.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.ExchangeRateEntity
import app.util.DecimalConverter
import java.math.BigDecimal

internal class ExchangeRateQuery(
    private val effectiveAt: Long,
    private val fromCurrency: String,
    private val toCurrency: String
) : Function1<SQLiteConnection, ExchangeRateEntity?> {
    override operator fun invoke(connection: SQLiteConnection): ExchangeRateEntity? {
        // Matches the pair in either direction and takes the newest rate in effect at the given time.
        val statement = connection.prepare(
            sql =
                """
        |
        |        SELECT * FROM exchange_rates 
        |        WHERE deletedAt IS NULL
        |        AND (
        |            (fromCurrency = ? AND toCurrency = ?)
        |            OR (fromCurrency = ? AND toCurrency = ?)
        |        )
        |        AND (effectiveFrom IS NULL OR effectiveFrom <= ?)
        |        AND (effectiveTo IS NULL OR effectiveTo > ?)
        |        ORDER BY effectiveFrom DESC, lastModified DESC
        |        LIMIT 1
        |    
        """.trimMargin()
        )
        try {
            // The pair is bound as given to parameters 1–2 and reversed to 3–4, so asking for A→B
            // also matches a row stored as B→A. The entity keeps the stored direction, so its
            // fromCurrency can be the requested toCurrency.
            statement.bindText(1, fromCurrency)
            statement.bindText(2, toCurrency)
            statement.bindText(3, toCurrency)
            statement.bindText(4, fromCurrency)
            // The same instant is bound to both bounds: effectiveFrom is inclusive, effectiveTo is
            // exclusive, and a null bound is open. For example, a row from 1000 to 2000 matches
            // 1000 and 1999 but not 2000.
            statement.bindLong(5, effectiveAt)
            statement.bindLong(6, effectiveAt)
            // Column indexes are looked up by name and throw if a name is absent, so renaming a
            // table column breaks every read until these names change too.
            val columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
            val columnIndexOfOrganisationId: Int = getColumnIndexOrThrow(statement, "organisationId")
            val columnIndexOfDeviceUuid: Int = getColumnIndexOrThrow(statement, "deviceUuid")
            val columnIndexOfFromCurrency: Int = getColumnIndexOrThrow(statement, "fromCurrency")
            val columnIndexOfToCurrency: Int = getColumnIndexOrThrow(statement, "toCurrency")
            val columnIndexOfRate: Int = getColumnIndexOrThrow(statement, "rate")
            val columnIndexOfEffectiveFrom: Int = getColumnIndexOrThrow(statement, "effectiveFrom")
            val columnIndexOfEffectiveTo: Int = getColumnIndexOrThrow(statement, "effectiveTo")
            val columnIndexOfRateType: Int = getColumnIndexOrThrow(statement, "rateType")
            val columnIndexOfLabel: Int = getColumnIndexOrThrow(statement, "label")
            val columnIndexOfIsActive: Int = getColumnIndexOrThrow(statement, "isActive")
            val columnIndexOfNotes: Int = getColumnIndexOrThrow(statement, "notes")
            val columnIndexOfPriority: Int = getColumnIndexOrThrow(statement, "priority")
            val columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
            val columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(statement, "updatedAt")
            val columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(statement, "deletedAt")
            val columnIndexOfCursor: Int = getColumnIndexOrThrow(statement, "cursor")
            val columnIndexOfVersion: Int = getColumnIndexOrThrow(statement, "version")
            val columnIndexOfLastModified: Int = getColumnIndexOrThrow(statement, "lastModified")
            val columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(statement, "updatedBy")
            val result: ExchangeRateEntity?
            if (statement.step()) {
                val tmpUuid: String
                // uuid, fromCurrency, toCurrency and rateType are read with no null check, so
                // these columns must never hold null.
                tmpUuid = statement.getText(columnIndexOfUuid)
                val tmpOrganisationId: String?
                if (statement.isNull(columnIndexOfOrganisationId)) {
                    tmpOrganisationId = null
                } else {
                    tmpOrganisationId = statement.getText(columnIndexOfOrganisationId)
                }
                val tmpDeviceUuid: String?
                if (statement.isNull(columnIndexOfDeviceUuid)) {
                    tmpDeviceUuid = null
                } else {
                    tmpDeviceUuid = statement.getText(columnIndexOfDeviceUuid)
                }
                val tmpFromCurrency: String
                tmpFromCurrency = statement.getText(columnIndexOfFromCurrency)
                val tmpToCurrency: String
                tmpToCurrency = statement.getText(columnIndexOfToCurrency)
                val tmpRate: String?
                if (statement.isNull(columnIndexOfRate)) {
                    tmpRate = null
                } else {
                    tmpRate = statement.getText(columnIndexOfRate)
                }
                val tmpRate_: BigDecimal
                // The rate is stored as text and converted here. If the converter returns null,
                // error() throws IllegalStateException, and the whole query fails instead of
                // returning null.
                val tmpConvertedRate: BigDecimal? = DecimalConverter.toBigDecimal(tmpRate)
                if (tmpConvertedRate == null) {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                } else {
                    tmpRate_ = tmpConvertedRate
                }
                val tmpEffectiveFrom: Long?
                if (statement.isNull(columnIndexOfEffectiveFrom)) {
                    tmpEffectiveFrom = null
                } else {
                    tmpEffectiveFrom = statement.getLong(columnIndexOfEffectiveFrom)
                }
                val tmpEffectiveTo: Long?
                if (statement.isNull(columnIndexOfEffectiveTo)) {
                    tmpEffectiveTo = null
                } else {
                    tmpEffectiveTo = statement.getLong(columnIndexOfEffectiveTo)
                }
                val tmpRateType: String
                tmpRateType = statement.getText(columnIndexOfRateType)
                val tmpLabel: String?
                if (statement.isNull(columnIndexOfLabel)) {
                    tmpLabel = null
                } else {
                    tmpLabel = statement.getText(columnIndexOfLabel)
                }
                val tmpIsActive: Boolean
                // Any nonzero integer counts as active; only 0 is false.
                tmpIsActive = statement.getLong(columnIndexOfIsActive).toInt() != 0
                val tmpNotes: String?
                if (statement.isNull(columnIndexOfNotes)) {
                    tmpNotes = null
                } else {
                    tmpNotes = statement.getText(columnIndexOfNotes)
                }
                val tmpPriority: Int
                // The value is read as Long and narrowed with toInt(), so a value outside the Int
                // range wraps. version is read the same way below.
                tmpPriority = statement.getLong(columnIndexOfPriority).toInt()
                val tmpCreatedAt: Long?
                if (statement.isNull(columnIndexOfCreatedAt)) {
                    tmpCreatedAt = null
                } else {
                    tmpCreatedAt = statement.getLong(columnIndexOfCreatedAt)
                }
                val tmpUpdatedAt: Long?
                if (statement.isNull(columnIndexOfUpdatedAt)) {
                    tmpUpdatedAt = null
                } else {
                    tmpUpdatedAt = statement.getLong(columnIndexOfUpdatedAt)
                }
                val tmpDeletedAt: Long?
                if (statement.isNull(columnIndexOfDeletedAt)) {
                    tmpDeletedAt = null
                } else {
                    tmpDeletedAt = statement.getLong(columnIndexOfDeletedAt)
                }
                val tmpCursor: Long?
                if (statement.isNull(columnIndexOfCursor)) {
                    tmpCursor = null
                } else {
                    tmpCursor = statement.getLong(columnIndexOfCursor)
                }
                val tmpVersion: Int
                tmpVersion = statement.getLong(columnIndexOfVersion).toInt()
                val tmpLastModified: Long
                // lastModified has no null check, unlike the other timestamps, because the entity
                // takes it as a non-null Long.
                tmpLastModified = statement.getLong(columnIndexOfLastModified)
                val tmpUpdatedBy: String?
                if (statement.isNull(columnIndexOfUpdatedBy)) {
                    tmpUpdatedBy = null
                } else {
                    tmpUpdatedBy = statement.getText(columnIndexOfUpdatedBy)
                }
                // Arguments are passed by position, so their order must match the
                // ExchangeRateEntity constructor. Swapping two values of the same type, such as
                // createdAt and updatedAt, would still compile.
                result = ExchangeRateEntity(tmpUuid,tmpOrganisationId,tmpDeviceUuid,tmpFromCurrency,tmpToCurrency,tmpRate_,tmpEffectiveFrom,tmpEffectiveTo,tmpRateType,tmpLabel,tmpIsActive,tmpNotes,tmpPriority,tmpCreatedAt,tmpUpdatedAt,tmpDeletedAt,tmpCursor,tmpVersion,tmpLastModified,tmpUpdatedBy)
            } else {
                result = null
            }
            return result
        } finally {
            // Runs on every path, including the throw from error() above.
            statement.close()
        }
    }
}
