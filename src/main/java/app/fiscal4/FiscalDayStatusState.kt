package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.FiscalDayProcessingError

/**
 * One poll of the fiscal day status while a close is under way.
 */
sealed class FiscalDayStatusState {
    /** The server reports the day closed. */
    object Success : FiscalDayStatusState()

    /** The server rejected the close, with its reason when it gave one. */
    data class Failed(val error: FiscalDayProcessingError?) : FiscalDayStatusState()

    /** The close is still being processed. */
    object Processing : FiscalDayStatusState()

    /** The status could not be read. */
    data class Error(val message: String) : FiscalDayStatusState()
}
