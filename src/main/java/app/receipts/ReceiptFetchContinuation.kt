/*
 * Keeps the suspended state of a receipt import in mutable fields (a receipt, several lists, an
 * iterator, a counter and an int holder). On resume, it re-enters ReceiptHandler.importReceipts
 * with itself as the continuation.
 */
package app.receipts

import al.ContinuationImpl
import app.sync.receipts.ReceiptHandler
import kotlin.jvm.internal.Ref.IntRef as t_2
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto

class ReceiptFetchContinuation(
    private val service: ReceiptHandler,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var receipt: ValsaliaReceiptDto? = null
    var counter: Int = 0
    var result: Any? = null
    var label: Int = 0
    var collectedList: List<*>? = null
    var pendingList: List<*>? = null
    var ref: t_2? = null
    var iterator: Iterator<*>? = null
    var sourceList: List<*>? = null

    // Stores the resumed result and marks the call as resumed before re-entering the suspend function.
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets only the sign bit: label 3 becomes MIN_VALUE + 3, so the low bits are kept.
        this.label = this.label or Integer.MIN_VALUE
        return service.importReceipts(null, this)
    }
}
