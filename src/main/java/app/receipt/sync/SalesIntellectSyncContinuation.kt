/*
 * Keeps the locals of ImportReceiptSink.process across suspension points. invokeSuspend stores the
 * result, sets the sign bit of label and re-enters process with this continuation and a null first
 * argument.
 */
package app.receipt.sync

import app.coroutines.ResumableContinuation
import app.receipt.sink.ImportReceiptSink
import kotlin.jvm.internal.Ref.IntRef as t_2
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto

// Holds the state of ImportReceiptSink.process between suspension points.
class SalesIntellectSyncContinuation(
    @JvmField val owner: ImportReceiptSink,
    completion: ResumableContinuation?,
) : ResumableContinuation(completion) {
    /**
     * These fields are only carried here for process, including the receipt lists, an iterator and
     * a running count.
     */
    @JvmField var receiptDto: SalesIntellectReceiptDto? = null
    @JvmField var count: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var results: List<*>? = null
    @JvmField var remaining: List<*>? = null
    @JvmField var ref: t_2? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var receipts: List<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit changes, so the resume point held in the low bits is preserved.
        this.label = this.label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
