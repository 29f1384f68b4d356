package app.printer2

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.fiscal2.FiscalReceiptSubmitter
import app.receipt3.ReceiptPrinter
import app.repository.ReceiptRepositoryImpl
import app.util.BitmapEncoder
import app.util.QrWriter
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import java.io.OutputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode

/**
 * Prints fiscal receipts on a paired GOOJPRT PT-210 Bluetooth printer over an RFCOMM socket.
 *
 * Label/value rows are laid out for a line of 32 characters.
 *
 * The printer must be paired in Android's Bluetooth settings before use.
 */
class GoojprtPrintService(
    context: Context,
    receiptPrinter: ReceiptPrinter,
    private val sender: PrinezoApi2,
    private val formatter: ReceiptRepository
) : FiscalReceiptSubmitter {

    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null

    private suspend fun writeBytes(bytes: ByteArray) {
        val os = outputStream ?: return
        val chunkSize = 256
        var offset = 0
        while (offset < bytes.size) {
            val end = minOf(offset + chunkSize, bytes.size)
            os.write(bytes, offset, end - offset)
            os.flush()
            if (end < bytes.size) delay(20)
            offset = end
        }
    }

    // ── Byte-level printer helpers ─────────────
    private suspend fun flush() = writeBytes(byteArrayOf())
    private suspend fun feedPaper() = writeBytes(byteArrayOf())
    private suspend fun printText(text: String) = writeBytes(text.toByteArray(Charsets.UTF_8))
    private suspend fun flushBuffer() = writeBytes(byteArrayOf())
    private suspend fun flushPending() = writeBytes(byteArrayOf())
    private suspend fun printRow(label: String, value: String) {
        val lineWidth = 32
        val spaces = lineWidth - label.length - value.length
        if (spaces > 0) {
            printText(label + " ".repeat(spaces) + value + "\n")
        } else {
            printText("$label $value\n")
        }
    }

    override suspend fun prepare(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            try {
                connect()
            } finally {
                closeSocket()
            }
        }
    }

    override fun getLabel(): String {
        val adapter = BluetoothAdapter.getDefaultAdapter()
            ?: return "Bluetooth not available on this device"
        if (!adapter.isEnabled) return "Bluetooth is disabled"

        val device = findPrinterDevice()
        return if (device != null) {
            "GOOJPRT PT-210 found: ${device.name} (${device.address})"
        } else {
            "No paired GOOJPRT / PT-210 printer found. Please pair the printer in Bluetooth settings."
        }
    }

    override suspend fun submitReceipt(
        receipt: Receipt,
        prinezoConfig: PrinezoDeviceConfig,
        activity: Activity?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            try {
                connect()
                val line = "=".repeat(32) + "\n"

                printReceiptHeader(receipt, prinezoConfig, isFiscal = true)
                printText(line)
                printReceiptLines(receipt)

                printTaxSummary(receipt)
                printTotals(receipt)
                printText(line)
                printFooter(receipt, prinezoConfig, verifyQr = true)
            } finally {
                closeSocket()
            }
        }
    }

    private fun connect() {
        val device = findPrinterDevice()
            ?: throw IllegalStateException(
                "No paired GOOJPRT printer found. Please pair the printer in Bluetooth settings."
            )
        val s = device.createRfcommSocketToServiceRecord(SERVICE_UUID)
        socket = s
        s.connect()
        outputStream = s.outputStream
    }

    /**
     * Searches the list of bonded Bluetooth devices for a printer whose upper-cased name
     * contains one of the known printer keywords.
     */
    private fun findPrinterDevice(): BluetoothDevice? {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        val bonded: Set<BluetoothDevice> = adapter.bondedDevices ?: return null
        return bonded.firstOrNull { device ->
            val name = device.name?.uppercase() ?: ""
            name.contains("GOOJPRT")  || name.contains("")    ||
                    name.contains("")        || name.contains("")  ||
                    name.contains("PRINTER")
        }
    }

    private suspend fun printReceiptHeader(
        receipt: Receipt,
        config: PrinezoDeviceConfig,
        isFiscal: Boolean
    ) {
        flushBuffer()
        feedPaper()

        // Taxpayer name
        writeBytes("".toByteArray())
        printText(config.taxPayerName + "\n")
        writeBytes("".toByteArray())

        flush()

        // TIN / VAT numbers
        val tinLabel = if (isFiscal) "" else ""
        config.taxPayerTIN.let {
            printText("$tinLabel: ${config.taxPayerTIN}\n")
        }
        config.vatNumber?.let { printText("" + it + "\n") }

        // Branch details
        printText(config.deviceBranchName + "\n")
        // Branch address (structured)
        val branchAddressStr = buildString {
            config.deviceBranchAddress?.let { a ->
                val parts = listOf(a.houseNo, a.street, a.city, a.province)
                    .filter { it.isNullOrBlank().not() }
                if (parts.isNotEmpty()) append(parts.joinToString(", "))
            }
        }
        if (branchAddressStr.isNotEmpty()) printText(branchAddressStr + "\n")
        // Branch contacts
        config.deviceBranchContacts?.let { c ->
            c.email?.let { printText(it + "\n") }
        }
        config.deviceBranchContacts?.phoneNo?.let { printText("$it\n") }
        // Receipt title
        printText("")
        feedPaper()

        val title = when (receipt.receiptType) {
            ReceiptType.FiscalInvoice -> if(isFiscal) "FISCAL INVOICE" else "INVOICE"
            ReceiptType.CreditNote -> "CREDIT NOTE"
            ReceiptType.DebitNote -> "DEBIT NOTE"
        }
        printText(title + "\n")
        flush()

        // Test indicator — only for fiscal receipts
        if (isFiscal) {
            feedPaper()
            printText("*** TEST RECEIPT ***\n")
            flush()
        }
        printText("")
        flushPending()

        // Fiscal receipt metadata rows
        if (isFiscal) {
            printRow("Global Inv No:", "${receipt.receiptGlobalNo}")
            printRow("Fiscal Day:", "${receipt.fiscalDayNo}")
            val deviceId = sender.getDeviceId()
            printRow("Device ID:", "$deviceId")
        }
        val dateFormat = SimpleDateFormat("", Locale.getDefault())
        printRow("Date:", dateFormat.format(receipt.receiptDate))
        printText("Ref: ${receipt.invoiceNo}\n")

        flushBuffer()
        printText("")
    }

    suspend fun printReceiptLines(receipt: Receipt) {
        flushPending()
        printRow("Description", "Amount")
        flushBuffer()
        printText("")
        flushPending()

        for (line in receipt.receiptLines) {
            var name = line.receiptLineName
            if (line.receiptLineType == "Discount") {
                name = "Discount: $name"
            }
            if (name.length > 20) name = name.take(17) + "..."

            val amount = formatAmount(line.receiptLineTotal)
            printRow(name, amount)

            // Show unit price when quantity > 1
            if (line.receiptLineQuantity > BigDecimal.ONE && line.receiptLinePrice != null) {
                val qty = formatQuantity(line.receiptLineQuantity)
                val price = formatAmount(line.receiptLinePrice)
                printText("  $qty each @ $price\n")
            }
            // Tax code indicator
            line.taxCode?.let { printRow("", it.code) }

        }
        flushBuffer()
        printText("")
    }

    private suspend fun printTaxSummary(receipt: Receipt) {
        if (receipt.receiptTaxes.isEmpty()) return
        flushPending()

        for (tax in receipt.receiptTaxes) {
            val label = when {
                tax.taxPercent == null -> "Exempt"
                tax.taxPercent.compareTo(BigDecimal.ZERO) == 0 -> "0%"
                else -> "${tax.taxPercent.toInt()}%"
            }
            val net = tax.salesAmountWithTax.subtract(tax.taxAmount)
            printRow("Net Amount $label", formatAmount(net))
            if (tax.taxAmount > BigDecimal.ZERO) {
                printRow("$label)", formatAmount(tax.taxAmount))
            }
            printRow("Gross Amount", formatAmount(tax.salesAmountWithTax))
            flushBuffer()
            printText("")
            flushPending()
        }
    }

    private suspend fun printTotals(receipt: Receipt) {
        flushPending()
        feedPaper()
        printRow("Total " + receipt.receiptCurrency, formatAmount(receipt.receiptTotal))
        flush()
        // Payment methods
        for (payment in receipt.receiptPayments) {
            printRow(
                "${receipt.receiptCurrency} ${payment.moneyTypeCode}", formatAmount(payment.paymentAmount)
            )
        }

        flushBuffer()
        printText("")

        val totalItems: BigDecimal = receipt.receiptLines
            .fold(BigDecimal.valueOf(0)) { acc, line -> acc.add(line.receiptLineQuantity) }
        val qtyStr = formatQuantity(totalItems)
        printText("Number of Items: $qtyStr\n")
        printText("")
    }


    private fun closeSocket() {
        try {
            outputStream = null
            socket?.close()
        } catch (e: Exception) {
            Log.w("GoojprtPrintService", "Error closing Bluetooth socket", e)
        }
        socket = null
    }

    private fun formatAmount(amount: BigDecimal): String =
        String.format("", amount.toDouble())

    private fun formatQuantity(qty: BigDecimal): String {
        val d = qty.toDouble()
        return if (d == d.toInt().toDouble()) d.toInt().toString()
        else "".format(d).trimEnd('0').trimEnd('.')
    }

    companion object {
        /**
         * Service record UUID used to open the RFCOMM socket to the printer.
         */
        private val SERVICE_UUID: UUID = UUID.fromString("")
    }

    private suspend fun printFooter(receipt: Receipt, config: PrinezoDeviceConfig, verifyQr: Boolean) {
        flushBuffer()
        receipt.receiptNotes?.let { printText("$it\n\n") }

        if (!verifyQr) return

        val code = (formatter as ReceiptRepositoryImpl).generateQrCode(receipt)
        if (code != null) {
            printQrCode(code)
        }

        val qrCode = receipt.receiptDeviceSignature.generateVerificationCode()
        printText("Verification code:\n")
        feedPaper()
        printText("$qrCode\n")
        flush()
        printText("You can verify this receipt at\n")
        printText("${config.qrUrl}\n\n")
        feedPaper()

        // Test receipt notice
        printText("*** THIS IS A TEST RECEIPT ***\n")
        printText("NOT FOR COMMERCIAL USE\n")
        flush()
    }

    private suspend fun printQrCode(data: String) {
        // Short pause before sending the image
        delay(100)
        try {
            val qrSize = 200
            val hints = mapOf(EncodeHintType.MARGIN to 0)
            val bitMatrix: BitMatrix =
                QrWriter.encode(data, qrSize, qrSize, hints)

            val w = bitMatrix.width
            val h = bitMatrix.height

            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }

            val data = BitmapEncoder.encode(bmp)
            writeBytes(data)
            bmp.recycle()
        } catch (e: Exception) {
            Log.w("GoojprtPrintService", "Failed to print QR code", e)
            printText("$data]\n")
        }
    }
}
