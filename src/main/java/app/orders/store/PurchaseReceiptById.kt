/*
 * Runs a lookup of one purchase receipt by numeric id against an SQLite connection and maps the
 * row into a PurchaseReceiptEntity. The object is built once with the id and an
 * ApprovalStatusRepository, then passed around as a function value. Invoking it with the
 * connection does the following in order: prepares the statement, binds the id, resolves every
 * column index, reads at most one row and closes the statement. Status text becomes the entity's
 * status through ApprovalStatusRepository.fromWireName, and decimal amounts stored as text go
 * through DecimalConverter.
 */
package app.orders.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.PurchaseReceiptEntity
import app.util.DecimalConverter

/**
 * Loads the purchase receipt whose id is [value] ([kind] 0); [target] is the purchase receipt DAO.
 */
class PurchaseReceiptById : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. The only constructor sets it to 0, and any other value makes
     * invoke throw IllegalArgumentException.
     */
    val kind: Int
    /**
     * The receipt id bound to the single placeholder of the query.
     */
    val value: Long
    /**
     * Typed as Any, so invoke must cast it back. With kind 0 it always holds the
     * ApprovalStatusRepository given to the constructor, so that cast succeeds.
     */
    val target: Any

    /**
     * Fixes kind at 0, so every instance built here takes the lookup branch of invoke.
     */
    constructor(id: Long, mapper: ApprovalStatusRepository) {
        kind = 0
        value = id
        target = mapper
    }

    /**
     * Takes the connection as Any? and casts it, so passing anything that is not an
     * SQLiteConnection fails with ClassCastException before any SQL runs. Returns the mapped
     * entity, or null when no row has that id.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val id = value
                val mapper = target as ApprovalStatusRepository
                val d = o as SQLiteConnection
                // The statement must be closed whatever happens next, which is why every step
                // after prepare sits inside the try.
                val s = d.prepare("SELECT * FROM purchase_receipts WHERE id = ?")
                var result: PurchaseReceiptEntity? = null
                try {
                    // Placeholders are 1-based, so index 1 is the only ? in the query.
                    s.bindLong(1, id)
                    // Each column index is resolved once, before stepping. getColumnIndexOrThrow
                    // throws IllegalArgumentException if the result has no column of that name, so
                    // a table lacking any of these columns fails here instead of reading the wrong
                    // column.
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
                    // Only the first row is read. If step returns false, no row matched and result
                    // stays null; any further matching row is never looked at.
                    if (s.step()) {
                        // Columns read with plain getText or getLong are treated as non-null,
                        // while nullable ones check isNull first so SQL NULL becomes Kotlin null.
                        // Decimal columns pass their text, or null, to
                        // DecimalConverter.toBigDecimal, and a null result throws
                        // IllegalStateException through error. numberOfItems and version are read
                        // as Long and narrowed with toInt, so a stored value above Int.MAX_VALUE
                        // wraps to a different number.
                        result = PurchaseReceiptEntity(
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
                        )
                    }
                } finally {
                    // Runs on both the normal path and on any exception, including the
                    // IllegalStateException from a null decimal, so the prepared statement is
                    // released either way.
                    s.close()
                }
                return result
            }

            else -> throw IllegalArgumentException("PurchaseReceiptById has no kind $kind")
        }
    }
}
