package app.receipt.ui

import app.certificates.ErrorStatus
import app.certificates.ApiResult
import app.certificates.LoadingStatus
import app.certificates.Success
import app.repository.ReceiptRepositoryImpl
import app.util.DecimalUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.dto.request.IssueCertificateRequestDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import org.json.JSONObject
import app.sync.receipts.HttpException
import java.io.IOException

/**
 * Confirms an HS code for the *first* unmapped line. The tax code is resolved
 * from (HS code, receipt date); when the line carries an integration product,
 * a purchase record is written, then the updated receipt is persisted and the
 * next step is derived from the lines still lacking an HS code.
 */
suspend fun reconcileFirstLine(hsCode: String) {
    val current = _state.value
    // Any other step, a missing receipt or no unmapped lines makes the call return without
    // changes.
    if (current.step !is ReviewState.LINE_REVIEW) return
    val receipt = current.receipt ?: return
    val lineIdx = current.unmappedLineIndices.getOrNull(0) ?: return
    val line = receipt.receiptLines.getOrNull(lineIdx) ?: return

    val cached = taxCodeResolver.resolveTaxForHsCode(hsCode, receipt.receiptDate)
    // With no resolved tax, the line gets VAT, a null percent and tax id 0.
    val taxCode = cached?.taxCode ?: TaxCode.VAT
    val updatedLine = line.copy(
        receiptLineHSCode = hsCode,
        taxCode = taxCode,
        taxPercent = cached?.taxPercent?.let { DecimalUtils.fromDouble(it) },
        taxId = cached?.taxId ?: 0
    )
    // Only the list copy is changed, and the new receipt is built from it with copy.
    val updatedLines = receipt.receiptLines.toMutableList().apply { this[lineIdx] = updatedLine }
    // Re-derive tax lines
    val updatedTaxLines =
        buildTaxLines(updatedLines, receipt.receiptLinesTaxInclusive)
    val updatedReceipt = receipt.copy(
        receiptLines = updatedLines,
        taxLines = updatedTaxLines
    )

    // Purchase record for the line's integration product
    line.integrationProductId?.let { productId ->
        purchaseSync.insertPurchaseRecord(
            integrationType =
                "SALESINTELLECT",
            productId = productId,
            productName = line.receiptLineName,
            productSku = "",
            hsCode = hsCode
        )
    }

    // If updateReceipt returns null, the in-memory receipt is used so the state still advances.
    val persisted = (receiptRepository as ReceiptRepositoryImpl).updateReceipt(updatedReceipt) ?: updatedReceipt
    // Unmapped indices are recomputed from the persisted lines rather than by dropping the first
    // index.
    val unmapped = persisted.receiptLines.indices
        .filter { persisted.receiptLines[it].receiptLineHSCode.isNullOrBlank() }
    val remaining = persisted.buyerData
    // Review goes on while any HS code is blank, then ends with NONE when there is no buyer data,
    // or otherwise goes to buyer validation.
    val nextStep: ReceiptScreens = when {
        unmapped.isNotEmpty() -> ReviewState.LINE_REVIEW(unmapped.size)
        remaining == null -> ReviewState.NONE
        else -> validateBuyer(remaining)
    }
    val fiscalTotal = receiptTotal(persisted)
    // reconciled compares the recomputed total with the receipt's own stated total.
    _state.update {
        it.copy(
            step = nextStep,
            receipt = persisted,
            unmappedLineIndices = unmapped,
            fiscalTotal = fiscalTotal,
            reconciled = amountsMatch(fiscalTotal, persisted.receiptTotal)
        )
    }
}
