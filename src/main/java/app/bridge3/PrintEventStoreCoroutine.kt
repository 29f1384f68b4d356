/*
 * Stores one print job: the raw bytes go to a file named by a fresh id, and the payload is decoded
 * as text or else as an image. It is then parsed, checked for a reprint, inserted and followed by
 * a sync request. Decode and parse failures only leave fields null.
 */
package app.bridge3

import android.util.Log
import app.printsync.ImageDecoder
import app.printsync.PrintSyncScheduler
import java.io.File
import java.util.UUID

suspend fun PrintEventRepository.storeEvent(
    bytes: ByteArray,
    receivedAt: Long,
    stationLabel: String,
    printerMac: String?,
    sourceIp: String?
): PrintEvent {
    val id = UUID.randomUUID().toString()
    val outFile = File(outputDir, "$id.bin")
    // Written before any decoding, so the raw payload is kept even when decoding fails.
    outFile.outputStream().use { it.write(bytes) }

    val text = runCatching { EscPosDecoder.decode(bytes) }.getOrNull()
    val image = if (text.isNullOrBlank()) runCatching { ImageDecoder.decode(bytes) }.getOrNull() else null
    // Hash over the bytes of the first 60 image rows, used to match reprints
    val headHash = image?.let { img ->
        if (img.height < 60) return@let null
        // Bytes per one-bit pixel row: width 384 gives 48, and under 8 pixels gives 0 and no hash.
        val rowsPerRow = img.width / 8
        if (rowsPerRow == 0) return@let null
        var h = 1469598103934665603L
        var rowCount = 0
        outer@ for (block in img.blocks) {
            for (r in 0 until block.height) {
                val start = r * block.widthBytes
                // Only width/8 bytes per row are hashed, so extra bytes in a wider block row are
                // skipped.
                val count = minOf(block.widthBytes, rowsPerRow)
                for (c in 0 until count) {
                    val b = block.data[start + c].toInt() and 0xFF
                    h = h xor b.toLong(); h *= 0x100000001b3L
                }
                // Rows count across blocks: 24-row blocks give 24, 24, then 12.
                rowCount++
                if (rowCount >= 60) break@outer
            }
        }
        h
    }

    // Only text is parsed; image-only payloads get no ticket fields.
    val parsed = if (!text.isNullOrBlank()) runCatching { TicketParser.parse(text) }.getOrNull() else null

    // Without a parsed ticket, a matching head hash within the last five days marks a reprint
    val isReprint = parsed?.isReprint ?: (
        if (headHash == null) false else
            dao.countRecentHeadHashMatches(headHash, receivedAt - 5L * 24 * 60 * 60 * 1000) > 0
    )

    // isReprint prefers the parser's flag; otherwise a head hash seen within 432,000,000 ms (five
    // days) marks a reprint.
    val record = PrintEvent(
        id = id,
        receivedAt = receivedAt,
        stationLabel = stationLabel,
        printerMac = printerMac,
        sourceIp = sourceIp,
        payloadSize = bytes.size,
        payloadFile = outFile.name,
        widthPx = image?.width,
        heightPx = image?.height,
        headBandHash = headHash,
        isReprint = isReprint,
        extractedText = text,
        orderId = parsed?.orderId,
        ticketTimeText = parsed?.ticketTimeText,
        serverName = parsed?.serverName,
        posName = parsed?.posName,
        orderType = parsed?.orderType,
        itemSummary = parsed?.items?.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name },
        printType = parsed?.printType ?: when {
            // With no text, 16 bytes or more is UNKNOWN and anything shorter, for example 5 bytes,
            // is DRAWER.
            !text.isNullOrBlank() -> "UNKNOWN"
            bytes.size >= 16 -> "UNKNOWN"
            else -> "DRAWER"
        },
        totalText = parsed?.totalText,
        paymentMethod = parsed?.paymentMethod,
        receiptNumber = parsed?.receiptNumber,
        ticketName = parsed?.ticketName,
        synced = false
    )
    // Inserted after the reprint count, so the new row cannot match its own head hash.
    dao.insertOrUpdatePrintEvent(record)

    // A failed sync enqueue is only logged, and the record is still returned.
    Log.d("PrintEventStore", "stored ${record.id} (${record.payloadSize}B, ${record.widthPx}x${record.heightPx}, reprint=${record.isReprint})")
    // Try to enqueue sync work
    runCatching { PrintSyncScheduler.scheduleOneShot(this.context) }
        .onFailure { e -> Log.w("PrintEventStore", "Failed to enqueue sync work", e) }

    return record
}
