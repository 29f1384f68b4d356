package app.printer

import alps.printer.AlpsPrintService
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import app.appGraph
import app.certificates.ErrorStatus
import app.certificates.Success
import app.closeDatabase
import app.dispatch3.MultiModeHolder
import app.prinezo.api.ReceiptRepository
import app.printer2.PrinterClient
import app.receipt.mapping.DemoParams
import app.receipt.mapping2.ReceiptSupport
import app.sunmiTerminal
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceOperatingMode
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import posprinter.PosPrinterConnection
import printerservice.PrinterServiceProxy

/**
 * On a Sunmi terminal the graph picks the built-in printer; a fiscalised receipt prints its header,
 * lines, taxes, totals and the QR and verification code of its device signature (the stand-in keeps the text);
 * a credit note prints its negative VAT row (Sunmi and ALPS, whose printout has the same parts); a saved choice of the standard
 * print wins over the device's printer, and its A4 page draws the lines, totals and verification code.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptPrinterTest {
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun fiscalisedInvoicePrintsOnTheSunmiPrinter() {
        sunmiTerminal()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val graph = appGraph()
        val preferences = graph.preferencesRepository.get()
        val config = PrinezoDeviceConfig("Acme Stores", "2000123456", "220012345", "SN-1", "Main Branch",
            Address("Harare", "Harare", "Samora Machel Ave", "12"), null, DeviceOperatingMode.ONLINE, 24, 2, emptyList(), Date(), "https://verify.example/")
        runBlocking {
            preferences.deleteReport(321) // the device id
            preferences.savePrinezoConfig(config)
            preferences.renameDevice(config.qrUrl)
        }
        val receipt = Receipt(
            receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 4, receiptGlobalNo = 40, invoiceNo = "INV-40",
            receiptDate = Date(0), receiptLinesTaxInclusive = true, fiscalDayNo = 7, status = ReceiptStatus.FISCALISED,
            receiptLines = listOf(ReceiptLine("Sale", 1, "1001", "Bread", BigDecimal("2.50"), BigDecimal(2), BigDecimal("5.00"), TaxCode.VAT, BigDecimal(15), 1)),
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("0.65"), BigDecimal("5.00"))),
            receiptPayments = listOf(Payment("Cash", BigDecimal("3.00")), Payment("Card", BigDecimal("2.00"))), receiptTotal = BigDecimal("5.00"),
            receiptDeviceSignature = SignatureData(ByteArray(32) { it.toByte() }, ByteArray(64) { it.toByte() })
        )
        // The print use case as the POS screens join it.
        val print = MultiModeHolder(graph.createPrinter(), 28, graph.createBackupStore())
        ShadowLooper.idleMainLooper() // the print service connects
        PrinterServiceProxy.printed.setLength(0)
        assertEquals(Success(Unit), runBlocking { print.printReceipt(receipt, activity).last() })
        val date = SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(receipt.receiptDate)
        val rule = "-".repeat(32)
        assertEquals("""
            Acme Stores
            TIN: 2000123456
            VAT No: 220012345
            Main Branch
            12, Samora Machel Ave, Harare, Harare
            $rule
            FISCAL TAX INVOICE
            *** TEST RECEIPT ***
            $rule
            Global Inv No: | 40
            Fiscal Day: | 7
            Device ID: | 321
            Date: | $date
            Ref: INV-40
            $rule
            Description | Amount
            $rule
            Bread | 5.00
              2 each @ 2.50 |${" "}
             | VAT
            $rule
            Net Amount 15%4.35
            VAT (15%)0.65
            Gross Amount5.00
            $rule
            Total USD | 5.00
            USD Cash | 3.00
            USD Card | 2.00
            $rule
            Number of Items: 2
            $rule
            [QR https://verify.example/0000000321${SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(receipt.receiptDate)}0000000040B2D3F56BC197FD98]
            Verification code:B2D3-F56B-C197-FD98
            You can verify this receipt at
            https://verify.example/*** THIS IS A TEST RECEIPT ***
            NOT FOR COMMERCIAL USE
            --- cut ---
            """.trimIndent() + "\n", PrinterServiceProxy.printed.toString())

        // A credit note's VAT (negative) is printed with its band, on the Sunmi and the ALPS printer alike.
        val note = receipt.copy(receiptType = ReceiptType.CreditNote, receiptTotal = BigDecimal("-5.00"),
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("-0.65"), BigDecimal("-5.00"))))
        PrinterServiceProxy.printed.setLength(0)
        assertEquals(Success(Unit), runBlocking { print.printReceipt(note, activity).last() })
        assertTrue(PrinterServiceProxy.printed.contains("CREDIT NOTE\n*** TEST RECEIPT ***") && PrinterServiceProxy.printed.contains("VAT (15%)-0.65\n"))
        // A line of one prints no unit price, a long name is cut and a discount is named so; exempt and zero-rated bands print no VAT
        // row; the receipt's notes print above the QR.
        val plain = receipt.copy(receiptNotes = "Thank you", receiptLines = listOf(
            ReceiptLine("Sale", 1, "1002", "Chocolate biscuits 200g", BigDecimal("1.20"), BigDecimal.ONE, BigDecimal("1.20"), TaxCode.EXE, null, 2),
            ReceiptLine("Discount", 2, "1003", "Loyalty", BigDecimal("-0.20"), BigDecimal.ONE, BigDecimal("-0.20"), TaxCode.ZER, BigDecimal.ZERO, 3)),
            receiptTaxes = listOf(ReceiptTax("EXE", null, 2, BigDecimal.ZERO, BigDecimal("1.20")), ReceiptTax("ZER", BigDecimal.ZERO, 3, BigDecimal.ZERO, BigDecimal("-0.20"))))
        PrinterServiceProxy.printed.setLength(0)
        assertEquals(Success(Unit), runBlocking { print.printReceipt(plain, activity).last() })
        assertTrue(PrinterServiceProxy.printed.toString(), "$rule\nChocolate biscuit... | 1.20\n | EXE\nDiscount: Loyalty | -0.20\n | ZER\n$rule\nNet Amount Exempt1.20\n" +
            "Gross Amount1.20\n$rule\nNet Amount 0%-0.20\nGross Amount-0.20\n$rule\n" in PrinterServiceProxy.printed && "Thank you\n[QR " in PrinterServiceProxy.printed)
        // A printer service that fails to start the job fails the print, and nothing is printed after it.
        val service = PrinterClient.service
        PrinterClient.service = PrinterServiceProxy(object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw RemoteException("printer offline")
        })
        PrinterServiceProxy.printed.setLength(0)
        val failed = runBlocking { print.printReceipt(receipt, activity).last() }
        PrinterClient.service = service
        assertTrue(failed.toString(), failed is ErrorStatus && PrinterServiceProxy.printed.isEmpty())
        PosPrinterConnection.printed.setLength(0)
        // On an ALPS terminal the graph picks its built-in printer.
        ShadowBuild.setManufacturer("alps")
        val alpsPrinter = graph.createPrinter()
        assertEquals(AlpsPrintService::class.java, alpsPrinter.javaClass)
        runBlocking { alpsPrinter.submitReceipt(note, config, activity) }
        // The ALPS printout has the Sunmi's parts: the line's quantity and price, the taxes, total and payments, the QR and verification code.
        val alps = PosPrinterConnection.printed.toString()
        assertTrue(alps, listOf("CREDIT NOTE\n*** TEST RECEIPT ***\n$rule\nGlobal Inv No: | 40\nFiscal Day: | 7\nDevice ID: | 321\n", "Bread | 5.00\n  2 each @ 2.50 | \n", "Net Amount 15% | -4.35\nVAT (15%) | -0.65\nGross Amount | -5.00\n",
            "Total USD | -5.00\nUSD Cash | 3.00\nUSD Card | 2.00\n", "[QR https://verify.example/0000000321", "Verification code:\nB2D3-F56B-C197-FD98\n").all { it in alps })

        // A saved printer choice wins over the device's own printer.
        runBlocking { preferences.updateCustomerNote("standard") } // the printer type
        assertEquals(ReceiptSupport::class.java, graph.createPrinter().javaClass)
        // Its A4 page: the buyer, the receipt's numbers, the line's code, quantity, price, VAT and total, the VAT and invoice totals,
        // and the verification code by the QR.
        val drawn = mutableListOf<String>()
        app.receipt3.ReceiptPrinter.drawReceipt(object : Canvas() { override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text } },
            receipt.copy(buyerData = Buyer("Moyo Traders", null, "220099999", "2000999999", BuyerContacts("0772000000", "moyo@example.com"), null)),
            config, DemoParams(4.17f, 321, runBlocking { (graph.receiptRepository.get() as ReceiptRepository).generateQrCode(receipt) }))
        val page = drawn.joinToString("|")
        assertTrue(page, "|BUYER|Moyo Traders|VAT: 220099999|TIN: 2000999999|Email: moyo@example.com|Tel: 0772000000|" in page &&
            "|Invoice No: INV-40|Fiscal Day: 7|" in page && "|Counter: 4   Global No: 40|" in page && "Verification code|B2D3-F56B-C197-FD98|" in page &&
            "|1001|2|\$2.50|VAT 15%|\$5.00|Bread|Total 15% VAT|\$0.65|Invoice total, USD|\$5.00|" in page)
    }
}
