package net.lorsavia.zw.wiiva.data.local

import app.network.AppDatabaseProvider
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The schema by use: the database that the dependency graph builds (AppDatabaseProvider) stores a
 * receipt through the receipts DAO, and the repository's lookups read it back.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun receiptWrittenThroughTheReceiptDaoReadsBack() = runBlocking {
        val dao = database.getReceiptDao()
        val receipt = ReceiptEntity(
            uuid = "9b2f0c1e-receipt",
            integrationUniqueKey = "FISCALAPP:INV-7",
            integrationSource = "FISCALAPP",
            externalId = null,
            storeId = null,
            receiptType = "FiscalInvoice",
            receiptCurrency = "USD",
            receiptCounter = 7,
            receiptGlobalNo = 107,
            invoiceNo = "INV-7",
            receiptDate = 1_700_000_000_000L,
            receiptLinesTaxInclusive = true,
            receiptTotal = BigDecimal("12.50"),
            receiptPrintForm = "Receipt48",
            receiptNotes = null,
            originalReceiptGlobalNo = null,
            buyerDataJson = null,
            creditDebitNoteJson = null,
            receiptLinesJson = "[]",
            receiptTaxesJson = "[]",
            receiptPaymentsJson = "[]",
            receiptDeviceSignatureJson = "{}",
            fiscalDayNo = 3,
            validationErrorsJson = "[]",
            status = "PENDING",
            serverReceiptId = null,
            errorMessage = null,
            cashierUuid = "cashier-1",
            cashierName = "Tendai",
            vatInclusionMethod = "INCLUSIVE"
        )

        val id = dao.insert(receipt)
        val stored = receipt.copy(id = id)

        assertEquals(stored, dao.findByUuid(receipt.uuid))
        assertEquals(stored, dao.findByIndex(receipt.receiptGlobalNo))
        assertEquals(listOf(stored), dao.findByFiscalDayAndStatuses(3, listOf("PENDING", "UNKNOWN")))

        // The status update that submission makes, read back through the same lookup.
        dao.clearRecords(receipt.uuid, "FISCALISED")
        assertEquals(stored.copy(status = "FISCALISED"), dao.findByGlobalNo(3))
    }
}
