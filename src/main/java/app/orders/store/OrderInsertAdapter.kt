/*
 * Binds an OrderEntity to the sixteen placeholders of the INSERT that b() returns, one index per
 * column in that statement's column order. Each nullable field calls n at its index in place of L
 * or i. lineItems becomes a JSON string through the Moshi instance in the database's converters.
 * totalAmount goes through BigDecimalConverter.fromBigDecimal.
 */
package app.orders.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.util.BigDecimalConverter
import app.db.entity.OrderEntity
import java.lang.reflect.ParameterizedType
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import e8.L
import e8.i
import e8.n

class OrderInsertAdapter(val database: SettingsSyncRepository) : tc.j0_2() {

    override fun a(statement: e8.c_2, value: Any?) {
        val entity = value as OrderEntity
        statement.i(1, entity.id)
        statement.L(2, entity.uuid)
        statement.L(3, entity.tableName)
        val converters = database.converters
        val lineItems = entity.lineItems
        // The parameterized List<ReceiptLine> type lets Moshi serialise the whole list, and both
        // the type and the adapter are built again on every call.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, ReceiptLine::class.java)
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
    }

    /**
     * nullif(?, 0) sends NULL in place of an id of 0, so an entity with id 0 is inserted without
     * an explicit id and any other id is inserted as given. OR ABORT makes a constraint conflict
     * fail this statement.
     */
    override fun b(): String =
        "INSERT OR ABORT INTO `orders` (`id`,`uuid`,`tableName`,`lineItems`,`currency`,`totalAmount`,`customerUuid`,`status`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
