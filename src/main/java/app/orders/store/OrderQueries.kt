package app.orders.store

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.db.entity.OrderEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import net.lorsavia.zw.wiiva.domain.model.Action

// The orders DAO calls (SettingsSyncRepository), in the form its repository makes them. An order
// is open while its status is STOWED (held for later) or RETRIEVED (taken back into the cart).

private fun SettingsSyncRepository.findOrderOnTable(
    _connection: SQLiteConnection,
    _sql: String,
    organisationId: String,
    tableName: String
): OrderEntity? {
    val _stmt = _connection.prepare(_sql)
    try {
        _stmt.bindText(1, tableName)
        _stmt.bindText(2, organisationId)
        return if (_stmt.step()) readOrderEntity(_stmt, converters) else null
    } finally {
        _stmt.close()
    }
}

/** The newest open order on the table, or null. */
suspend fun SettingsSyncRepository.findOpenOrder(organisationId: String, tableName: String): OrderEntity? {
    val _sql = "SELECT * FROM orders WHERE tableName = ? AND organisationId = ? AND status IN ('STOWED', 'RETRIEVED') ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(client, true, false) { findOrderOnTable(it, _sql, organisationId, tableName) }
}

/** The newest order held on the table (STOWED), the one a fetch takes back, or null. */
suspend fun SettingsSyncRepository.fetchOrder(organisationId: String, tableName: String): OrderEntity? {
    val _sql = "SELECT * FROM orders WHERE tableName = ? AND organisationId = ? AND status = 'STOWED' ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(client, true, false) { findOrderOnTable(it, _sql, organisationId, tableName) }
}

/** Inserts the order and returns its new row id. */
suspend fun SettingsSyncRepository.insert(order: OrderEntity): Long =
    performSuspending(client, false, true, OrderDaoAction(this, order, 0)) as Long

/** Rewrites the stored order with the order's id. */
suspend fun SettingsSyncRepository.syncAll(order: OrderEntity) {
    performSuspending(client, false, true, OrderDaoAction(this, order, 1))
}

/**
 * Records that [userId] applied [action] to the order with uuid [orderUuid] (a row of
 * order_activities) and returns the order; an unknown order records nothing and gives null.
 */
suspend fun SettingsSyncRepository.applyOrderAction(orderUuid: String, userId: String, action: Action): OrderEntity? =
    performSuspending(client, false, true) { _connection ->
        val order = OrderQuery(orderUuid, this, 0).invoke(_connection) as OrderEntity?
        if (order != null) {
            val _sql = "INSERT INTO order_activities (uuid, orderUuid, userId, action, timestamp, notes, organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt) VALUES (?, ?, ?, ?, ?, NULL, ?, ?, NULL, 1, ?, ?, ?)"
            val now = System.currentTimeMillis()
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, UUID.randomUUID().toString())
                _stmt.bindText(2, orderUuid)
                _stmt.bindText(3, userId)
                _stmt.bindText(4, action.name)
                _stmt.bindLong(5, now)
                val organisationId = order.organisationId
                if (organisationId == null) _stmt.bindNull(6) else _stmt.bindText(6, organisationId)
                val deviceUUID = order.deviceUUID
                if (deviceUUID == null) _stmt.bindNull(7) else _stmt.bindText(7, deviceUUID)
                _stmt.bindLong(8, now)
                _stmt.bindText(9, userId)
                _stmt.bindLong(10, now)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
        order
    }

/** The order with uuid [orderUuid], or null. */
suspend fun SettingsSyncRepository.getOrderById(orderUuid: String): OrderEntity? =
    performSuspending(client, true, false) { OrderQuery(orderUuid, this, 0).invoke(it) as OrderEntity? }

/** Rewrites the stored order (the cancelled state), as [syncAll] does. */
suspend fun SettingsSyncRepository.updateOrder(order: OrderEntity) = syncAll(order)

/**
 * The open orders (STOWED or RETRIEVED) of [organisationId], newest first, or of every organisation
 * when it is null; emitted again whenever the orders table changes.
 */
@Suppress("UNCHECKED_CAST")
fun SettingsSyncRepository.observeOpenOrders(organisationId: String?): Flow<List<OrderEntity>> =
    createFlow(client, false, arrayOf("orders")) { OrderQuery(organisationId, this, 1).invoke(it) as List<OrderEntity> }
