package app.printer2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import androidx.print.PrintHelper
import app.receipt.mapping.DemoParams
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import app.receipt3.ReceiptPrinter
import app.receipt.mapping2.ReceiptSupport

suspend fun printInvoiceJob(
    support: ReceiptSupport,
    receipt: Receipt,
    deviceConfig: PrinezoDeviceConfig,
    activity: Activity
): Result<Unit> = try {
    // A4 page at 300 dpi
    val bitmap = Bitmap.createBitmap(2480, 3508, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val scale = 4.17f
    val deviceId = support.prinezoApi.getDeviceId()
    val qrBitmap = support.receiptRepository.generateQrCode(receipt)
    ReceiptPrinter.drawReceipt(
        canvas = canvas,
        receipt = receipt,
        prinezoDeviceConfig = deviceConfig,
        demo = DemoParams(
            scale = scale,
            deviceId = deviceId,
            qrContent = qrBitmap
        )
    )

    val printHelper = PrintHelper(activity)
    printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
    printHelper.printBitmap("Invoice ${receipt.invoiceNo}", bitmap)
    Result.success(Unit)
} catch (e: Exception) {
    Log.e("PrinterService", "Print failed: ${e.message}", e)
    Result.failure(e)
}
