/*
 * Feeds five receipts through updateReceiptCounters and checks that loadCounters for day 4 returns
 * running sums. Counters are kept apart by counter type, tax id, money type, currency and fiscal
 * day: each sale, credit note or debit note adds to a by-tax amount and a by-tax tax counter, and
 * each payment adds to a money-type balance.
 */
package app.repository

import app.network.AppDatabaseProvider
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each submitted receipt adds to the fiscal day's counters that the day's close sends. */
@RunWith(RobolectricTestRunner::class)
class FiscalCounterRepositoryTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    private val counters = FiscalCounterRepository(database.getProfileSyncWorker())

    @After
    fun close() {
        database.close()
        // Clears the shared instance so the next test's getDatabase call does not hand back this
        // closed database.
        AppDatabase.INSTANCE = null
    }

    /**
     * Builds a receipt in which only the type, fiscal day, taxes and payments vary; each payment
     * is a money-type code and an amount string, read with BigDecimal(String) so its scale stays
     * as written.
     */
    private fun receipt(type: ReceiptType, day: Int, taxes: List<ReceiptTax>, vararg payments: Pair<String, String>) = Receipt(
        receiptType = type, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 1, invoiceNo = "INV-1", receiptDate = Date(),
        receiptLinesTaxInclusive = true, receiptLines = emptyList(), receiptTaxes = taxes, fiscalDayNo = day,
        receiptPayments = payments.map { (code, amount) -> Payment(code, BigDecimal(amount)) }, receiptTotal = BigDecimal.ZERO,
        receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0))
    )

    /**
     * A 15 percent VAT line under tax id 1; the sales amount includes the tax, as 115.00 holds
     * 15.00.
     */
    private fun vat(tax: String, sales: String) = ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal(tax), BigDecimal(sales))

    @Test
    fun countersAddUpPerTypeTaxAndMoneyTypeWithinTheDay() = runBlocking {
        counters.updateReceiptCounters(receipt(ReceiptType.FiscalInvoice, 4,
            listOf(vat("15.00", "115.00"), ReceiptTax("EXE", null, 3, BigDecimal.ZERO, BigDecimal("10.00"))), "Cash" to "100.00", "Card" to "25.00"))
        counters.updateReceiptCounters(receipt(ReceiptType.CreditNote, 4, listOf(vat("-1.50", "-11.50")), "Card" to "-11.50"))
        counters.updateReceiptCounters(receipt(ReceiptType.DebitNote, 4, listOf(vat("0.30", "2.30")), "Card" to "2.30"))
        counters.updateReceiptCounters(receipt(ReceiptType.FiscalInvoice, 4, listOf(vat("3.00", "23.00")), "Card" to "23.00", "Ecocash" to "5.00"))
        // Filed under day 5, so none of its amounts reach the day-4 counters read below.
        counters.updateReceiptCounters(receipt(ReceiptType.FiscalInvoice, 5, listOf(vat("3.00", "23.00")), "Card" to "23.00"))

        // Traced: SaleByTax 1 is 115.00 + 23.00 = 138.00 and its tax is 15.00 + 3.00 = 18.00; Card
        // is 25.00 - 11.50 + 2.30 + 23.00 = 38.80; the Ecocash code lands in Other. setScale(2)
        // without a rounding mode throws if more decimals are needed, and sorting makes the check
        // independent of load order.
        assertEquals(listOf(
            "BalanceByMoneyType null Card 38.80", "BalanceByMoneyType null Cash 100.00", "BalanceByMoneyType null Other 5.00",
            "CreditNoteByTax 1 null -11.50", "CreditNoteTaxByTax 1 null -1.50", "DebitNoteByTax 1 null 2.30", "DebitNoteTaxByTax 1 null 0.30",
            "SaleByTax 1 null 138.00", "SaleByTax 3 null 10.00", "SaleTaxByTax 1 null 18.00", "SaleTaxByTax 3 null 0.00"
        ), counters.loadCounters(4).map {
            "${it.fiscalCounterType} ${it.fiscalCounterTaxID} ${it.fiscalCounterMoneyType} ${it.fiscalCounterValue.setScale(2).toPlainString()}"
        }.sorted())
        // A cash sale in another currency the same day has its own balance counter.
        counters.updateReceiptCounters(receipt(ReceiptType.FiscalInvoice, 4, emptyList(), "Cash" to "40.00").copy(receiptCurrency = "ZWG"))
        // Filtering to Cash leaves one counter per currency: the earlier USD 100.00 is unchanged
        // and the ZWG sale has its own 40.00.
        assertEquals(listOf("USD 100.00", "ZWG 40.00"), counters.loadCounters(4).filter { it.fiscalCounterMoneyType == MoneyType.Cash }
            .map { "${it.fiscalCounterCurrency} ${it.fiscalCounterValue.setScale(2).toPlainString()}" }.sorted())
    }
}
