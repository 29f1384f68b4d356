/*
 * Holds the suspended state of a receipt mapping in mutable fields: the receipt, a date, source
 * and destination collections, an iterator, index and count values, and a boolean holder. On
 * resume, it re-enters AppConfig.mapReceipt with itself as the continuation.
 */
package app.receipts

import al.ContinuationImpl
import java.util.Date
import kotlin.jvm.internal.Ref.BooleanRef as r_2
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto
import app.valsalia.mapping.AppConfig

class ReceiptSaveContinuation(
    private val service: AppConfig,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var iterator: Iterator<*>? = null
    var sourceCollection: Collection<*>? = null
    var index: Int = 0
    var count: Int = 0
    var position: Int = 0
    var total: Int = 0
    var result: Any? = null
    var label: Int = 0
    var date: Date? = null
    var ref: r_2? = null
    var items: List<*>? = null
    var destination: Collection<*>? = null
    var receipt: ValsaliaReceiptDto? = null

    // Stores the resumed result and marks the call as resumed before re-entering the suspend function.
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Adds only the sign bit: label 0 becomes Integer.MIN_VALUE, and label 1 becomes MIN_VALUE
        // + 1.
        this.label = this.label or Integer.MIN_VALUE
        return service.mapReceipt(null, this)
    }
}
