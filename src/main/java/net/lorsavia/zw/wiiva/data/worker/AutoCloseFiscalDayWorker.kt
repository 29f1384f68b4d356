/*
 * Runs the fiscal-day auto-close use case once per WorkManager run and turns its first emitted
 * result into a saved outcome, notifications and a WorkManager Result. Most paths then call
 * scheduleNextAutoClose, which reads the hour and minute from loadProducts, gets the delay from
 * calculateDelayToAutoClose and enqueues a fresh one-time request under the unique name
 * "auto_close_fiscal_day". A network error returns retry instead, and rescheduling is deferred
 * until retries run out. The Disabled result and a false flushQueue value both end the chain with
 * no new request.
 */
package net.lorsavia.zw.wiiva.data.worker

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import continuation.AutoCloseFiscalDayUseCase
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.AutoCloseResult
import app.fiscal3.NotificationService
import app.prinezo.api.PrinezoApi2
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * WorkManager worker for automatic fiscal day closing.
 * Runs daily at the configured auto-close time.
 *
 * This worker:
 * - Executes the auto-close use case
 * - Handles success/failure notifications
 * - Implements retry logic for network failures
 * - Reschedules itself for the next day
 */
class AutoCloseFiscalDayWorker(
    context: Context,
    params: WorkerParameters,
    private val autoCloseFiscalDayUseCase: AutoCloseFiscalDayUseCase,
    private val notificationService: NotificationService,
    private val preferencesRepository: PrinezoApi2
) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "AutoCloseFiscalDayWorker"
        /**
         * runAttemptCount starts at 0, so network errors retry on counts 0, 1 and 2 and give up on
         * count 3, which makes four runs at most.
         */
        private const val MAX_RETRY_ATTEMPTS = 3
    }

    override suspend fun doWork(): Result {
        Log.d(TAG, "AutoCloseFiscalDayWorker started")

        return try {
            // Only the first emission is used and collection then stops. A flow that ends without
            // emitting makes first() throw, and the catch below handles that as a worker failure.
            val result = autoCloseFiscalDayUseCase.execute().first()

            when (result) {
                is AutoCloseResult.Success -> {
                    Log.i(TAG, "Auto-close successful")
                    // The outcome is stored before any notification, so a notification failure
                    // that falls into the catch still leaves the success recorded.
                    preferencesRepository.saveAutoCloseOutcome(true)
                    notificationService.clearAutoCloseNotifications()
                    notificationService.showAutoCloseSuccess()

                    // Reschedule for next day
                    scheduleNextAutoClose()

                    Result.success()
                }

                is AutoCloseResult.AlreadyClosed -> {
                    Log.i(TAG, "Fiscal day already closed")
                    notificationService.clearAutoCloseNotifications()

                    // Reschedule for next day
                    scheduleNextAutoClose()

                    Result.success()
                }

                is AutoCloseResult.Disabled -> {
                    Log.i(TAG, "Auto-close is disabled")
                    // Do not reschedule
                    Result.success()
                }

                is AutoCloseResult.NetworkError -> {
                    Log.w(TAG, "Auto-close failed due to network error: ${result.message}")
                    preferencesRepository.saveAutoCloseOutcome(false)

                    notificationService.showAutoCloseFailed()

                    if (runAttemptCount < MAX_RETRY_ATTEMPTS) {
                        Log.d(TAG, "Retrying auto-close (attempt ${runAttemptCount + 1}/$MAX_RETRY_ATTEMPTS)")
                        // A retry reruns this same request with WorkManager's backoff, so no
                        // next-day request is enqueued here; a second pending request would
                        // compete with the retry.
                        Result.retry()
                    } else {
                        Log.e(TAG, "Max retry attempts reached for network error")
                        // Reschedule for next day despite failure
                        scheduleNextAutoClose()
                        // After the last network attempt the next day is still booked, so one bad
                        // day does not stop auto-closing.
                        Result.failure()
                    }
                }

                is AutoCloseResult.ValidationError -> {
                    Log.e(TAG, "Auto-close failed due to validation error: ${result.message}")
                    preferencesRepository.saveAutoCloseOutcome(false)

                    val errorMessage = result.message

                    notificationService.showCriticalError(errorMessage)

                    // Reschedule for next day
                    scheduleNextAutoClose()

                    Result.failure()
                }

                is AutoCloseResult.UnknownError -> {
                    Log.e(TAG, "Auto-close failed due to unknown error", result.exception)
                    preferencesRepository.saveAutoCloseOutcome(false)

                    // The use case gave no message for this case, so one is built from the
                    // exception.
                    val errorMessage = "Unexpected error during auto-close: ${result.exception.message}"

                    notificationService.showCriticalError(errorMessage)

                    // Reschedule for next day
                    scheduleNextAutoClose()

                    Result.failure()
                }
            }

        } catch (e: Exception) {
            // A stopped run (its coroutine cancelled) is no failed close: no alert, no next-day schedule.
            if (e is kotlinx.coroutines.CancellationException) throw e
            // Unlike the typed error branches, this path stores no outcome through
            // saveAutoCloseOutcome.
            Log.e(TAG, "Worker execution failed", e)

            notificationService.showCriticalError("Auto-close worker failed: ${e.message}")

            // Reschedule for next day
            scheduleNextAutoClose()

            Result.failure()
        }
    }

    /**
     * Calculates the delay until the next auto-close time.
     */
    suspend fun calculateDelayToAutoClose(): Long {
        // loadProducts must return a pair-like value whose first two components are the hour and
        // minute as ints.
        val (hour, minute) = preferencesRepository.loadProducts()

        // Example: with 23:30 configured and the time now 22:00, the target is today at 23:30 and
        // the delay is 1.5 hours. At 23:45, today's 23:30 is not after now, so a day is added and
        // the delay is 23h45m. An exact match also moves to tomorrow.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The next configured time: today while it is still ahead (a run held past midnight),
        // else tomorrow, as FiscalDayScheduler.calculateDelay has it
        if (!calendar.after(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1)

        // The delay is always positive, because the target is strictly after an earlier clock read
        // and only milliseconds pass between the two reads.
        return calendar.timeInMillis - System.currentTimeMillis()
    }

    /**
     * Schedules the next day's auto-close work.
     */
    suspend fun scheduleNextAutoClose() {
        try {
            // A false value means no request is enqueued, and the chain of daily runs ends here
            // until something else schedules it again.
            val autoCloseEnabled = preferencesRepository.flushQueue()
            if (!autoCloseEnabled) {
                Log.d(TAG, "Auto-close disabled, not rescheduling")
                return
            }

            val delayMillis = calculateDelayToAutoClose()

            val (hour, minute) = preferencesRepository.loadProducts()

            // Only the minute is zero-padded here, for example 9:05. The input data below stores
            // the raw ints, so the same time appears there as "9:5".
            Log.d(TAG, "Scheduling next auto-close at $hour:${"%02d".format(minute)}")

            val inputData = workDataOf(
                "scheduled_time" to "$hour:$minute",
                "attempt_count" to 0
            )

            // These constraints explicitly require no network and allow a low battery, so the run
            // is gated only by the delay.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(false)
                .build()

            val nextWorkRequest = OneTimeWorkRequestBuilder<AutoCloseFiscalDayWorker>()
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .setConstraints(constraints)
                .addTag("auto_close_fiscal_day_tag")
                .build()

            // With REPLACE, an existing request under this unique name is replaced, which keeps at
            // most one request queued under it.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "auto_close_fiscal_day",
                ExistingWorkPolicy.REPLACE,
                nextWorkRequest
            )

        } catch (e: Exception) {
            // Scheduling errors are logged and swallowed, so they never change the Result that
            // doWork returns.
            Log.e(TAG, "Failed to schedule next day auto-close", e)
        }
    }
}
