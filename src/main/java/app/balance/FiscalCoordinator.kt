package app.balance

import android.util.Log
import app.fiscal3.NotificationService
import continuation.AutoCloseFiscalDayUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.AutoCloseResult

class FiscalCoordinator constructor(
    private val autoCloseFiscalDayUseCase: AutoCloseFiscalDayUseCase,
    private val notificationService: NotificationService
) {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; children run on the IO
     * dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A tap on the missed-close alert (navigate_to=close_fiscal_day): the day is closed as the
     * auto-close worker closes it. A closed day clears the alert (with a success notice when this
     * close did it); a failed close leaves it and adds the failure notice.
     */
    suspend fun handleCloseFiscalDay(missedDate: String?) {
        Log.d("FiscalCoordinator", "Closing the fiscal day missed on $missedDate")
        val result = autoCloseFiscalDayUseCase.execute().first()
        Log.d("FiscalCoordinator", result.toString())
        when (result) {
            AutoCloseResult.Success -> {
                notificationService.clearAutoCloseNotifications()
                notificationService.showAutoCloseSuccess()
            }
            AutoCloseResult.AlreadyClosed -> notificationService.clearAutoCloseNotifications()
            AutoCloseResult.Disabled -> Unit
            else -> notificationService.showAutoCloseFailed()
        }
    }

    /**
     * A tap on a fiscal status alert (navigate_to=fiscal_status): a close that is still pending is
     * announced again, and without one the auto-close notifications are cleared.
     */
    suspend fun refreshFiscalStatus() {
        val pendingDate = autoCloseFiscalDayUseCase.getPendingCloseDate()
        if (pendingDate != null) {
            notificationService.showMissedAutoClose(pendingDate)
        } else {
            notificationService.clearAutoCloseNotifications()
        }
    }
}
