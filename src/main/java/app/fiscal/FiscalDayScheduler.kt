/*
 * Schedules and cancels one deferred WorkManager job that runs AutoCloseFiscalDayWorker at a
 * stored hour and minute, and announces it with a notification. scheduleAutoClose checks the
 * feature entitlement and the enabled flag. It then clears any earlier job and notification
 * through cancelAutoClose and enqueues a one-time request delayed by calculateDelay.
 * calculateDelay and nextRunTime both derive the next occurrence of the stored time from the
 * device clock on each call, so no schedule is kept in memory.
 */
package app.fiscal

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.balance.FiscalNotificationService
import app.fiscal3.NotificationService
import app.repository.FeatureAccess
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.PrinezoApi2
import net.lorsavia.zw.wiiva.data.worker.AutoCloseFiscalDayWorker
import net.lorsavia.zw.wiiva.domain.model.Feature
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class FiscalDayScheduler(
    private val context: Context,
    private val preferencesRepository: PrinezoApi2,
    private val notificationService: NotificationService,
    private val featureEntitlementRepository: FeatureEntitlementRepository
) {

    /**
     * Resolved on first access, so building the scheduler does not touch WorkManager.
     */
    private val workManagerLazy = lazy { WorkManager.getInstance(context) }

    suspend fun scheduleAutoClose() {
        val hasFeatureAccess = (featureEntitlementRepository as FeatureAccess)
            .isFeatureUnlocked(Feature.AUTO_DAY_CLOSE)
        if (!hasFeatureAccess) {
            return
        }

        val autoCloseEnabled = preferencesRepository.flushQueue()
        if (!autoCloseEnabled) {
            Log.d("FiscalDayScheduler", "Auto-close disabled, not scheduling")
            return
        }

        try {
            // Cancelling first also drops tag-matched work and the old notification, which REPLACE
            // on the unique name alone would leave in place.
            cancelAutoClose()

            val delayInMillis = calculateDelay()
            val (hour, minute) = preferencesRepository.loadProducts()

            Log.d("FiscalDayScheduler", "Scheduling auto-close in ${delayInMillis}ms at $hour:$minute")

            // With the network constraint the worker may start later than the delay if the device
            // is offline then; the tag lets cancelAutoClose find it even apart from the unique
            // name.
            val autoCloseRequest = OneTimeWorkRequest.Builder(AutoCloseFiscalDayWorker::class.java)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    "scheduled_time" to "$hour:$minute",
                    "attempt_count" to 0
                ))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag("auto_close_fiscal_day_tag")
                .build()

            Log.d("FiscalDayScheduler", "Enqueuing work with ID: ${autoCloseRequest.id}")

            workManagerLazy.value.enqueueUniqueWork(
                "auto_close_fiscal_day",
                ExistingWorkPolicy.REPLACE,
                autoCloseRequest
            )

            // Only the minute is padded: 9 and 5 give "9:05" here, while the input data above
            // holds "9:5".
            val scheduledTime = "$hour:${String.format("%02d", minute)}"
            (notificationService as FiscalNotificationService).showAutoCloseScheduled(scheduledTime)

            Log.i("FiscalDayScheduler", "Auto-close scheduled successfully")
        } catch (e: Exception) {
            Log.e("FiscalDayScheduler", "Failed to schedule auto-close", e)
            // The failure is logged and then rethrown, so callers still see it.
            throw e
        }
    }

    suspend fun cancelAutoClose() {
        workManagerLazy.value.cancelUniqueWork("auto_close_fiscal_day")
        workManagerLazy.value.cancelAllWorkByTag("auto_close_fiscal_day_tag")
        val fiscalNotificationService = notificationService as FiscalNotificationService
        // Removes the notification announcing the scheduled auto-close
        try {
            // A failure here is logged but swallowed, so a notification error does not undo the
            // work cancellation above.
            NotificationManagerCompat.from(context).cancel(null, 1005)
            Log.d("FiscalNotificationService", "Auto-close scheduled notification cleared")
        } catch (e: Exception) {
            Log.e("FiscalNotificationService", "Failed to clear auto-close scheduled notification", e)
        }
    }
    suspend fun calculateDelay(): Long {
        val (hour, minute) = preferencesRepository.loadProducts()

        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            // The store falls back to 23:00, so neither part is null.
            set(Calendar.HOUR_OF_DAY, hour!!)
            set(Calendar.MINUTE, minute!!)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Example: at 23:30 with a stored 23:00 the target has passed, so it moves to 23:00
        // tomorrow and the delay is 23.5 hours, 84,600,000 ms; a target equal to now stays today
        // with a delay of 0.
        if (target.before(now)) {
            target.add(Calendar.DAY_OF_MONTH, 1)
        }

        val delay = target.timeInMillis - now.timeInMillis
        Log.d("FiscalDayScheduler", "Current time: ${now.time}")
        Log.d("FiscalDayScheduler", "Target time: ${target.time}")
        Log.d("FiscalDayScheduler", "Delay: ${delay}ms (${delay / 1000 / 60} minutes)")

        return delay
    }

    suspend fun nextRunTime(): Date? {
        try {
            val autoCloseEnabled = preferencesRepository.flushQueue()
            if (!autoCloseEnabled) {
                return null
            }

            val delayInMillis = calculateDelay()
            // The delay is added to a second clock reading, so the result can drift from
            // calculateDelay's target by the time between the two reads; any exception also yields
            // null.
            return Date(System.currentTimeMillis() + delayInMillis)
        } catch (e: Exception) {
            return null
        }
    }
}
