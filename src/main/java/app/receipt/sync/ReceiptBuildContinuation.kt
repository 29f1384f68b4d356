/*
 * Keeps the locals of ReceiptSupport.mapReceipt across suspension points so that the mapping can
 * resume where it stopped. On resumption, invokeSuspend stores the incoming result, marks label,
 * and calls mapReceipt again with this object and a null first argument.
 */
package app.receipt.sync

import app.coroutines.ResumableContinuation
import app.receipt.mapping2.ReceiptSupport
import java.util.Date
import kotlin.jvm.internal.Ref.BooleanRef as r_2
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer

// Holds the state of ReceiptSupport.mapReceipt between suspension points.
class ReceiptBuildContinuation(
    @JvmField val owner: ReceiptSupport,
    completion: ResumableContinuation?,
) : ResumableContinuation(completion) {
    /**
     * Nothing in this class reads these fields; they only carry values for mapReceipt between
     * suspensions.
     */
    @JvmField var saved: Any? = null
    @JvmField var lines: ArrayList<*>? = null
    @JvmField var buyer: Buyer? = null
    @JvmField var collected: Collection<*>? = null
    @JvmField var flag: Boolean = false
    @JvmField var index: Int = 0
    @JvmField var count: Int = 0
    @JvmField var size: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var date: Date? = null
    @JvmField var ref: r_2? = null
    @JvmField var items: List<*>? = null
    @JvmField var destination: Collection<*>? = null
    @JvmField var receiptDto: SalesIntellectReceiptDto? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and leaves the low bits intact; for
        // example, label 2 becomes -2147483646, and clearing the sign bit gives 2 again.
        this.label = this.label or Int.MIN_VALUE
        return owner.mapReceipt(null, this)
    }
}
