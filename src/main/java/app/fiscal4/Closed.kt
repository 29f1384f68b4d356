package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType

/**
 * Polling state for a closed fiscal day, holding the day's status.
 */
data class Closed(
    val status: FiscalDayStatusType
) : PollingState()
