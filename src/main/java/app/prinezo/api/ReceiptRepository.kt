package app.prinezo.api

import app.ui.screens.ReceiptsSummary as ReceiptSummary
import app.repository.InsertResult
import app.repository.entityToReceipt
import java.util.Date
import kotlinx.coroutines.flow.Flow
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * The receipts kept on the device (app.repository.ReceiptRepositoryImpl): lookups, the hash chain
 * and signature of fiscal receipts, their QR data, and saving and importing.
 */
interface ReceiptRepository {
    suspend fun generateQrCode(receipt: Receipt): String?

    suspend fun findByGlobalNo(globalNo: Int): Receipt?

    /** The hash of the last signed receipt of the fiscal day, which the next one chains to. */
    suspend fun findPreviousHash(fiscalDayNo: Int): String?

    /** The receipt that [referenceIndex] names: by global number, or by id when negative. */
    suspend fun findByIndex(index: Int): Receipt?

    suspend fun findById(id: Long): Receipt?

    suspend fun findByUuid(uuid: String): Receipt?

    fun observeByStatus(status: ReceiptStatus): Flow<List<Receipt>>

    /** The credit and debit notes that reference the receipt with this global number. */
    fun getReceiptsByReference(originalReceiptGlobalNo: Int): Flow<List<Receipt>>

    suspend fun findByFiscalDayAndStatuses(fiscalDayNo: Int, statuses: List<ReceiptStatus>): List<Receipt>

    fun observeInDateRange(fromDate: Date, toDate: Date, status: ReceiptStatus?): Flow<List<Receipt>>

    suspend fun getSummary(): ReceiptSummary

    /** The summary of the receipts dated within [fromDate, toDate] (both inclusive). */
    suspend fun getReceiptSummary(fromDate: Date, toDate: Date): ReceiptSummary

    suspend fun importReceipts(receipts: List<Receipt>): InsertResult

    suspend fun saveReceipt(receipt: Receipt): Long

    suspend fun insertReceipt(receipt: Receipt): ReceiptEntity

    /** Signs the receipt with the device key and returns it with its device signature. */
    suspend fun signReceipt(receipt: Receipt): Receipt

    suspend fun updateReceipt(receipt: Receipt)

    /** Gives the stored receipt [id] the buyer [buyer]; no such receipt leaves storage as it is. */
    suspend fun updateBuyerData(id: Long?, buyer: Buyer)

    /** The receipt that a stored row holds; no row gives null. */
    fun toReceipt(entity: ReceiptEntity?): Receipt? = entity?.entityToReceipt()
}

/**
 * How the credit and debit notes name this receipt as their original (the items screens'
 * argument, findByIndex, the note use cases and the notes' reference): its global number; a
 * receipt without one (0, on a device that is not activated) by its id, negated so that it never
 * meets a global number.
 */
val Receipt.referenceIndex: Int get() = if (receiptGlobalNo != 0) receiptGlobalNo else -(id ?: 0L).toInt()
