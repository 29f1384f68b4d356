/*
 * Reply to opening a fiscal day: an operation ID and the day number.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class OpenDayResponse(
    val operationID: String,
    val fiscalDayNo: Int
)
