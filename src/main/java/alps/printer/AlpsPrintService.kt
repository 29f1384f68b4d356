/*
 * Prints fiscal receipts on a terminal's built-in printer through a PosPrinterConnection, acting
 * as the FiscalReceiptSubmitter for it. prepare and submitReceipt each open their own connection,
 * initialise the printer and call disconnect in a finally block, so no connection is kept between
 * calls. Any Exception they catch comes back as a failed Result instead of propagating.
 * submitReceipt prints its sections in a fixed order (header, lines, taxes, totals, verification
 * footer) and then calls performPrint. Every service call gets the one shared callback, and every
 * label/value row goes through printRow.
 */
package alps.printer

import android.app.Activity
import android.content.Context
import app.fiscal2.FiscalReceiptSubmitter
import app.printer.ReceiptPrinter
import app.printer2.PosPrinterCallbackStub
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.ReceiptRepository
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import posprinter.PosPrinterConnection
import posprinter.PosPrinterService

/**
 * Prints fiscal receipts on the built-in printer of ALPS terminals, through the printer service
 * that the terminal runs. AppComponents.createPrinter picks it when the manufacturer or brand is
 * "alps" and no printer type is saved. The layout follows the other receipt printers: header,
 * lines, taxes, totals, then the verification footer. Print results come back to
 * [PosPrinterCallbackStub], which logs them.
 */
