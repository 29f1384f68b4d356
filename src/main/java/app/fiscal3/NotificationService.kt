package app.fiscal3

/**
 * The notifications about the fiscal day's automatic close (app.balance.FiscalNotificationService).
 */
interface NotificationService {
    suspend fun showAutoCloseFailed()

    /** The close is scheduled for the given time (HH:mm), when there is one. */
    suspend fun showAutoCloseScheduled(time: String?)

    suspend fun showAutoCloseSuccess()

    suspend fun showCriticalError(error: String)

    /** Removes the failed, critical and missed-close notifications. */
    fun clearAutoCloseNotifications()

    /** The automatic close of the given date did not run. */
    suspend fun showMissedAutoClose(date: String)
}
