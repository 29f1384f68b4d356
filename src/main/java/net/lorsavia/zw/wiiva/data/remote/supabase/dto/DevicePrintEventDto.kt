/*
 * Holds one device print event as Moshi reads it from JSON, with each @Json name binding a
 * snake_case key to a Kotlin property. Values stay as sent: receivedAt and ticketTimeText remain
 * strings, and nothing is parsed or checked here, so callers must convert or validate them.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses a generated adapter for this class; it rejects JSON in which a non-nullable property
 * such as payloadSize, isReprint or printType is missing or null.
 */
@JsonClass(generateAdapter = true)
data class DevicePrintEventDto(
    @Json(name = "id") val id: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "received_at") val receivedAt: String,
    @Json(name = "station_label") val stationLabel: String,
    @Json(name = "printer_mac") val printerMac: String?,
    @Json(name = "source_ip") val sourceIp: String?,
    @Json(name = "payload_size") val payloadSize: Int,
    @Json(name = "width_px") val widthPx: Int?,
    @Json(name = "height_px") val heightPx: Int?,
    @Json(name = "is_reprint") val isReprint: Boolean,
    @Json(name = "extracted_text") val extractedText: String?,
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "ticket_time_text") val ticketTimeText: String?,
    @Json(name = "ticket_name") val ticketName: String?,
    @Json(name = "server_name") val serverName: String?,
    @Json(name = "pos_name") val posName: String?,
    @Json(name = "order_type") val orderType: String?,
    @Json(name = "item_summary") val itemSummary: String?,
    @Json(name = "print_type") val printType: String,
    @Json(name = "total_text") val totalText: String?,
    @Json(name = "payment_method") val paymentMethod: String?,
    @Json(name = "receipt_number") val receiptNumber: String?,
)
