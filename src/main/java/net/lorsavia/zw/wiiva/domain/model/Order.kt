package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.OrderEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import java.math.BigDecimal

/**
 * An order held for a table: its sale lines, currency and total. status is "STOWED" while it
 * waits and "RETRIEVED" once taken back into the cart. id 0 lets the database assign one.
 */
data class Order(
    val id: Long = 0,
    val uuid: String,
    val tableName: String,
    val lineItems: List<ReceiptLine>,
    val currency: String,
    val totalAmount: BigDecimal,
    val customerUuid: String? = null,
    val status: String,
    val organisationId: String,
    val deviceUUID: String? = null,
    val cursor: Long? = null,
    val version: Int = 1,
    val lastModified: Long = System.currentTimeMillis(),
    val updatedBy: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = createdAt
)

/** Maps the order to its stored row field for field. */
fun Order.toOrderEntity(): OrderEntity = OrderEntity(
    id = id,
    uuid = uuid,
    tableName = tableName,
    lineItems = lineItems,
    currency = currency,
    totalAmount = totalAmount,
    customerUuid = customerUuid,
    status = status,
    organisationId = organisationId,
    deviceUUID = deviceUUID,
    cursor = cursor,
    version = version,
    lastModified = lastModified,
    updatedBy = updatedBy,
    createdAt = createdAt,
    updatedAt = updatedAt
)
