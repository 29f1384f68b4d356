package app.receipt.mapping2

import android.app.Activity
import android.content.Context
import app.fiscal2.FiscalReceiptSubmitter
import app.printer2.printInvoiceJob
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.ReceiptRepository
import app.receipt3.ReceiptPrinter
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Prints fiscal receipts through the built-in Android print framework ("standard" printer type,
 * and the fallback when no device printer is detected). The receipt is drawn on an A4 page and
 * handed to the system print dialog by [printInvoiceJob].
 */
class ReceiptSupport(
    val context: Context,
    val receiptPrinter: ReceiptPrinter,
    val prinezoApi: PrinezoApi2,
    val receiptRepository: ReceiptRepository
) : FiscalReceiptSubmitter {

    // The print framework has no connection to open; the system dialog picks the printer.
    override suspend fun prepare(): Result<Unit> = Result.success(Unit)

    override fun getLabel(): String = "Standard Android Print"

    override suspend fun submitReceipt(
        receipt: Receipt,
        prinezoConfig: PrinezoDeviceConfig,
        activity: Activity
    ): Result<Unit> = printInvoiceJob(this, receipt, prinezoConfig, activity)
}
