/*
 * Builds a receipt repository over the Robolectric app's real database, with a fiscal gateway
 * whose service calls all fail. It then checks the credit and debit note validators against
 * receipts saved there. Each test saves an original invoice, plus earlier notes where they matter,
 * and compares the errors of validateCreditNoteLocal or validateOnlineDebitNote with exact
 * messages. The receipt helper makes one-line receipts whose numbers follow from the global number
 * and the total, so each case changes only the field it tests.
 */
package app.receipt.debitnote

import app.balance.SequenceIncrementer
import app.certificates.CertificateManager
import app.network.AppDatabaseProvider
import app.repository.FiscalGatewayRepository
import app.repository.NetworkDependencies
import app.repository.PreferencesStore
import app.repository.ReceiptRepositoryImpl
import app.sync.ReceiptSyncRepository
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A credit note is checked against its original invoice and the notes already issued on it.
 * A debit note is checked against its original and its HS codes.
 */
@RunWith(RobolectricTestRunner::class)
class CreditNoteValidatorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val certificates = CertificateManager(app)
    /**
     * Every method of the service proxy throws an IllegalStateException naming the method, and the
     * gateway's first argument always gives null; the results asserted below are reached with
     * these in place.
     */
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)
    /**
     * Built from the DAOs of the same database, so receipts saved through it are the ones the
     * validators are given; both Supabase clients are unconnected.
     */
    private val receipts = ReceiptRepositoryImpl(
        database.getReceiptDao(), certificates, NetworkDependencies({ Any() }, certificates), preferences, gateway,
        SequenceIncrementer(database.getCursorSequenceDao()), database.getOrderDao(),
        ReceiptSyncRepository(unconnectedSupabase(), database.getReceiptDao(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        database, unconnectedSupabase()
    )
    private val validator = CreditNoteValidator(gateway, receipts)

    @After
    fun close() {
        database.close()
        // Clears the cached instance as well as closing it, so a later getDatabase does not hand
        // back this closed database.
        AppDatabase.INSTANCE = null
    }

    /**
     * Makes a fiscalised one-line receipt dated a minute ago. Its total is the line total and its
     * one payment, and the unit price is half of it at quantity 2. reference becomes the note's
     * original global number, and null gives no CreditDebitNote. For example, globalNo 54 and
     * total -80.00 give counter 5, invoice INV-54 and a unit price of -40.00.
     */
    private fun receipt(type: ReceiptType, globalNo: Int, total: String, taxId: Int = 1, reference: Int? = 50): Receipt {
        val amount = BigDecimal(total)
        return Receipt(
            uuid = "r-$globalNo", receiptType = type, receiptCurrency = "USD", receiptCounter = globalNo - 49, receiptGlobalNo = globalNo,
            invoiceNo = "INV-$globalNo", receiptNotes = "Returned goods", receiptDate = Date(System.currentTimeMillis() - 60_000),
            creditDebitNote = reference?.let { CreditDebitNote(null, null, it, 1) }, receiptLinesTaxInclusive = true,
            receiptLines = listOf(ReceiptLine("Sale", 1, null, "Bread", amount.divide(BigDecimal(2)), BigDecimal(2), amount, TaxCode.VAT, BigDecimal(15), taxId)),
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), taxId, BigDecimal.ZERO, amount)),
            receiptPayments = listOf(Payment("Cash", amount)), receiptTotal = amount,
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.FISCALISED
        )
    }

    @Test
    fun creditIsLimitedToWhatTheInvoiceAndItsNotesLeave() = runBlocking {
        // Invoice 50 of 100.00, then credit 51 (-30.00), debit 52 (+10.00) and a still pending
        // credit 53 (-50.00) against it.
        receipts.saveReceipt(receipt(ReceiptType.FiscalInvoice, 50, "100.00", reference = null))
        receipts.saveReceipt(receipt(ReceiptType.CreditNote, 51, "-30.00"))
        receipts.saveReceipt(receipt(ReceiptType.DebitNote, 52, "10.00"))
        receipts.saveReceipt(receipt(ReceiptType.CreditNote, 53, "-50.00").copy(status = ReceiptStatus.PENDING))

        // 80.00 passes: 100.00 - 30.00 + 10.00 leaves 80.00, so the debit adds back and the
        // pending credit note is not counted.
        assertEquals(ValidationResult(true, emptyList(), emptyList()), validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 54, "-80.00"), 50))
        assertEquals(listOf("RCPT035: Credit amount (90.00) cannot exceed remaining amount (80.00)"),
            validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 54, "-90.00"), 50).errors)
        // Only the tax ID differs from a valid small credit, so this is the one error.
        assertEquals(listOf("RCPT036: Credit note uses tax ID 2 which was not in original receipt"),
            validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 54, "-5.00", taxId = 2), 50).errors)
        assertEquals(listOf("RCPT032: Original receipt with global number 49 not found"),
            validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 54, "-5.00"), 49).errors)
        assertEquals(listOf("Receipt type must be CreditNote"), validator.validateCreditNoteLocal(receipt(ReceiptType.DebitNote, 54, "-5.00"), 50).errors)
        // An invoice more than 12 months old is credited no more.
        receipts.saveReceipt(receipt(ReceiptType.FiscalInvoice, 60, "100.00", reference = null).copy(receiptDate = Date(System.currentTimeMillis() - 400L * 86_400_000)))
        // The invoice is about 400 days old, past the 12-month limit, while the credit refers to
        // it by its right number.
        assertEquals(listOf("RCPT033: Original receipt is older than 12 months"),
            validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 61, "-5.00", reference = 60), 60).errors)
        // Two lines of 10.10 at 15% exclusive are 23.23, and each line credited alone is 11.62 (its 1.515 of tax rounded up):
        // the second is the rest of the invoice, a cent over what the first left; two cents over are refused.
        receipts.saveReceipt(receipt(ReceiptType.FiscalInvoice, 70, "23.23", reference = null))
        receipts.saveReceipt(receipt(ReceiptType.CreditNote, 71, "-11.62", reference = 70))
        assertEquals(emptyList<String>(), validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 72, "-11.62", reference = 70), 70).errors)
        // The remaining amount reported is 23.23 - 11.62 = 11.61.
        assertEquals(listOf("RCPT035: Credit amount (11.63) cannot exceed remaining amount (11.61)"),
            validator.validateCreditNoteLocal(receipt(ReceiptType.CreditNote, 72, "-11.63", reference = 70), 70).errors)
    }

    @Test
    fun debitNoteMatchesItsOriginalAndTakesFourOrEightDigitHsCodes() = runBlocking {
        receipts.saveReceipt(receipt(ReceiptType.FiscalInvoice, 50, "100.00", reference = null))
        // Uses the same offline gateway and repository as the credit validator.
        val debit = DebitNoteValidator(gateway, receipts)
        val note = receipt(ReceiptType.DebitNote, 51, "10.00")
        // A debit of 10.00 in USD against invoice 50 passes with both lists empty.
        assertEquals(DebitNoteValidationResult(true, emptyList(), emptyList()), debit.validateOnlineDebitNote(note, 50))
        assertEquals(listOf("RCPT048: Line 1: HS code must be 4 or 8 digits"),
            debit.validateOnlineDebitNote(note.copy(receiptLines = note.receiptLines.map { it.copy(receiptLineHSCode = "190590") }), 50).errors)
        assertEquals(listOf("RCPT043: Debit note currency (ZWG) must match original receipt currency (USD)"),
            debit.validateOnlineDebitNote(note.copy(receiptCurrency = "ZWG"), 50).errors)
        // A debit note of an invoice not found, or of one more than 12 months old, is refused.
        receipts.saveReceipt(receipt(ReceiptType.FiscalInvoice, 60, "100.00", reference = null).copy(receiptDate = Date(System.currentTimeMillis() - 400L * 86_400_000)))
        // The note that passed above is refused only for what it refers to: global number 49 was
        // never saved, and invoice 60 is 400 days old.
        assertEquals(listOf("RCPT032: Original receipt with global number 49 not found"), debit.validateOnlineDebitNote(note, 49).errors)
        assertEquals(listOf("RCPT033: Original receipt is older than 12 months"), debit.validateOnlineDebitNote(note, 60).errors)
    }
}
