package net.lorsavia.zw.wiiva.domain.model.prinezo

/**
 * Receipt submission request
 */
data class SubmitReceiptRequest(
    val receipt: Receipt
)
