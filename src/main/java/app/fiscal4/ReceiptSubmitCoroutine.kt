/*
 * Calls a with the use case, receipt and sale balance context while holding the mutex M1, so
 * submissions made under that lock run one at a time.
 */
package app.fiscal4

import kotlinx.coroutines.sync.withLock
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

private suspend fun CreateValidatedInvoiceUseCase.submitReceipt(
    receiptInput: Receipt,
    requestInput: SaleBalanceContext
): ReceiptSubmitResult = M1.withLock {
    CreateValidatedInvoiceUseCase.a(this, receiptInput, requestInput)
}
