/*
 * Request to open a fiscal day; the day number may be null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.util.Date

data class OpenDayRequest(
    val fiscalDayNo: Int?,
    val fiscalDayOpened: Date
)
