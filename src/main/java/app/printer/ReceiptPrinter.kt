/*
 * Prints a fiscal receipt on a Sunmi terminal's built-in printer by sending text, column rows and
 * a QR code to a print service bound in the constructor. submitReceipt drives the job: it checks
 * that the client reports status 2, waits, initialises the printer, then prints the header, lines,
 * taxes, totals and verification sections in that order before cutting and committing. Every
 * section reads the shared PrinterClient from state, while owner and extra supply the device ID
 * and the QR data. prepare prints a short test slip, and getLabel maps the client's status code to
 * a readable message.
 */
package app.printer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import app.fiscal2.FiscalReceiptSubmitter
import app.printer2.PrinterClient
import app.printer2.ResumeRunnable
import app.sunmiservice.PrinterBindException
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi
import app.repository.ReceiptRepositoryImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import printerservice.PrinterServiceProxy

/**
 * Prints fiscal receipts on the built-in printer of a Sunmi terminal, through its bound print service
 * (kind 9). The other kinds that R8 merged into this class moved out to the classes beside it.
 */
class ReceiptPrinter : FiscalReceiptSubmitter {
    /**
     * Set to 9 by the only constructor and never changed.
     */
    val kind: Int
    /**
     * Holds the PrinterClient set in the constructor; every print method casts it back, so it must
     * not be reassigned to another type.
     */
    var state: Any? = null
    /**
     * Holds the PrinezoApi passed to the constructor; printHeader reads the device ID from it.
     */
    var owner: Any? = null
    /**
     * Holds the receipt repository; printVerification casts it to ReceiptRepositoryImpl, so the
     * instance passed in must be that class.
     */
    var extra: Any? = null

