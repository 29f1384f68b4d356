/*
 * Maps a locally stored PrintEvent to the DTO sent to the remote backend. It adds the organisation
 * and device ids and turns the epoch-millisecond receivedAt into a UTC text timestamp.
 */
package app.bridge3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.DevicePrintEventDto

object PrintEventMapper {
    /**
     * The quoted Z is literal text, not a zone offset, so the formatter has to run in UTC for the
     * suffix to be true; the pattern keeps milliseconds.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * payloadFile, headBandHash and synced stay local and are not sent; the organisation and the
     * cloud device id come from the caller.
     */
    fun toDto(
        event: PrintEvent,
        orgId: String,
        deviceId: String
    ): DevicePrintEventDto {
        // Fields are copied one to one by name, and nullable parse results such as orderId or
        // widthPx pass through as null.
        return DevicePrintEventDto(
            id = event.id,
            orgId = orgId,
            deviceId = deviceId,
            receivedAt = isoFormat.format(Date(event.receivedAt)),
            stationLabel = event.stationLabel,
            printerMac = event.printerMac,
            sourceIp = event.sourceIp,
            payloadSize = event.payloadSize,
            widthPx = event.widthPx,
            heightPx = event.heightPx,
            isReprint = event.isReprint,
            extractedText = event.extractedText,
            orderId = event.orderId,
            ticketTimeText = event.ticketTimeText,
            ticketName = event.ticketName,
            serverName = event.serverName,
            posName = event.posName,
            orderType = event.orderType,
            itemSummary = event.itemSummary,
            printType = event.printType,
            totalText = event.totalText,
            paymentMethod = event.paymentMethod,
            receiptNumber = event.receiptNumber
        )
    }
}
