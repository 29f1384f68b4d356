package net.lorsavia.zw.wiiva.domain.model.prinezo

/**
 * Once unknownResolvedAt is set, the receipt cannot be resolved again.
 */
fun Receipt.canResolveUnknown(): Boolean {
    return status == ReceiptStatus.UNKNOWN && unknownResolvedAt == null
}

fun Receipt.canSubmitToPrinezo(isDeviceActivated: Boolean): Boolean {
    return status == ReceiptStatus.VALIDATED && isDeviceActivated
}

fun Receipt.hasCountersAssigned(): Boolean {
    // Zero in either counter means unassigned; only the four listed statuses count.
    return receiptCounter != 0 && receiptGlobalNo != 0
            && status in listOf(
        ReceiptStatus.REJECTED,
        ReceiptStatus.PENDING,
        ReceiptStatus.FISCALISED,
        ReceiptStatus.FAILED
    )
}

fun Receipt.isProforma(isDeviceActivated: Boolean): Boolean {
    return status == ReceiptStatus.VALIDATED && isDeviceActivated && proformaNumber != null
}
