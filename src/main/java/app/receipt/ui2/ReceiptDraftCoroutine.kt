/*
 * Runs one of three coroutine jobs chosen by mode. Modes 0 and 1 collect currencies or items into
 * a ReceiptItemsCollector with the matching mode. Any other mode builds an empty draft receipt and
 * places it in uiState as Editing.
 */
package app.receipt.ui2

import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.toDomain
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Mode 0 collects the currencies, mode 1 the items; any other mode creates an empty
 * draft receipt and shows it for editing.
 */
class ReceiptDraftCoroutine(
    val viewModel: ReceiptViewModel,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> viewModel.currencyRepository.observeCurrencies().collect(ReceiptItemsCollector(viewModel, 0))
            1 -> viewModel.itemRepository.observeItems().collect(ReceiptItemsCollector(viewModel, 1))
            else -> {
                // When there is no current currency, the draft falls back to "USD".
                val currency: Currency? = viewModel.currencyRepository.getCurrentCurrency()?.toDomain()
                // The invoice number is "DRAFT-" followed by twelve digits of local time down to
                // the second, so two drafts made in the same second share a number. Counters,
                // total and signature bytes start at zero or empty.
                val receipt = Receipt(
                    integrationSource = ReceiptIntegrationSources.FISCALAPP,
                    receiptType = ReceiptType.FiscalInvoice,
                    receiptCurrency = currency?.currencyCode ?: "USD",
                    receiptCounter = 0,
                    receiptGlobalNo = 0,
                    invoiceNo = "DRAFT-" + SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(Date()),
                    receiptDate = Date(),
                    receiptLinesTaxInclusive = true,
                    receiptLines = emptyList(),
                    receiptTaxes = emptyList(),
                    receiptPayments = emptyList(),
                    receiptTotal = BigDecimal.ZERO,
                    receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
                    status = ReceiptStatus.DRAFT,
                )
                // applyVatPreference runs before the receipt is published, so the first Editing
                // state already carries its result.
                viewModel.uiState.value = Editing(viewModel.applyVatPreference(receipt))
            }
        }
    }
}
