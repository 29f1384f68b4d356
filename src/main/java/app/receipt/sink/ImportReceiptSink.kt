package app.receipt.sink

import android.util.Log
import app.prinezo.api.ReceiptRepository
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.domain.model.ImportResult
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * Imports fetched Sales Intellect receipts (SalesIntellectImporter's receiptHandler; l2.e_2 in
 * ComponentProvider 19): maps each sale and stores the receipts as imported; receipts already on
 * the device are skipped by the store. Refunds are not imported, so they are not counted.
 */
class ImportReceiptSink(
    private val mapper: SalesIntellectReceiptMapper,
    private val receiptRepository: ReceiptRepository
) {

    suspend fun importReceipts(receipts: List<SalesIntellectReceiptDto>): ImportResult {
        val sales = receipts.filter { it.receipt_type == "SALE" }
        val mapped = ArrayList<Receipt>()
        val errors = ArrayList<String>()
        for (dto in sales) {
            val receipt = mapper.mapReceipt(dto)
            if (receipt == null) errors.add("Receipt ${dto.receipt_number} could not be mapped") else mapped.add(receipt)
        }
        val stored = receiptRepository.importReceipts(mapped)
        stored.errorMessage?.let { errors.add(it) }
        val needingInput = if (stored.errorMessage == null) {
            mapped.count { it.status == ReceiptStatus.NEEDS_CORRECTION }.coerceAtMost(stored.insertedCount)
        } else {
            0
        }
        Log.d("ImportReceiptSink", "Mapped ${mapped.size} of ${sales.size} sales, stored ${stored.insertedCount}")
        return ImportResult(
            totalProcessed = sales.size,
            successfullyImported = stored.insertedCount - needingInput,
            failed = sales.size - mapped.size + (if (stored.errorMessage != null) mapped.size else 0),
            userInputRequired = needingInput,
            skippedExisting = stored.duplicateCount,
            errors = errors
        )
    }
}
