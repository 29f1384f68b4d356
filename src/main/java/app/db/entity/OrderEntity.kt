package app.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

/**
 * Order snapshot entity representing a complete order.
 *
 * @param id Auto-generated ID
 * @param uuid Globally unique identifier
 * @param tableName Table name/identifier
 * @param lineItems Current aggregated list of sale line items
 * @param currency Currency code
 * @param totalAmount Total order amount
 * @param customerUuid Customer entity UUID (optional)
 * @param status Order status
 * @param organisationId Organization ID
 * @param deviceUUID Device that created this entity
 * @param cursor Logical cursor for sync
 * @param version Version number
 * @param lastModified Timestamp of last modification in milliseconds
 * @param updatedBy Identifier of the user/device that last modified this record
 * @param createdAt Timestamp when entity was created in milliseconds
 * @param updatedAt Timestamp when entity was last updated in milliseconds
 */
@Keep
@Entity(
    tableName = "orders",
    indices = [
        Index(value = ["uuid"], unique = true),
        Index(value = ["table_name"]),
        Index(value = ["customer_uuid"]),
        Index(value = ["status"]),
    ],
)
/**
 * Room cannot store lineItems as a List or totalAmount as a BigDecimal directly, so both need type
 * converters. The table_name column is an order field and is unrelated to the Room table "orders".
 * Its index is not unique, so several orders may share a value. Pass 0 as id for Room to generate
 * it.
 */
data class OrderEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val uuid: String,
    @ColumnInfo(name = "table_name")
    val tableName: String,
    @ColumnInfo(name = "line_items")
    val lineItems: List<ReceiptLine>,
    val currency: String,
    @ColumnInfo(name = "total_amount")
    val totalAmount: java.math.BigDecimal,
    @ColumnInfo(name = "customer_uuid")
    val customerUuid: String?,
    val status: String,
    @ColumnInfo(name = "organisation_id")
    val organisationId: String?,
    val deviceUUID: String?,
    @ColumnInfo(name = "cursor")
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?,
    val createdAt: Long,
    val updatedAt: Long,
) : Versioned
