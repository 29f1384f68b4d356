package app.fiscal3

/**
 * The notices about the automatic fiscal-day close.
 */
interface NotificationService {
    suspend fun showAutoCloseFailed()

    suspend fun showAutoCloseScheduled(time: String?)

    suspend fun showAutoCloseSuccess()

    suspend fun showCriticalError(error: String)

    /** Removes the auto-close notices still showing. */
    fun clearAutoCloseNotifications()

    /** Tells the user that the day of [date] was not closed automatically. */
    suspend fun showMissedAutoClose(date: String)

    companion object {
        /**
         * The broadcast actions of the auto-close notices, handled by NotificationActionReceiver,
         * as the program's own handler of them (AsyncActionCoroutine) names them.
         */
        const val ACTION_CLOSE_FISCAL_DAY = "example.zw.wiiva.action.CLOSE_FISCAL_DAY"
        const val ACTION_DISMISS = "example.zw.wiiva.action.DISMISS_NOTIFICATION"
    }
}
