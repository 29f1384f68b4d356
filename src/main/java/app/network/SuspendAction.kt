package app.network

import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.CoroutineScope

class SuspendAction(private val kind: Int, private val source: PrinezoApi2) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(receiver: CoroutineScope): Any? {
        // Kinds 0 and 1 both load receipts; every other value loads payment methods.
        return when (kind) {
            0, 1 -> source.loadReceipts()
            else -> source.loadPaymentMethods()
        }
    }
}
