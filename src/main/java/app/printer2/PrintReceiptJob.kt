package app.printer2

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

suspend fun printReceiptJob(
    printer: GoojprtPrintService,
    receipt: Receipt,
    deviceConfig: PrinezoDeviceConfig,
    activity: Activity
): Result<Unit> = try {
    withContext(Dispatchers.Main) {
        printer.connectAndSetup(activity)
    }
    val receipts = printer.sender.loadReceipts()
    printer.connect()
    try {
        // ESC @: initialize printer
        printer.writeBytes(byteArrayOf(0x1B, 0x40))
        printer.printReceiptHeader(receipt, deviceConfig, receipts)
        printer.printReceiptLines(receipt)
        printer.printTaxSummary(receipt)
        printer.printTotals(receipt)
        printer.printFooter(receipt, deviceConfig, receipts)
        printer.writeBytes(ByteArray(6) { 0x0A })
        printer.outputStream?.flush()
        delay(3000)
    } finally {
        printer.closeSocket()
    }
    Result.success(Unit)
} catch (e: Exception) {
    Log.e("GoojprtPrintService", "Print failed: ${e.message}", e)
    Result.failure(e)
}
