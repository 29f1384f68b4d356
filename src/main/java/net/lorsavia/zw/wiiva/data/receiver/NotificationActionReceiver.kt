/*
 * Handles the actions of the auto-close notification: one runs the fiscal-day close and reports
 * how it went, and the other only reschedules the auto-close. onReceive injects the fields, holds
 * the broadcast with goAsync and dispatches by action on an IO coroutine. closeFiscalDay turns the
 * close flow's final result into notifications. On success it also reschedules the auto-close, and
 * on any failure it opens the close screen.
 */
package net.lorsavia.zw.wiiva.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.fiscal.FiscalDayScheduler
import app.certificates.ErrorStatus
import app.certificates.Success
import app.fiscal4.DayProcessingFailure
import app.fiscal4.PollingAttemptState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.MainActivity
import app.fiscal3.NotificationService
import usecase.CloseFiscalDayUseCase

@AndroidEntryPoint
class NotificationActionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var closeFiscalDayUseCase: CloseFiscalDayUseCase

    @Inject
    lateinit var autoCloseScheduler: FiscalDayScheduler

    @Inject
    lateinit var notificationService: NotificationService

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        ((context.applicationContext as ki.b_2).b() as NotificationActionReceiver_GeneratedInjector)
            .injectNotificationActionReceiver(this)
        // Fields are injected before goAsync so that both action handlers can use them.
        val pendingResult = goAsync()

        coroutineScope.launch {
            try {
                // An action that matches neither constant does nothing, and the pending result is
                // still finished.
                when (intent.action) {
                    NotificationService.ACTION_CLOSE_FISCAL_DAY -> closeFiscalDay(context)
                    NotificationService.ACTION_DISMISS -> dismissNotification()
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    internal suspend fun closeFiscalDay(context: Context) {
        Log.d("NotificationActionReceiver", "Attempting to close fiscal day from notification action")

        try {
            // The day's final result (past the flow's LoadingStatus and the polls in progress) is
            // used, as the auto-close does; a close that fails at the server is a failure.
            val result = closeFiscalDayUseCase().first { it is ErrorStatus || it is Success<*> && it.value !is PollingAttemptState }

            // Only an ErrorStatus or a Success holding a non-polling value can get here, because
            // of the predicate passed to first.
            when (result) {
                is Success<*> -> {
                    (result.value as? DayProcessingFailure)?.let { failure ->
                        notificationService.showCriticalError("Failed to close fiscal day: ${failure.message}")
                        openCloseFiscalDayScreen(context)
                        return
                    }

                    // Clear the notification
                    notificationService.clearAutoCloseNotifications()

                    // Show success notification
                    notificationService.showAutoCloseSuccess()

                    // Scheduling the next auto-close after a successful close keeps the cycle
                    // going.
                    autoCloseScheduler.scheduleAutoClose()

                    Log.i("NotificationActionReceiver", "Fiscal day closed successfully from notification")
                }

                is ErrorStatus -> {
                    val errorMsg = "Failed to close fiscal day: ${result.message}"
                    notificationService.showCriticalError(errorMsg)

                    // Open the close fiscal day screen
                    openCloseFiscalDayScreen(context)

                    Log.e("NotificationActionReceiver", "Failed to close fiscal day from notification: ${result.message}")
                }

                else -> {
                    Log.w("NotificationActionReceiver", "Unexpected result from close fiscal day: $result")
                }
            }
        } catch (e: Exception) {
            Log.e("NotificationActionReceiver", "Exception closing fiscal day from notification", e)

            val errorMsg = "Error closing fiscal day: ${e.message}"
            notificationService.showCriticalError(errorMsg)

            // Open the close fiscal day screen
            openCloseFiscalDayScreen(context)
        }
    }

    /**
     * Dismissing does not close the day; it only schedules the auto-close again.
     */
    internal suspend fun dismissNotification() {
        Log.d("NotificationActionReceiver", "Dismissing notification as requested")

        autoCloseScheduler.scheduleAutoClose()
    }

    // Helper to open the close fiscal day screen
    fun openCloseFiscalDayScreen(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context, and
        // CLEAR_TOP reuses a running MainActivity and clears the activities above it.
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("navigate_to", "close_fiscal_day")
            putExtra("from_notification_action", true)
        }
        context.startActivity(intent)
    }
}
