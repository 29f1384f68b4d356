/*
 * Reads orders rows into OrderEntity objects, and kind picks the query. Kind 0 looks up one order
 * by uuid and returns it or null. Any other kind returns a list of STOWED or RETRIEVED orders,
 * which can be limited to one organisation. Both branches prepare a statement on the e8.a_2
 * argument and bind key. They resolve every column index by name with ea_2.c, map each row field
 * by field, and close the statement in finally.
 */
package app.orders.store

import app.util.BigDecimalConverter
import app.db.entity.OrderEntity
import app.printsync.ea_2
import e8.A0
import e8.L
import e8.c0
import e8.n
import e8.w0

/**
 * key is the uuid for kind 0 and the organisationId filter for other kinds, and dao supplies the
 * converters for the line-item JSON.
 */
class OrderQuery(
    val key: String?,
    val dao: SettingsSyncRepository,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val key = key
                val dao = dao
                val connection = p1 as e8.a_2
                val statement = connection.A0("SELECT * FROM orders WHERE uuid = ? LIMIT 1")
                var result: Any? = null
                try {
                    // key!! throws NullPointerException when kind 0 gets a null key, and the
                    // finally block still closes the statement.
                    statement.L(1, key!!)
                    // Column indexes are looked up by name once, before any row is read, and
                    // reused in every getLong, c0 and isNull call. Because of this, the reads do
                    // not depend on the column order that SELECT * returns.
                    val iInsert = ea_2.c(statement, "id")
                    val uuidInsert = ea_2.c(statement, "uuid")
                    val tableNameInsert = ea_2.c(statement, "tableName")
                    val lineItemsInsert = ea_2.c(statement, "lineItems")
                    val currencyInsert = ea_2.c(statement, "currency")
                    val totalAmountInsert = ea_2.c(statement, "totalAmount")
                    val customerUuidInsert = ea_2.c(statement, "customerUuid")
                    val statusInsert = ea_2.c(statement, "status")
                    val organisationIdInsert = ea_2.c(statement, "organisationId")
                    val deviceUUIDInsert = ea_2.c(statement, "deviceUUID")
                    val cursorInsert = ea_2.c(statement, "cursor")
                    val versionInsert = ea_2.c(statement, "version")
                    val lastModifiedInsert = ea_2.c(statement, "lastModified")
                    val updatedByInsert = ea_2.c(statement, "updatedBy")
                    val createdAtInsert = ea_2.c(statement, "createdAt")
                    val updatedAtInsert = ea_2.c(statement, "updatedAt")
                    // A single w0() check reads at most one row, in line with LIMIT 1, and when it
                    // returns false, result stays null.
                    if (statement.w0()) {
                        val temporaryID = statement.getLong(iInsert)
                        val uuid = statement.c0(uuidInsert)
                        val tableName = statement.c0(tableNameInsert)
                        // A NULL lineItems column passes null into toReceiptLines. Whenever that
                        // converter returns null, the row fails with IllegalStateException rather
                        // than building an entity without a list.
                        val lineItems = if (statement.isNull(lineItemsInsert)) null else statement.c0(lineItemsInsert)
                        val lineItemsList = dao.converters.toReceiptLines(lineItems)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine>', but it was NULL.")
                        val currency = statement.c0(currencyInsert)
                        val totalAmount = if (statement.isNull(totalAmountInsert)) null else statement.c0(totalAmountInsert)
                        // The stored totalAmount is turned back into a BigDecimal. A null result
                        // aborts with IllegalStateException, so a row whose total cannot be
                        // converted is never returned.
                        val totalAmountBigDecimal = BigDecimalConverter.toBigDecimal(totalAmount)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        val customerUuid = if (statement.isNull(customerUuidInsert)) null else statement.c0(customerUuidInsert)
                        val status = statement.c0(statusInsert)
                        val organisationId = if (statement.isNull(organisationIdInsert)) null else statement.c0(organisationIdInsert)
                        val deviceUUID = if (statement.isNull(deviceUUIDInsert)) null else statement.c0(deviceUUIDInsert)
                        val cursor = if (statement.isNull(cursorInsert)) null else statement.getLong(cursorInsert)
                        // version is read as a 64-bit value but kept as Int. toInt keeps only the
                        // low 32 bits, so a stored 4294967297 would read as 1.
                        val version = statement.getLong(versionInsert).toInt()
                        val lastModified = statement.getLong(lastModifiedInsert)
                        var updatedBy: String? = null
                        if (!statement.isNull(updatedByInsert)) updatedBy = statement.c0(updatedByInsert)
                        val createdAt = statement.getLong(createdAtInsert)
                        val updatedAt = statement.getLong(updatedAtInsert)
                        // The arguments come in the same field order that OrderInsertAdapter and
                        // OrderUpdateAdapter bind, from id through updatedAt.
                        result = OrderEntity(temporaryID, uuid, tableName, lineItemsList, currency, totalAmountBigDecimal, customerUuid, status, organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt, updatedAt)
                    }
                } finally {
                    // Closing in finally releases the statement on every path, including a thrown
                    // IllegalStateException and the null-key case.
                    statement.close()
                }
                return result
            }
            else -> {
                val dao = dao
                val connection = p1 as e8.a_2
                // Only STOWED and RETRIEVED orders are returned, sorted from newest to oldest
                // createdAt. Rows with equal createdAt come back in no defined order.
                val statement = connection.A0(
                    "\n        SELECT * FROM orders \n        WHERE status IN ('STOWED', 'RETRIEVED')\n        AND (? IS NULL OR organisationId = ?)\n        ORDER BY createdAt DESC\n    "
                )
                try {
                    // The same key fills both placeholders. With null, ? IS NULL is true, so every
                    // organisation matches. A value such as "A" keeps only rows whose
                    // organisationId equals "A", and rows with a NULL organisationId never match
                    // then.
                    val sqliteParam = key
                    if (sqliteParam == null) statement.n(1) else statement.L(1, sqliteParam)
                    if (sqliteParam == null) statement.n(2) else statement.L(2, sqliteParam)
                    val iInsert = ea_2.c(statement, "id")
                    val uuidInsert = ea_2.c(statement, "uuid")
                    val tableNameInsert = ea_2.c(statement, "tableName")
                    val lineItemsInsert = ea_2.c(statement, "lineItems")
                    val currencyInsert = ea_2.c(statement, "currency")
                    val totalAmountInsert = ea_2.c(statement, "totalAmount")
                    val customerUuidInsert = ea_2.c(statement, "customerUuid")
                    val statusInsert = ea_2.c(statement, "status")
                    val organisationIdInsert = ea_2.c(statement, "organisationId")
                    val deviceUUIDInsert = ea_2.c(statement, "deviceUUID")
                    val cursorInsert = ea_2.c(statement, "cursor")
                    val versionInsert = ea_2.c(statement, "version")
                    val lastModifiedInsert = ea_2.c(statement, "lastModified")
                    val updatedByInsert = ea_2.c(statement, "updatedBy")
                    val createdAtInsert = ea_2.c(statement, "createdAt")
                    val updatedAtInsert = ea_2.c(statement, "updatedAt")
                    // Rows accumulate here, and with no matching rows the method returns an empty
                    // list, never null.
                    val destination = ArrayList<OrderEntity>()
                    while (statement.w0()) {
                        val temporaryID = statement.getLong(iInsert)
                        val uuid = statement.c0(uuidInsert)
                        val tableName = statement.c0(tableNameInsert)
                        val lineItems = if (statement.isNull(lineItemsInsert)) null else statement.c0(lineItemsInsert)
                        val lineItemsList = dao.converters.toReceiptLines(lineItems)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine>', but it was NULL.")
                        val currency = statement.c0(currencyInsert)
                        val totalAmount = if (statement.isNull(totalAmountInsert)) null else statement.c0(totalAmountInsert)
                        val totalAmountBigDecimal = BigDecimalConverter.toBigDecimal(totalAmount)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        val customerUuid = if (statement.isNull(customerUuidInsert)) null else statement.c0(customerUuidInsert)
                        val status = statement.c0(statusInsert)
                        val organisationId = if (statement.isNull(organisationIdInsert)) null else statement.c0(organisationIdInsert)
                        val deviceUUID = if (statement.isNull(deviceUUIDInsert)) null else statement.c0(deviceUUIDInsert)
                        val cursor = if (statement.isNull(cursorInsert)) null else statement.getLong(cursorInsert)
                        val version = statement.getLong(versionInsert).toInt()
                        val lastModified = statement.getLong(lastModifiedInsert)
                        val updatedBy = if (statement.isNull(updatedByInsert)) null else statement.c0(updatedByInsert)
                        val createdAt = statement.getLong(createdAtInsert)
                        val updatedAt = statement.getLong(updatedAtInsert)
                        destination.add(OrderEntity(temporaryID, uuid, tableName, lineItemsList, currency, totalAmountBigDecimal, customerUuid, status, organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt, updatedAt))
                    }
                    // Returning from inside try still runs finally, so the list is handed back
                    // only after the statement is closed.
                    return destination
                } finally {
                    statement.close()
                }
            }
        }
    }
}
