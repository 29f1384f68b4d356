/*
 * A polling result for failed fiscal day processing, holding an optional error code and a message.
 */
package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.FiscalDayProcessingError

data class DayProcessingFailure(
    val errorCode: FiscalDayProcessingError?,
    val message: String
) : PollingResult() {
    override fun toString(): String = "Failed(errorCode=$errorCode, message=$message)"
}
