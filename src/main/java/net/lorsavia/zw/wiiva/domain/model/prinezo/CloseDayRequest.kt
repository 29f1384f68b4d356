/*
 * Bundles a fiscal day's number, counters, device signature and receipt counter for closing.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class CloseDayRequest(
    val fiscalDayNo: Int,
    val fiscalDayCounters: List<FiscalDayCounter>,
    val fiscalDayDeviceSignature: SignatureData,
    val receiptCounter: Int
)
