/*
 * Stores purchase receipts locally and queues saved or status-changed receipts in an outbox for
 * upsert to the remote store. saveReceipt maps the input to a record and checks for an existing
 * receipt with the same VAT number and verification code. If none is found, it inserts the record,
 * stamps it with the row id and a cursor from the "purchase_receipts" sequence, writes it back and
 * enqueues it. Reads turn stored records back into receipt data through ReceiptMapper.
 * updateStatus sets or clears the approval time, then enqueues the stored row again.
 */
package app.repository

import android.util.Log
import app.balance.SequenceIncrementer
import app.orders.store.ApprovalStatusRepository
import app.prinezo.api.PrinezoApi2
import app.db.entity.ReceiptStatus2
import app.dispatch4.SupabaseClient
import app.sync.SyncMarker2
import com.squareup.moshi.Moshi
import net.lorsavia.zw.wiiva.data.remote.supabase.mapper.toSupabaseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptSaveResult
import java.util.Date
import app.orders.store.deleteStatus
import app.orders.store.existingReceiptForSave
import app.orders.store.insertStatus
import app.orders.store.observeReceipts
import app.orders.store.updateStatus
import app.orders.store.whereId
import app.sync.findStatus
import app.sync.updateStatus

class PurchaseReceiptRepositoryImpl(
    val purchaseReceiptDao: ApprovalStatusRepository,
    private val preferencesRepository: PrinezoApi2,
    private val cursorSequenceService: SequenceIncrementer,
    private val outboxDao: SyncMarker2,
    private val moshi: Moshi,
    private val supabaseClient: SupabaseClient
) {

    suspend fun saveReceipt(purchaseReceipt: PurchaseReceiptData): PurchaseReceiptSaveResult {

        // The values returned by loadLogs and logout go to the mapper as its device and currency
        // arguments, so both are fetched before the record is built.
        val appLog = preferencesRepository.loadLogs()
        val userEntity = preferencesRepository.logout()
        val now = System.currentTimeMillis()

        val receiptEntity = ReceiptMapper.toRecord(
            receipt = purchaseReceipt,
            device = appLog,
            currency = userEntity,
            currentTimeMillis = now
        )

        // Check for existing receipt with same VAT number and verification code
        val existingReceipt = purchaseReceiptDao.existingReceiptForSave(
            vatNumber = receiptEntity.vatNumber,
            verificationCode = receiptEntity.verificationCode
        )

        // On a duplicate, the stored id is returned as both receiptId and existingReceiptId with
        // isDuplicate true, and nothing is inserted, sequenced or enqueued.
        if (existingReceipt != null) {
            return PurchaseReceiptSaveResult(
                receiptId = existingReceipt.id,
                isDuplicate = true,
                existingReceiptId = existingReceipt.id
            )
        } else {
            // The insert comes first because the new row id is only known afterwards. The record
            // is then rewritten with that id and the next sequence value as its cursor, so the
            // enqueued payload carries both.
            val rowId = purchaseReceiptDao.insertStatus(receiptEntity)
            val sequence = cursorSequenceService.incrementSequence("purchase_receipts")

            val syncReceipt = receiptEntity.copy(
                id = rowId,
                cursor = sequence
            )
            purchaseReceiptDao.updateStatus(syncReceipt)
            // The same rewritten record is enqueued both as the entity and as its Supabase DTO.
            outboxDao.enqueueUpsert("purchase_receipt", syncReceipt.uuid, syncReceipt, syncReceipt.toSupabaseDto(), moshi, preferencesRepository, supabaseClient)

            return PurchaseReceiptSaveResult(
                receiptId = rowId,
                isDuplicate = false
            )
        }
    }

    fun observeReceipts(
        startDate: Date,
        endDate: Date,
        status: ReceiptStatus2?,
        currency: String?
    ): Flow<List<PurchaseReceiptData>> {

        // Add debug logging
        Log.d(
            "PurchaseReceiptRepo",
            "Fetching receipts from $startDate to $endDate with status $status and currency $currency"
        )
        Log.d("PurchaseReceiptRepo", "Status name: ${status?.name}, Currency: $currency")
        // Dates go in as epoch milliseconds; the status is passed both as a value and by name, and
        // a null status passes null for both. The query's end is exclusive and endDate is the
        // range's last moment (the list's and the VAT return's), so the end goes in 1 ms later.
        return purchaseReceiptDao
            .observeReceipts(startDate.time, endDate.time + 1, status, status?.name, currency).map { receipts ->
                receipts.map { ReceiptMapper.toReceiptData(it) }
            }
    }

    /**
     * Looks up by local row id and returns null when no row matches.
     */
    suspend fun getReceiptById(id: Long): PurchaseReceiptData? {
        return purchaseReceiptDao.whereId(id)?.let { ReceiptMapper.toReceiptData(it) }
    }

    /**
     * Looks up by uuid rather than row id, and also returns null when nothing matches.
     */
    suspend fun findReceipt(uuid: String): PurchaseReceiptData? {
        return purchaseReceiptDao.findStatus(uuid)?.let { ReceiptMapper.toReceiptData(it) }
    }

    suspend fun updateReceipt(uuid: String,receipt: PurchaseReceiptData) {
        // An unknown uuid makes this a silent no-op.
        val existingReceipt = purchaseReceiptDao.findStatus(uuid) ?: return
        // Copying the stored id makes the update replace that row. No new cursor is taken and
        // nothing is enqueued here.
        val updated = ReceiptMapper.toRecord(
            receipt = receipt,
            status = receipt.status
        ).copy(id = existingReceipt.id)
        purchaseReceiptDao.updateStatus(updated)
    }

    suspend fun updateStatus(id: Long, status: ReceiptStatus2) {
        val receiptId = id
        // approvedAt is the current time only for APPROVED, so any other status passes null.
        val approvedAt = if (status == ReceiptStatus2.APPROVED) {
            System.currentTimeMillis()
        } else {
            null
        }
        purchaseReceiptDao.updateStatus(receiptId, status, approvedAt)
        // The row is re-read after the update so the enqueued payload holds the stored status and
        // approval time. If the id has no row, nothing is enqueued.
        purchaseReceiptDao.whereId(receiptId)?.let { outboxDao.enqueueUpsert("purchase_receipt", it.uuid, it, it.toSupabaseDto(), moshi, preferencesRepository, supabaseClient) }
    }

    suspend fun deleteReceipt(uuid: String) {
        // An unknown uuid returns without deleting anything.
        val existingReceipt = purchaseReceiptDao.findStatus(uuid) ?: return
        purchaseReceiptDao.deleteStatus(existingReceipt)
    }

}
