/*
 * Binds an OrderEntity to the UPDATE that b() returns. Indexes 1 to 16 set every column in the
 * same order, with the same JSON and BigDecimalConverter handling as OrderInsertAdapter. Index 17
 * is the id in the WHERE clause.
 */
package app.orders.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.util.BigDecimalConverter
import app.db.entity.OrderEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import e8.L
import e8.i
import e8.n

class OrderUpdateAdapter(val database: SettingsSyncRepository) : tc.i0_2() {

    override fun a(statement: e8.c_2, value: Any?) {
        val entity = value as OrderEntity
        // id is read once because it fills both index 1 and index 17, so the row keeps its id. An
        // id that matches no row updates nothing.
        val id = entity.id
        statement.i(1, id)
        statement.L(2, entity.uuid)
        statement.L(3, entity.tableName)
        val converters = database.converters
        val lineItems = entity.lineItems
        val type = Types.newParameterizedType(List::class.java, ReceiptLine::class.java)
        val adapter: JsonAdapter<List<ReceiptLine>> = converters.moshi.adapter(type)
        val json: String? = if (lineItems != null) adapter.toJson(lineItems) else null
        if (json == null) statement.n(4) else statement.L(4, json)
        statement.L(5, entity.currency)
        val totalAmount = BigDecimalConverter.fromBigDecimal(entity.totalAmount)
        if (totalAmount == null) statement.n(6) else statement.L(6, totalAmount)
        val customerUuid = entity.customerUuid
        if (customerUuid == null) statement.n(7) else statement.L(7, customerUuid)
        statement.L(8, entity.status)
        val organisationId = entity.organisationId
        if (organisationId == null) statement.n(9) else statement.L(9, organisationId)
        val deviceUUID = entity.deviceUUID
        if (deviceUUID == null) statement.n(10) else statement.L(10, deviceUUID)
        val cursor = entity.cursor
        if (cursor == null) statement.n(11) else statement.i(11, cursor)
        statement.i(12, entity.version.toLong())
        statement.i(13, entity.lastModified)
        val updatedBy = entity.updatedBy
        if (updatedBy == null) statement.n(14) else statement.L(14, updatedBy)
        statement.i(15, entity.createdAt)
        statement.i(16, entity.updatedAt)
        statement.i(17, id)
    }

    /**
     * All sixteen columns are set from the entity, including uuid and createdAt, so every stored
     * value is replaced by what the entity holds. OR ABORT fails the statement on a constraint
     * conflict.
     */
    override fun b(): String =
        "UPDATE OR ABORT `orders` SET `id` = ?,`uuid` = ?,`tableName` = ?,`lineItems` = ?,`currency` = ?,`totalAmount` = ?,`customerUuid` = ?,`status` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
}