class AlpsPrintService(
    private val context: Context,
    private val prinezoApi: PrinezoApi2,
    private val receiptRepository: ReceiptRepository
) : FiscalReceiptSubmitter {

    /**
     * One callback instance serves every service call, on every connection, for prepare and all
     * receipts alike.
     */
    private val callback = PosPrinterCallbackStub()

    override fun getLabel(): String = "ALPS built-in printer"

    /**
     * Checks the printer with a one-line test print. A failed connect or print returns
     * Result.failure, and the connection is released in both cases.
     */
    override suspend fun prepare(): Result<Unit> {
        val connection = PosPrinterConnection(context)
        return try {
            val service = connection.connect()
            service.printerInit(callback)
            service.setAlignment(1, callback)
            service.printText("Test Print\n", 24, false, callback)
            service.performPrint(3, callback)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // disconnect runs on every path, including after connect itself has thrown.
            connection.disconnect()
        }
    }

    /**
     * Submitting here means printing only. Result.success means every print call returned without
     * throwing; nothing is sent elsewhere.
     */
    override suspend fun submitReceipt(
        receipt: Receipt,
        prinezoConfig: PrinezoDeviceConfig,
        activity: Activity?
    ): Result<Unit> {
        val connection = PosPrinterConnection(context)
        return try {
            val service = connection.connect()
            service.printerInit(callback)
            // printTaxes and printTotals set no alignment of their own, so they inherit alignment
            // 0 from printLines. Keep printLines before them.
            printReceiptHeader(receipt, prinezoConfig, service)
            printLines(receipt, service)
            printTaxes(receipt, service)
            printTotals(receipt, service)
            printVerificationFooter(receipt, prinezoConfig, service)
            service.performPrint(4, callback)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Prints the taxpayer block, the document title and the invoice identifiers, and returns with
     * the alignment set back to 1.
     */
    suspend fun printReceiptHeader(receipt: Receipt, config: PrinezoDeviceConfig, service: PosPrinterService) {
        service.setAlignment(1, callback)
        service.printText("${config.taxPayerName}\n", 32, true, callback)
        service.printText("TIN: ${config.taxPayerTIN}\n", 24, false, callback)
        // The VAT number, address, e-mail and phone lines are each skipped when null, so the
        // header's length depends on the device config.
        config.vatNumber?.let { service.printText("VAT No: $it\n", 24, false, callback) }
        service.printText("${config.deviceBranchName}\n", 24, false, callback)
        // Joins the non-null, non-blank address parts with ", ". For example, houseNo "12", a
        // blank street and city "Town" give "12, Town". If every part is blank, the empty result
        // becomes null through takeIf and no address line is printed.
        val address = config.deviceBranchAddress?.let { addr ->
            listOfNotNull(addr.houseNo, addr.street, addr.city, addr.province)
                .filterNot { it.isBlank() }
                .joinToString(", ")
                .takeIf { it.isNotEmpty() }
        }
        if (address != null) service.printText("$address\n", 20, false, callback)
        config.deviceBranchContacts?.let {
            it.email?.let { email -> service.printText("$email\n", 20, false, callback) }
            it.phoneNo?.let { phone -> service.printText("$phone\n", 20, false, callback) }
        }
        service.printText(RULE, 20, false, callback)

        val title = when (receipt.receiptType) {
            // With a VAT number set, the title is FISCAL TAX INVOICE, otherwise FISCAL INVOICE;
            // credit and debit notes ignore it. Because when is used as an expression, a new
            // ReceiptType value will not compile until it gets a title here.
            ReceiptType.FiscalInvoice -> if (config.vatNumber != null) "FISCAL TAX INVOICE" else "FISCAL INVOICE"
            ReceiptType.CreditNote -> "CREDIT NOTE"
            ReceiptType.DebitNote -> "DEBIT NOTE"
        }
        service.printText("$title\n", 28, true, callback)
        // Every receipt from this printer is marked as a test receipt, here and again in the
        // footer, whatever the receipt data.
        service.printText("*** TEST RECEIPT ***\n", 28, true, callback)
        service.printText(RULE, 20, false, callback)

        service.setAlignment(0, callback)
        // The pattern is fixed: day/month/two-digit year, then 24-hour hours and minutes. Only the
        // locale-dependent rendering follows the device default.
        val text = SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(receipt.receiptDate)
        printRow(service, "Global Inv No:", receipt.receiptGlobalNo.toString())
        printRow(service, "Fiscal Day:", receipt.fiscalDayNo.toString())
        // The device ID is read from the API at print time, not taken from the receipt or the
        // config.
        printRow(service, "Device ID:", prinezoApi.getDeviceId().toString())
        printRow(service, "Date:", text)
        // The reference is printed as plain text, so it is not split into the two printRow
        // columns.
        service.printText("Ref: ${receipt.invoiceNo}\n", 20, false, callback)
        service.setAlignment(1, callback)
        service.printText(RULE, 20, false, callback)
    }

    /**
     * Ends the receipt with the optional notes, the verification block when QR data exists, a
     * blank line and the test-receipt banner.
     */
    suspend fun printVerificationFooter(receipt: Receipt, config: PrinezoDeviceConfig, service: PosPrinterService) {
        service.setAlignment(1, callback)
        receipt.receiptNotes?.let { service.printText("$it\n", 20, false, callback) }
        // The QR code, verification code and link print only when the receipt has QR data.
        val qrData = receiptRepository.generateQrCode(receipt)
        if (qrData != null) {
            service.printQrCode(qrData, 6, callback)
            service.printText("Verification code:\n", 20, false, callback)
            // The verification code is derived from the receipt's device signature, not from the
            // QR data.
            service.printText("${receipt.receiptDeviceSignature.generateVerificationCode()}\n", 24, true, callback)
            service.printText("You can verify this receipt at\n", 20, false, callback)
            service.printText("${config.qrUrl}\n", 20, false, callback)
        }
        service.feedLines(1, callback)
        service.printText("*** THIS IS A TEST RECEIPT ***\n", 24, true, callback)
        service.printText("NOT FOR COMMERCIAL USE\n", 20, true, callback)
    }

    private fun printLines(receipt: Receipt, service: PosPrinterService) {
        service.setAlignment(0, callback)
        printRow(service, "Description", "Amount")
        service.printText(RULE, 20, false, callback)
        for (line in receipt.receiptLines) {
            var desc = line.receiptLineName
            if (line.receiptLineType == "Discount") desc = "Discount: $desc"
            // The length check counts the "Discount: " prefix. A 25-character result keeps its
            // first 17 characters plus "...", 20 in total; exactly 20 characters stay unchanged.
            if (desc.length > 20) desc = desc.substring(0, 17) + "..."
            printRow(service, desc, ReceiptPrinter.formatAmount(line.receiptLineTotal))
            val price = line.receiptLinePrice
            // compareTo ignores scale, so 1.00 counts as 1. The per-unit row appears only for
            // quantities above 1 with a known price. Quantity 1, a fractional quantity such as
            // 0.5, or a null price prints only the total row.
            if (line.receiptLineQuantity > BigDecimal.ONE && price != null) {
                val qty = ReceiptPrinter.formatQuantity(line.receiptLineQuantity)
                printRow(service, "  $qty each @ ${ReceiptPrinter.formatAmount(price)}", "")
            }
            // A tax code, when present, gets its own row with the code in the value column.
            line.taxCode?.let { printRow(service, "", it.code) }
        }
        service.printText(RULE, 20, false, callback)
    }

    private fun printTaxes(receipt: Receipt, service: PosPrinterService) {
        for (tax in receipt.receiptTaxes) {
            val taxPercent = tax.taxPercent
            val taxName = when {
                taxPercent == null -> "Exempt"
                // compareTo rather than equals, so 0 and 0.00 both print "0%". Other rates are
                // truncated by toInt, so 15.5 prints "15%".
                taxPercent.compareTo(BigDecimal.ZERO) == 0 -> "0%"
                else -> "${taxPercent.toInt()}%"
            }
            // Net is derived rather than stored: a salesAmountWithTax of 115.00 minus a taxAmount
            // of 15.00 prints 100.00.
            printRow(service, "Net Amount $taxName", ReceiptPrinter.formatAmount(tax.salesAmountWithTax.subtract(tax.taxAmount)))
            // A tax group with zero tax prints only its net and gross rows.
            if (tax.taxAmount.compareTo(BigDecimal.ZERO) != 0) {
                printRow(service, "VAT ($taxName)", ReceiptPrinter.formatAmount(tax.taxAmount))
            }
            printRow(service, "Gross Amount", ReceiptPrinter.formatAmount(tax.salesAmountWithTax))
            service.printText(RULE, 20, false, callback)
        }
    }

    private fun printTotals(receipt: Receipt, service: PosPrinterService) {
        printRow(service, "Total ${receipt.receiptCurrency}", ReceiptPrinter.formatAmount(receipt.receiptTotal))
        for (payment in receipt.receiptPayments) {
            printRow(service, "${receipt.receiptCurrency} ${payment.moneyTypeCode}", ReceiptPrinter.formatAmount(payment.paymentAmount))
        }
        service.printText(RULE, 20, false, callback)
        // The item count sums quantities, not lines: lines of 2 and 1.5 give 3.5, and a receipt
        // with no lines gives 0.
        val items = receipt.receiptLines.fold(BigDecimal.ZERO) { acc, line -> acc.add(line.receiptLineQuantity) }
        service.printText("Number of Items: ${ReceiptPrinter.formatQuantity(items)}\n", 20, false, callback)
        service.printText(RULE, 20, false, callback)
    }

    /**
     * Every row uses the same column arrays: width array (1, 1) and alignment array (0, 2) for
     * label and value.
     */
    private fun printRow(service: PosPrinterService, label: String, value: String) {
        service.printColumns(arrayOf(label, value), intArrayOf(1, 1), intArrayOf(0, 2), callback)
    }

    private companion object {
        /**
         * Separator line printed between every section.
         */
        const val RULE = "--------------------------------\n"
    }
}
