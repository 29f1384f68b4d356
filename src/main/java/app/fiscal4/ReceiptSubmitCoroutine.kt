package app.fiscal4

import com.google.android.gms.internal.ads.tg_2
import kotlinx.coroutines.sync.withLock
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Runs the submission while holding M1, so callers sharing that lock submit one at a time.
 */
private suspend fun tg_2.submitReceipt(
    receiptInput: Receipt,
    requestInput: SaleBalanceContext
): ReceiptSubmitResult = M1.withLock {
    tg_2.a(this, receiptInput, requestInput)
}
