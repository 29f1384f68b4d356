package app.receipt.sink

import app.prinezo.api.ReceiptRepository
import app.valsalia.mapping.importSales
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.domain.model.ImportResult

/**
 * Imports fetched Sales Intellect receipts (SalesIntellectImporter's receiptHandler; l2.e_2 in
 * ComponentProvider 19): maps each sale and stores the receipts as imported; receipts already on
 * the device are skipped by the store. Refunds are not imported, so they are not counted.
 */
class ImportReceiptSink(
    private val mapper: SalesIntellectReceiptMapper,
    private val receiptRepository: ReceiptRepository
) {

    suspend fun importReceipts(receipts: List<SalesIntellectReceiptDto>): ImportResult =
        importSales(
            receipts.filter { it.receipt_type == "SALE" },
            { "Receipt ${it.receipt_number} could not be mapped" },
            { mapper.mapReceipt(it) },
            receiptRepository,
            "ImportReceiptSink"
        )
}
