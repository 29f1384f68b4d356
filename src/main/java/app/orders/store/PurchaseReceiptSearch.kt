/*
 * Runs a filtered, ordered range query over purchase receipts on an SQLite connection and maps
 * every matching row into a PurchaseReceiptEntity. A caller builds the object with the time
 * bounds, optional status and currency filters and an ApprovalStatusRepository, then invokes it
 * with a connection. Each invocation prepares the statement, binds eight positional parameters,
 * resolves column indexes once, steps through all rows building the list, and closes the statement
 * in finally. Row mapping reads the same columns with the same null handling and conversions as
 * the single-id lookup.
 */
package app.orders.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.PurchaseReceiptEntity
import app.db.entity.ReceiptStatus2
import app.util.DecimalConverter

/**
 * Holds the search criteria. from and to are the half-open bounds of the time window, status and
 * statusText together drive the status filter, and currency filters by exact match when non-null.
 */
class PurchaseReceiptSearch(
    val from: Long,
    val to: Long,
    val status: ReceiptStatus2?,
    val mapper: ApprovalStatusRepository,
    val statusText: String?,
    val currency: String?,
) : (SQLiteConnection) -> List<PurchaseReceiptEntity> {

    /**
     * Returns the receipts in the window, newest first by approvedAt or, when that is NULL, by
     * scannedAt; the list is empty when nothing matches. Example with from = 1000 and to = 2000: a
     * row approved at 1500 is included and one approved at 2000 is not. A row never approved but
     * scanned at 1999 is included. A row approved at 500 is excluded even if scanned at 1500,
     * because a non-null approvedAt decides on its own.
     */
    override fun invoke(d: SQLiteConnection): List<PurchaseReceiptEntity> {
        val fromMillis = from
        val toMillis = to

        val s = d.prepare(
            "\n    SELECT * FROM purchase_receipts \n    WHERE (\n        (approvedAt >= ? AND approvedAt < ?) \n        OR (approvedAt IS NULL AND scannedAt >= ? AND scannedAt < ?)\n    )\n    AND (? IS NULL OR status = ?)\n    AND (? IS NULL OR currency = ?)\n    ORDER BY COALESCE(approvedAt, scannedAt) DESC\n",
        )
        try {
            // Parameters 1 and 2 bound the approvedAt test; 3 and 4 repeat the same bounds for the
            // scannedAt fallback, because each ? in the SQL is bound separately by position.
            s.bindLong(1, fromMillis)
            s.bindLong(2, toMillis)
            s.bindLong(3, fromMillis)
            s.bindLong(4, toMillis)
            // Parameter 5 only switches the status filter on or off. NULL makes "? IS NULL" true
            // and lets every status through; otherwise toWireName supplies text, which is only
            // tested for null.
            val it = status
            if (it == null) {
                s.bindNull(5)
            } else {
                s.bindText(5, ApprovalStatusRepository.toWireName(it))
            }
            // Parameter 6 is the value the status column is compared with, and it comes from
            // statusText rather than from status. With status set and statusText null, the
            // comparison is against NULL, which is never true in SQL, so no rows come back. A
            // caller wanting a status filter passes both.
            val text = statusText
            if (text == null) {
                s.bindNull(6)
            } else {
                s.bindText(6, text)
            }
            // Currency is bound to both parameter 7, the on/off test, and parameter 8, the
            // compared value. A null currency therefore disables that filter, and a non-null one
            // keeps only rows with exactly that code.
            val currencyCode = currency
            if (currencyCode == null) {
                s.bindNull(7)
            } else {
                s.bindText(7, currencyCode)
            }
            if (currencyCode == null) {
                s.bindNull(8)
            } else {
                s.bindText(8, currencyCode)
            }
            // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is absent from the SELECT * result.
            val idIndex = getColumnIndexOrThrow(s, "id")
            val uuidIndex = getColumnIndexOrThrow(s, "uuid")
            val businessNameIndex = getColumnIndexOrThrow(s, "businessName")
            val tinIndex = getColumnIndexOrThrow(s, "tin")
            val vatNumberIndex = getColumnIndexOrThrow(s, "vatNumber")
            val businessDescriptionIndex = getColumnIndexOrThrow(s, "businessDescription")
            val addressIndex = getColumnIndexOrThrow(s, "address")
            val emailIndex = getColumnIndexOrThrow(s, "email")
            val phoneIndex = getColumnIndexOrThrow(s, "phone")
            val invoiceNumberIndex = getColumnIndexOrThrow(s, "invoiceNumber")
            val fiscalDayNumberIndex = getColumnIndexOrThrow(s, "fiscalDayNumber")
            val customerReferenceIndex = getColumnIndexOrThrow(s, "customerReference")
            val deviceSerialNumberIndex = getColumnIndexOrThrow(s, "deviceSerialNumber")
            val deviceIdIndex = getColumnIndexOrThrow(s, "deviceId")
            val dateIndex = getColumnIndexOrThrow(s, "date")
            val itemsJsonIndex = getColumnIndexOrThrow(s, "itemsJson")
            val totalUsdIndex = getColumnIndexOrThrow(s, "totalUsd")
            val currencyIndex = getColumnIndexOrThrow(s, "currency")
            val paymentMethodIndex = getColumnIndexOrThrow(s, "paymentMethod")
            val paymentAmountIndex = getColumnIndexOrThrow(s, "paymentAmount")
            val numberOfItemsIndex = getColumnIndexOrThrow(s, "numberOfItems")
            val netAmountIndex = getColumnIndexOrThrow(s, "netAmount")
            val vatAmountIndex = getColumnIndexOrThrow(s, "vatAmount")
            val vatPercentageIndex = getColumnIndexOrThrow(s, "vatPercentage")
            val grossAmountIndex = getColumnIndexOrThrow(s, "grossAmount")
            val qrCodeUrlIndex = getColumnIndexOrThrow(s, "qrCodeUrl")
            val verificationCodeIndex = getColumnIndexOrThrow(s, "verificationCode")
            val verificationUrlIndex = getColumnIndexOrThrow(s, "verificationUrl")
            val validationIdIndex = getColumnIndexOrThrow(s, "validationId")
            val validationSecurityCodeIndex = getColumnIndexOrThrow(s, "validationSecurityCode")
            val statusIndex = getColumnIndexOrThrow(s, "status")
            val scannedAtIndex = getColumnIndexOrThrow(s, "scannedAt")
            val approvedAtIndex = getColumnIndexOrThrow(s, "approvedAt")
            val originalUrlIndex = getColumnIndexOrThrow(s, "originalUrl")
            val categoryIndex = getColumnIndexOrThrow(s, "category")
            val organisationIdIndex = getColumnIndexOrThrow(s, "organisationId")
            val deviceUUIDIndex = getColumnIndexOrThrow(s, "deviceUUID")
            val cursorIndex = getColumnIndexOrThrow(s, "cursor")
            val versionIndex = getColumnIndexOrThrow(s, "version")
            val lastModifiedIndex = getColumnIndexOrThrow(s, "lastModified")
            val updatedByIndex = getColumnIndexOrThrow(s, "updatedBy")
            // Rows are added in the order step returns them, so the list keeps the ORDER BY of the
            // SQL.
            val result = ArrayList<PurchaseReceiptEntity>()
            // Each step advances one row until step returns false after the last one. A mapping
            // error, such as a null result from DecimalConverter, throws IllegalStateException and
            // abandons the partly built list.
            while (s.step()) {
                result.add(
                    PurchaseReceiptEntity(
                        id = s.getLong(idIndex),
                        uuid = s.getText(uuidIndex),
                        businessName = s.getText(businessNameIndex),
                        tin = s.getText(tinIndex),
                        vatNumber = s.getText(vatNumberIndex),
                        businessDescription = s.getText(businessDescriptionIndex),
                        address = s.getText(addressIndex),
                        email = s.getText(emailIndex),
                        phone = s.getText(phoneIndex),
                        invoiceNumber = s.getText(invoiceNumberIndex),
                        fiscalDayNumber = s.getText(fiscalDayNumberIndex),
                        customerReference = s.getText(customerReferenceIndex),
                        deviceSerialNumber = s.getText(deviceSerialNumberIndex),
                        deviceId = s.getText(deviceIdIndex),
                        date = s.getLong(dateIndex),
                        itemsJson = s.getText(itemsJsonIndex),
                        totalUsd = DecimalConverter.toBigDecimal(if (s.isNull(totalUsdIndex)) null else s.getText(totalUsdIndex)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        currency = s.getText(currencyIndex),
                        paymentMethod = s.getText(paymentMethodIndex),
                        paymentAmount = DecimalConverter.toBigDecimal(if (s.isNull(paymentAmountIndex)) null else s.getText(paymentAmountIndex)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        numberOfItems = s.getLong(numberOfItemsIndex).toInt(),
                        netAmount = DecimalConverter.toBigDecimal(if (s.isNull(netAmountIndex)) null else s.getText(netAmountIndex)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        vatAmount = DecimalConverter.toBigDecimal(if (s.isNull(vatAmountIndex)) null else s.getText(vatAmountIndex)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        vatPercentage = DecimalConverter.toBigDecimal(if (s.isNull(vatPercentageIndex)) null else s.getText(vatPercentageIndex)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        grossAmount = DecimalConverter.toBigDecimal(if (s.isNull(grossAmountIndex)) null else s.getText(grossAmountIndex)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        qrCodeUrl = s.getText(qrCodeUrlIndex),
                        verificationCode = s.getText(verificationCodeIndex),
                        verificationUrl = s.getText(verificationUrlIndex),
                        validationId = if (s.isNull(validationIdIndex)) null else s.getText(validationIdIndex),
                        validationSecurityCode = if (s.isNull(validationSecurityCodeIndex)) null else s.getText(validationSecurityCodeIndex),
                        status = ApprovalStatusRepository.fromWireName(s.getText(statusIndex)),
                        scannedAt = s.getLong(scannedAtIndex),
                        approvedAt = if (s.isNull(approvedAtIndex)) null else s.getLong(approvedAtIndex),
                        originalUrl = s.getText(originalUrlIndex),
                        category = s.getText(categoryIndex),
                        organisationId = if (s.isNull(organisationIdIndex)) null else s.getText(organisationIdIndex),
                        deviceUUID = if (s.isNull(deviceUUIDIndex)) null else s.getText(deviceUUIDIndex),
                        cursor = if (s.isNull(cursorIndex)) null else s.getLong(cursorIndex),
                        version = s.getLong(versionIndex).toInt(),
                        lastModified = s.getLong(lastModifiedIndex),
                        updatedBy = if (s.isNull(updatedByIndex)) null else s.getText(updatedByIndex),
                    ),
                )
            }
            return result
        } finally {
            // Closes the statement after the normal return and also when binding, column lookup or
            // row mapping throws.
            s.close()
        }
    }
}
