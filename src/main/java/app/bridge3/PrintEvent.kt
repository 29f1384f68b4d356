package app.bridge3

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per received payload. The id also names the stored payload file as id plus .bin, and
 * synced is false whenever a row is first stored.
 */
@Entity(tableName = "print_events")
data class PrintEvent(
    @PrimaryKey val id: String,
    val receivedAt: Long,
    val stationLabel: String,
    val printerMac: String?,
    val sourceIp: String?,
    val payloadSize: Int,
    val payloadFile: String,       // file name of the stored raw payload
    val widthPx: Int?,
    val heightPx: Int?,
    val headBandHash: Long?,       // hash of top 60 rows; reprint matcher
    val isReprint: Boolean,
    val extractedText: String?,    // best-effort text decoded from the payload
    // Structured ticket fields parsed from extractedText
    val orderId: String?,
    val ticketTimeText: String?,
    val serverName: String?,
    val posName: String?,
    val orderType: String?,
    val itemSummary: String?,
    val printType: String,         // parsed type, else DRAWER or UNKNOWN
    val totalText: String?,
    val paymentMethod: String?,
    val receiptNumber: String?,
    val ticketName: String?,
    val synced: Boolean
)
