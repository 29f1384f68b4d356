/*
 * Stores receipts through ReceiptRepositoryImpl on the test database, with unconnected sync
 * clients and a fiscal gateway whose every service call fails. One test imports receipts twice and
 * checks duplicate counts, date and status filters, and a full round trip of a fiscalised receipt.
 * Another builds the QR link from stored preferences under two locales. Two more check the history
 * summary's counts and sums.
 */
package app.repository

import app.balance.SequenceIncrementer
import app.certificates.CertificateManager
import app.network.AppDatabaseProvider
import app.sync.ReceiptSyncRepository
import app.inLocale
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.dto.mapper.toDto
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Imported receipts are stored once per source key (kept when a receipt is stored again) and listed by date and status.
 * A fiscalised receipt's QR link. The history summary.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val certificates = CertificateManager(app)
    // As provider 38 builds it; the gateway (provider 37) has no device certificate and no network.
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)
    private val repository = ReceiptRepositoryImpl(
        database.getReceiptDao(), certificates, NetworkDependencies({ Any() }, certificates), preferences, gateway,
        SequenceIncrementer(database.getCursorSequenceDao()), database.getOrderDao(),
        ReceiptSyncRepository(unconnectedSupabase(), database.getReceiptDao(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        database, unconnectedSupabase()
    )

    @After
    fun close() {
        database.close()
        // Drops the closed instance so the next test's getDatabase builds a fresh one.
        AppDatabase.INSTANCE = null
    }

    /**
     * Builds an imported receipt whose uuid and source key derive from the invoice number, dated
     * day milliseconds after the epoch, with zero counters and an empty signature.
     */
    private fun imported(invoiceNo: String, day: Long) = Receipt(
        uuid = "uuid-$invoiceNo", integrationUniqueKey = "SALESINTELLECT:$invoiceNo", integrationSource = ReceiptIntegrationSources.SALESINTELLECT,
        receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 0, receiptGlobalNo = 0, invoiceNo = invoiceNo,
        receiptDate = Date(day), receiptLinesTaxInclusive = true, receiptLines = emptyList(), receiptTaxes = emptyList(),
        receiptPayments = emptyList(), receiptTotal = BigDecimal("9.99"), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
        status = ReceiptStatus.IMPORTED
    )

    @Test
    fun importSkipsKnownReceiptsAndHistoryFiltersByDateAndStatus() = runBlocking {
        // Two unseen keys: 2 submitted, 2 inserted, 0 duplicates.
        val first = repository.importReceipts(listOf(imported("A-1", 1_000), imported("A-2", 5_000)))
        assertEquals(listOf(2, 2, 0), listOf(first.totalSubmitted, first.insertedCount, first.duplicateCount))
        // A-2's key is already stored, so of the 2 submitted, 1 is inserted and 1 is counted as a
        // duplicate.
        val again = repository.importReceipts(listOf(imported("A-2", 5_000), imported("A-3", 9_000)))
        assertEquals(listOf(2, 1, 1), listOf(again.totalSubmitted, again.insertedCount, again.duplicateCount))

        // Only A-2, at 5 000 ms, lies between 2 000 and 6 000; A-1 at 1 000 and A-3 at 9 000 fall
        // outside, and a null status filters nothing.
        assertEquals(listOf("A-2"), repository.observeInDateRange(Date(2_000), Date(6_000), null).first().map { it.invoiceNo })
        assertEquals(3, repository.observeInDateRange(Date(0), Date(10_000), ReceiptStatus.IMPORTED).first().size)
        // No receipt is FISCALISED yet, so this status filter leaves an empty list.
        assertEquals(emptyList<Receipt>(), repository.observeInDateRange(Date(0), Date(10_000), ReceiptStatus.FISCALISED).first())
        assertEquals(ReceiptIntegrationSources.SALESINTELLECT, repository.findByUuid("uuid-A-3")!!.integrationSource)
        // Fiscalising an imported receipt numbers it anew and stores it again, with what it then carries, read back as it was stored; its source
        // key stays, so the host's receipt is still known.
        val fiscalised = repository.findByUuid("uuid-A-1")!!.copy(invoiceNo = "SN-1-000001", status = ReceiptStatus.FISCALISED, receiptCounter = 3, receiptGlobalNo = 103,
            fiscalDayNo = 2, buyerData = Buyer("Moyo Traders", null, "220099999", "2000999999", null, null), receiptNotes = "Table 4", receiptPrintForm = "Receipt48",
            submissionDate = Date(1_500), serverReceiptId = 9001, serverDate = Date(2_000), cashierUuid = "cashier-1", cashierName = "Tendai",
            vatInclusionMethod = VatInclusionMethod.INCLUSIVE)
        repository.updateReceipt(fiscalised)
        // Data-class equality compares every field, so each value set above, the buyer and dates
        // included, must be stored and read back unchanged.
        assertEquals(fiscalised, repository.findByUuid("uuid-A-1"))
        // A new uuid with A-1's source key still counts as a duplicate, so imports are matched by
        // source key, not by uuid.
        assertEquals(1, repository.importReceipts(listOf(imported("A-1", 1_000).copy(uuid = "uuid-A-1b"))).duplicateCount)
    }

    @Test
    fun qrLinkIsBuiltOnlyForAFiscalisedReceiptOfARegisteredDevice() = runBlocking {
        // A fiscalised receipt with global number 107 and a three-byte signature, dated in local
        // time by GregorianCalendar, whose month 0 is January.
        val signed = imported("B-1", java.util.GregorianCalendar(2026, 0, 15, 10, 30).timeInMillis)
            .copy(receiptGlobalNo = 107, receiptDeviceSignature = SignatureData(ByteArray(0), byteArrayOf(1, 2, 3)), status = ReceiptStatus.FISCALISED)
        preferences.renameDevice("https://fdms.invalid/receipt//") // the QR URL setting
        // The URL alone is not enough: with no device id stored yet, no link is built.
        assertEquals(null, repository.generateQrCode(signed))
        preferences.deleteReport(321) // the device id
        // Traced: the URL's trailing slashes collapse to one, followed by device id 321 padded to
        // ten digits, the receipt date as eight digits, global number 107 padded to ten, and
        // sixteen hex characters drawn from the signature.
        assertEquals("https://fdms.invalid/receipt/0000000321150120260000000107" + "5289DF737DF57326", repository.generateQrCode(signed))
        // The verification code is the link's last sixteen characters split into four groups of
        // four.
        assertEquals("5289-DF73-7DF5-7326", signed.receiptDeviceSignature.generateVerificationCode())
        // On a device in Arabic, the QR link (ddMMyyyy) and the date submitted keep the authority's formats in Latin digits.
        val (qr, sent) = inLocale("ar") { repository.generateQrCode(signed) to signed.toDto().receiptDate }
        // The same link as in the default locale, so the Arabic locale changes none of its digits.
        assertEquals("https://fdms.invalid/receipt/0000000321150120260000000107" + "5289DF737DF57326", qr)
        assertEquals("2026-01-15T10:30:00", sent) // the date sent for submission, as the signature signs it
        // A VALIDATED receipt gets no link, although every other field is the same.
        assertEquals(null, repository.generateQrCode(signed.copy(status = ReceiptStatus.VALIDATED)))
    }

    @Test
    fun historySummaryCountsAndSumsEachKindOfFiscalisedAndValidatedReceipt() = runBlocking {
        // Six receipts, all dated 1 000 ms: two fiscalised, two validated, one debited and one
        // pending.
        listOf(
            imported("C-1", 1_000).copy(status = ReceiptStatus.FISCALISED, receiptTotal = BigDecimal("115.00")),
            imported("C-2", 1_000).copy(status = ReceiptStatus.FISCALISED, receiptType = ReceiptType.CreditNote, receiptTotal = BigDecimal("-23.00"),
                creditDebitNote = CreditDebitNote(9001, 321, 101, 1)),
            imported("C-3", 1_000).copy(status = ReceiptStatus.VALIDATED, receiptTotal = BigDecimal("46.00")),
            imported("C-4", 1_000).copy(status = ReceiptStatus.DEBITED, receiptType = ReceiptType.DebitNote, receiptTotal = BigDecimal("10.00")),
            imported("C-5", 1_000).copy(status = ReceiptStatus.PENDING),
            imported("C-6", 1_000).copy(status = ReceiptStatus.VALIDATED, receiptType = ReceiptType.CreditNote, receiptTotal = BigDecimal("-4.60"))
        ).forEach { repository.saveReceipt(it) }
        // A stored note keeps the reference to the receipt it corrects.
        assertEquals(CreditDebitNote(9001, 321, 101, 1), repository.findByUuid("uuid-C-2")!!.creditDebitNote)
        val summary = repository.getSummary()
        // C-1 and C-2 count as fiscalised and C-3 and C-6 as validated; C-4's DEBITED status is
        // counted as a validated debit note; pending C-5 appears nowhere, and no fiscalised debit
        // note exists.
        assertEquals(listOf(1, 1, 0, 1, 1, 1), listOf(summary.fiscalisedInvoiceCount, summary.fiscalisedCreditNoteCount, summary.fiscalisedDebitNoteCount,
            summary.validatedInvoiceCount, summary.validatedCreditNoteCount, summary.validatedDebitNoteCount))
        // Each amount is the total of its single receipt, and the empty fiscalised debit-note sum
        // comes back as zero rather than null.
        assertEquals(listOf("115.00", "-23.00", "0.00", "46.00", "-4.60", "10.00"), listOf(summary.fiscalisedInvoiceAmount, summary.fiscalisedCreditNoteAmount,
            summary.fiscalisedDebitNoteAmount, summary.validatedInvoiceAmount, summary.validatedCreditNoteAmount, summary.validatedDebitNoteAmount).map { it.setScale(2).toPlainString() })
    }

    /** The history's summary of a range keeps the cents of totals of seven digits and more. */
    @Test
    fun historySummaryOfARangeKeepsTheCentsOfLargeTotals() = runBlocking {
        repository.saveReceipt(imported("D-1", 1_000).copy(status = ReceiptStatus.FISCALISED, receiptTotal = BigDecimal("12345.67")))
        repository.saveReceipt(imported("D-2", 1_000).copy(status = ReceiptStatus.VALIDATED, receiptTotal = BigDecimal("1234567.89")))
        // Both receipts, at 1 000 ms, fall inside the range from 0 to 2 000.
        val summary = repository.getReceiptSummary(Date(0), Date(2_000))
        // Compared as strings at two decimals, so 1234567.89 must come back exactly, cents
        // included.
        assertEquals(listOf("12345.67", "1234567.89"), listOf(summary.fiscalisedInvoiceAmount, summary.validatedInvoiceAmount).map { it.setScale(2).toPlainString() })
    }
}
