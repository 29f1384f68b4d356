package app.network

import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SuspendAction(private val kind: Int, private val source: PrinezoApi2) : suspend (CoroutineScope) -> Any? {
    /** The form its callers use: the source, a completion that is always null, then the kind. */
    constructor(source: PrinezoApi2, completion: Continuation<*>?, kind: Int) : this(kind, source)

    override suspend fun invoke(receiver: CoroutineScope): Any? {
        // Kinds 0 and 1 both load receipts, kind 2 the selected printer type (createPrinter);
        // every other value loads payment methods.
        return when (kind) {
            0, 1 -> source.loadReceipts()
            2 -> source.loadPrinterType()
            else -> source.loadPaymentMethods()
        }
    }
}
