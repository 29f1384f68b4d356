package app.fiscal4

import android.util.Log
import app.certificates.ApiResult
import app.db.entity.ReceiptStatus2
import app.tax.TaxJobRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType

class VatReturnGenerator(
    private val fromDate: java.util.Date,
    private val toDate: java.util.Date,
    private val currency: String,
    private val vatMapper: TaxJobRunner
) {

    /**
     * A cold flow: every collection runs the whole job again, emitting progress LoadingStatus
     * values and then exactly one Success or ErrorStatus.
     */
    fun generate(): Flow<ApiResult<VATReturnData>> = flow {
        emit(app.certificates.LoadingStatus())
        run {
            val TAG = "GenerateVATReturn"

            Log.d(
                TAG,
                "Generating VAT return from $fromDate to $toDate for currency $currency"
            )

            emit(app.certificates.LoadingStatus("Generating VAT return..."))

            // Fetch all receipts
            emit(app.certificates.LoadingStatus("Fetching sales receipts..."))
            // first() takes one snapshot of the observed range instead of following later changes.
            val allReceipts = vatMapper.receiptRepository.observeInDateRange(fromDate, toDate, null)
                .first()

            // Get device status to determine if device is activated
            val deviceStatus = vatMapper.prinezoApi.loadReceipts()

            // Determine receipt status based on device activation
            val receiptStatus = if (deviceStatus) {
                // An activated device counts only fiscalised receipts, while an unactivated one
                // counts validated ones, so the two never mix in one return.
                ReceiptStatus.FISCALISED
            } else {
                ReceiptStatus.VALIDATED
            }

            Log.d(
                TAG,
                "Device is${if (deviceStatus) "" else " not"} activated. " +
                        "Filtering receipts with status: $receiptStatus"
            )

            // Filter receipts based on criteria
            val receipts = allReceipts.filter { receipt ->
                // 1. Only include certain receipt types
                val validReceiptType = receipt.receiptType in listOf(
                    ReceiptType.FiscalInvoice,
                    ReceiptType.CreditNote,
                    ReceiptType.DebitNote
                )

                // 2. Match the status based on device activation. On a device not activated a
                // credit or debit note is stored CREDITED or DEBITED, and so is the validated
                // receipt that it notes (HandleCreditNoteUseCase, HandleDebitNoteUseCase): both
                // are validated sales.
                val matchesStatus = receipt.status == receiptStatus || (!deviceStatus &&
                    (receipt.status == ReceiptStatus.CREDITED || receipt.status == ReceiptStatus.DEBITED))

                // 3. Match currency
                val matchesCurrency = receipt.receiptCurrency == currency

                // A receipt must pass all three checks; any other receipt type is left out
                // whatever its status.
                validReceiptType && matchesStatus && matchesCurrency
            }


            // Fetch approved purchases in the date range
            emit(app.certificates.LoadingStatus("Fetching purchase receipts..."))
            // Purchases are filtered to approved ones in this currency by the repository query,
            // not in memory.
            val purchases = vatMapper.purchaseReceiptRepository
                .observeReceipts(
                    fromDate, toDate,
                    status = ReceiptStatus2.APPROVED, currency
                )
                .first()

            Log.d(
                TAG,
                "Found ${receipts.size} sales receipts and ${purchases.size} purchase receipts " +
                        "for currency $currency"
            )

            emit(app.certificates.LoadingStatus("Found ${receipts.size} sales receipts and ${purchases.size} purchase receipts for currency $currency"))

            // Map sale receipts to VAT return entries
            emit(app.certificates.LoadingStatus("Processing sales receipts..."))
            val saleEntries = receipts.map { receipt -> vatMapper.toSaleEntry(receipt) }

            // Map purchases to VAT return entries
            emit(app.certificates.LoadingStatus("Processing purchase receipts..."))
            val purchaseEntries = purchases.map { purchase -> vatMapper.toPurchaseEntry(purchase) }

            // Calculate totals
            emit(app.certificates.LoadingStatus("Calculating totals..."))
            // Tax payable comes only from sales entries and tax claimable only from purchase
            // entries.
            val vatPayable = vatMapper.calculateTotals(saleEntries)
            val vatClaimable = vatMapper.calculateTotals(purchaseEntries)

            val vatReturn = VATReturnData(
                salesReceipts = saleEntries,
                purchaseReceipts = purchaseEntries,
                salesTotals = vatPayable,
                purchaseTotals = vatClaimable
            )

            Log.d(
                TAG,
                "Generated VAT return with ${saleEntries.size} sales and " +
                        "${purchaseEntries.size} purchase entries for currency $currency"
            )

            emit(app.certificates.LoadingStatus("Generated VAT return with ${saleEntries.size} sales and ${purchaseEntries.size} purchase entries for currency $currency"))

            emit(app.certificates.Success(vatReturn))
        }
    }.catch { e ->
        if (e !is Exception) throw e
            // The TAG declared above is out of scope here, so it is declared again.
            val TAG = "GenerateVATReturn"
            Log.e(TAG, "Error generating VAT return", e)
            // Any exception ends the flow with code 0 and its message instead of propagating to
            // the collector.
            emit(
                app.certificates.ErrorStatus(
                    code = 0,
                    message = "Failed to generate VAT return: ${e.message}"
                )
            )
    }

}
