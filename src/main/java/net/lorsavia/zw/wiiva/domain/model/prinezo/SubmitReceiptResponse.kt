package net.lorsavia.zw.wiiva.domain.model.prinezo

import net.lorsavia.zw.wiiva.domain.model.ValidationError
import java.util.Date

/**
 * Receipt submission response
 */
data class SubmitReceiptResponse(
    val operationId: String,
    val receiptId: Long,
    val serverDate: Date?,
    val receiptServerSignature: SignatureDataEx,
    val validationErrors: List<ValidationError>? = null
)
