/*
 * Holds a receipt id, device id, global number and day number, all nullable.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class CreditDebitNote(
    val receiptId: Long?,
    val deviceId: Int?,
    val receiptGlobalNo: Int?,
    val fiscalDayNo: Int?
)
