package app.valsalia.mapping

import android.util.Log
import app.prinezo.api.ReceiptRepository
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto
import net.lorsavia.zw.wiiva.domain.model.ImportResult
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * Imports fetched Valsalia receipts: maps each sale (ValsaliaReceiptMapper) and stores the
 * receipts as imported; receipts already on the device are skipped by the store. Refunds are not
 * imported, so they are not counted.
 */
class ValsaliaReceiptHandler(
    private val mapper: ValsaliaReceiptMapper,
    private val receiptRepository: ReceiptRepository
) {

    suspend fun importReceipts(receipts: List<ValsaliaReceiptDto>): ImportResult =
        importSales(
            receipts.filter { it.receipt_type == "SALE" },
            { "Receipt ${it.receipt_number} could not be mapped" },
            { mapper.mapReceipt(it) },
            receiptRepository,
            "ValsaliaReceiptHandler"
        )
}

/**
 * Maps [sales] and stores the receipts as imported (the integrations' receipt importers); a sale
 * that does not map is counted as failed with [unmapped]'s message.
 */
internal suspend fun <T> importSales(
    sales: List<T>,
    unmapped: (T) -> String,
    mapReceipt: suspend (T) -> Receipt?,
    receiptRepository: ReceiptRepository,
    tag: String
): ImportResult {
    val mapped = ArrayList<Receipt>()
    val errors = ArrayList<String>()
    for (dto in sales) {
        val receipt = mapReceipt(dto)
        if (receipt == null) {
            errors.add(unmapped(dto))
        } else {
            mapped.add(receipt)
        }
    }
    val stored = receiptRepository.importReceipts(mapped)
    stored.errorMessage?.let { errors.add(it) }
    // The store reports how many it inserted, not which; a stored receipt that needs HS codes
    // is counted as needing input rather than as imported.
    val needingInput = if (stored.errorMessage == null) {
        mapped.count { it.status == ReceiptStatus.NEEDS_CORRECTION }.coerceAtMost(stored.insertedCount)
    } else {
        0
    }
    Log.d(tag, "Mapped ${mapped.size} of ${sales.size} sales, stored ${stored.insertedCount}")
    return ImportResult(
        totalProcessed = sales.size,
        successfullyImported = stored.insertedCount - needingInput,
        failed = sales.size - mapped.size + (if (stored.errorMessage != null) mapped.size else 0),
        userInputRequired = needingInput,
        skippedExisting = stored.duplicateCount,
        errors = errors
    )
}