    suspend fun printVerification(receipt: Receipt, config: PrinezoDeviceConfig) {
        val client = state as PrinterClient
        client.run {
            setAlignment(1)
            receipt.receiptNotes?.let { printText("$it\n", 14f, false, false); lineFeed() }

            // A null result skips the QR code, the verification code and the URL, but the
            // test-receipt banner below still prints.
            val scanData = (this@ReceiptPrinter.extra as ReceiptRepositoryImpl).generateQrCode(receipt)
            if (scanData != null) {
                val printer = client.service
                printer?.let {
                    try {
                        (it as PrinterServiceProxy).printQrCode(scanData)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                // Derived from the device signature, so it is printed next to the QR code for
                // manual checking.
                val code = receipt.receiptDeviceSignature.generateVerificationCode()
                printText("Verification code:", 12f, false, false)
                printText(code + "\n", 14f, true, false)
                printText("You can verify this receipt at\n", 12f, false, false)
                printText(config.qrUrl, 12f, false, false)
            }
            lineFeed()
            printText("*** THIS IS A TEST RECEIPT ***\n", 16f, true, true)
            printText("NOT FOR COMMERCIAL USE\n", 14f, true, false)
            lineFeed()
        }
    }

    suspend fun printHeader(receipt: Receipt, config: PrinezoDeviceConfig) {
        val client = state as PrinterClient
        client.run {
            setAlignment(1)
            printText("${config.taxPayerName}\n", 24f, true, false)
            printText("TIN: ${config.taxPayerTIN}\n", 16f, false, false)
            config.vatNumber?.let { printText("VAT No: $it\n", 16f, false, false) }
            printText("${config.deviceBranchName}\n", 16f, false, false)

            // Blank parts are dropped before joining, so houseNo "1", a blank street and city "B"
            // give "1, B"; when every part is blank, takeIf yields null and no address line
            // prints.
            val address = config.deviceBranchAddress?.let { addr ->
                listOfNotNull(addr.houseNo, addr.street, addr.city, addr.province)
                    .filterNot { it.isBlank() }
                    .joinToString(", ")
                    .takeIf { it.isNotEmpty() }
            }
            if (address != null) printText("$address\n", 14f, false, false)

            config.deviceBranchContacts?.let {
                it.email?.let { email -> printText("$email\n", 14f, false, false) }
                it.phoneNo?.let { phone -> printText("$phone\n", 14f, false, false) }
            }

            printText("--------------------------------\n", 14f, false, false)

            // The when covers every ReceiptType, and a fiscal invoice is labelled a tax invoice
            // only when the config has a VAT number.
            val docType = when (receipt.receiptType) {
                ReceiptType.FiscalInvoice -> if (config.vatNumber != null) "FISCAL TAX INVOICE" else "FISCAL INVOICE"
                ReceiptType.CreditNote -> "CREDIT NOTE"
                ReceiptType.DebitNote -> "DEBIT NOTE"
            }
            printText("$docType\n", 18f, true, false)
            printText("*** TEST RECEIPT ***\n", 20f, true, true)
            printText("--------------------------------\n", 14f, false, false)

            setAlignment(0)
            // Each pair becomes one two-column row: label on one side, value on the other; the
            // date uses the device's default locale.
            val rows = arrayOf(
                arrayOf("Global Inv No:", receipt.receiptGlobalNo.toString()),
                arrayOf("Fiscal Day:", receipt.fiscalDayNo.toString()),
                arrayOf("Device ID:", (this@ReceiptPrinter.owner as PrinezoApi).getDeviceId().toString()),
                arrayOf("Date:", SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(receipt.receiptDate))
            )
            for (row in rows) {
                printColumns(row, intArrayOf(1, 1), intArrayOf(0, 2))
            }
            printText("Ref: ${receipt.invoiceNo}\n", 14f, false, false)

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
        }
    }

    fun printLines(receipt: Receipt) {
        val client = state as PrinterClient
        client.run {
            setAlignment(0)
            printColumns(arrayOf("Description", "Amount"), intArrayOf(1, 1), intArrayOf(0, 2))
            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
            setAlignment(0)

            for (line in receipt.receiptLines) {
                var desc = line.receiptLineName
                if (line.receiptLineType == "Discount") {
                    desc = "Discount: $desc"
                }
                // Cuts names longer than 20 characters to 17 plus "...", so a 25-character name
                // prints as exactly 20 characters.
                if (desc.length > 20) {
                    desc = desc.substring(0, 17) + "..."
                }

                printColumns(arrayOf(desc, formatAmount(line.receiptLineTotal)), intArrayOf(1, 1), intArrayOf(0, 2))

                // The quantity-and-price row appears only for quantities above one with a known
                // unit price, e.g. "  3 each @ 2.50".
                if (line.receiptLineQuantity > BigDecimal.ONE && line.receiptLinePrice != null) {
                    val qty = formatQuantity(line.receiptLineQuantity)
                    val price = formatAmount(line.receiptLinePrice!!)
                    printColumns(arrayOf("  $qty each @ $price", ""), intArrayOf(1, 1), intArrayOf(0, 2))
                }

                // A line with a tax code gets an extra row holding only that code.
                line.taxCode?.let { printColumns(arrayOf("", it.code), intArrayOf(1, 1), intArrayOf(0, 2)) }
            }

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
        }
    }

    fun printTaxes(receipt: Receipt) {
        val client = state as PrinterClient
        if (receipt.receiptTaxes.isNotEmpty()) {
            for (tax in receipt.receiptTaxes) {
                // A null percent is treated as exempt; toInt truncates, so 14.5 prints as "14%".
                val taxPercent = tax.taxPercent
                val taxName = when {
                    taxPercent == null -> "Exempt"
                    taxPercent.compareTo(BigDecimal.ZERO) == 0 -> "0%"
                    else -> "${taxPercent.toInt()}%"
                }

                // Net is gross minus tax: gross 115.00 and tax 15.00 give net 100.00.
                val net = formatAmount(tax.salesAmountWithTax.subtract(tax.taxAmount))
                val vat = formatAmount(tax.taxAmount)
                val gross = formatAmount(tax.salesAmountWithTax)

                client.run {
                    setAlignment(0)
                    printText("Net Amount $taxName", 12f, false, false)
                    setAlignment(2)
                    printText("$net\n", 12f, false, false)
                    setAlignment(0)
                    // The VAT row is printed for any non-zero tax amount (a credit note's is
                    // negative). Zero and exempt bands print net and gross only.
                    if (tax.taxAmount.compareTo(BigDecimal.ZERO) != 0) {
                        printText("VAT ($taxName)", 12f, false, false)
                        setAlignment(2)
                        printText("$vat\n", 12f, false, false)
                        setAlignment(0)
                    }
                    printText("Gross Amount", 12f, false, false)
                    setAlignment(2)
                    printText("$gross\n", 12f, false, false)
                    setAlignment(0)
                    setAlignment(1)
                    printText("--------------------------------\n", 14f, false, false)
                }
            }
        }
    }

    fun printTotals(receipt: Receipt) {
        val client = state as PrinterClient
        client.run {
            // The total row comes first, followed by one row per payment labelled with the
            // currency and money type code.
            printColumns(arrayOf("Total ${receipt.receiptCurrency}", formatAmount(receipt.receiptTotal)), intArrayOf(1, 1), intArrayOf(0, 2))

            for (payment in receipt.receiptPayments) {
                printColumns(arrayOf("${receipt.receiptCurrency} ${payment.moneyTypeCode}", formatAmount(payment.paymentAmount)), intArrayOf(1, 1), intArrayOf(0, 2))
            }

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)

            // Quantities are summed, not line counts, so lines of 2 and 0.5 print "Number of
            // Items: 2.5".
            var itemsCount = BigDecimal.valueOf(0L)
            for (line in receipt.receiptLines) {
                itemsCount = itemsCount.add(line.receiptLineQuantity)
            }
            printText("Number of Items: ${formatQuantity(itemsCount)}\n", 14f, false, false)

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
        }
    }

    // Resumes at once when the printer is ready, otherwise after one second.
    suspend fun waitForPrinter() {
        // The status is read once; the delayed resume does not check it again.
        suspendCancellableCoroutine<Unit> { continuation ->
            val client = this.state as PrinterClient
            if (client.status == 2) {
                continuation.resume(Unit)
            } else {
                // Posted on the main looper, so the delay runs even if the caller is on another
                // thread.
                Handler(Looper.getMainLooper()).postDelayed(ResumeRunnable(continuation, 1), 1000L)
            }
        }
    }

    override suspend fun prepare(): Result<Unit> {
        val client = this.state as PrinterClient
        return when {
            // Fails at once unless status is 2, the "ready" code in getLabel.
            client.status != 2 -> Result.failure(Exception("Printer not ready"))
            else -> try {
                waitForPrinter()
                // A short test slip: one line of text and two feeds.
                client.printText("Test Print - Alex", 20f, false, false)
                client.lineFeed()
                client.lineFeed()
                Result.success(Unit)
            } catch (ex: Exception) {
                Result.failure(ex)
            }
        }
    }

    override fun getLabel(): String {
        val client = this.state as PrinterClient
        // Codes 0 to 3 come from the client's status; code 0 is also set by the constructor when
        // binding fails.
        return when (client.status) {
            0 -> "No Sunmi printer found"
            1 -> "Checking for Sunmi printer..."
            2 -> "Sunmi printer found and ready"
            3 -> "Sunmi printer connection lost"
            else -> "Unknown printer status"
        }
    }

    override suspend fun submitReceipt(
        receipt: Receipt,
        config: PrinezoDeviceConfig,
        activityContext: Activity
    ): Result<Unit> {
        val printer = this.state as PrinterClient
        // A printer that is not ready fails the submission without printing anything.
        return if (printer.status != 2) {
            Result.failure(Exception("Printer not ready"))
        } else {
            try {
                waitForPrinter()
                // Initialised before the first section so each receipt starts from the printer's
                // default settings.
                printer.initPrinter()
                printHeader(receipt, config)
                printLines(receipt)
                printTaxes(receipt)
                printTotals(receipt)
                printVerification(receipt, config)
                val service = printer.service
                if (service != null) {
                    // If cutting fails, a line feed is printed instead so the receipt still clears
                    // the cutter.
                    try {
                        (service as PrinterServiceProxy).cutPaper()
                    } catch (e: RemoteException) {
                        printer.lineFeed()
                    }
                }
                val bufferService = printer.service
                if (bufferService != null) {
                    // Commit failures are swallowed; the submission still reports success.
                    try {
                        (bufferService as PrinterServiceProxy).commitPrint()
                    } catch (e: RemoteException) {
                    }
                }
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatAmount(amount: BigDecimal): String {
            // Always two decimals, formatted with the default locale: 3.456 gives "3.46".
            return String.format("%.2f", amount.toDouble())
        }

        @JvmStatic
        fun formatQuantity(qty: BigDecimal): String {
            val d = qty.toDouble()
            // Whole values print without decimals (3.0 gives "3"); others are rounded to three
            // places with trailing zeros removed, so 2.500 gives "2.5".
            return if (d == d.toInt().toDouble()) {
                d.toInt().toString()
            } else {
                String.format("%.3f", d).trimEnd('0').trimEnd('.')
            }
        }
    }

    constructor(printerPort: Context, prinezoApi: PrinezoApi, receiptRepository: ReceiptRepository) {
        this.kind = 9
        this.owner = prinezoApi
        this.extra = receiptRepository
        // The shared client object holds both the connection and the status the other methods
        // read.
        val service = PrinterClient
        this.state = service
        try {
            val connection = service.connection
            val intent = Intent()
            intent.setPackage("woyou.aidlservice.jiuiv5")
            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService")
            // Flag 1 is Context.BIND_AUTO_CREATE; binding through the application context ties the
            // connection to the app rather than the caller. A false result sets status 0 so
            // getLabel reports that no printer was found.
            if (!printerPort.applicationContext.bindService(intent, connection, 1)) {
                service.status = 0
            }
        } catch (e: PrinterBindException) {
            e.printStackTrace()
        }
    }

}
