/*
 * Runs as a coroutine body that saves a new auto-close hour and minute, copies them into
 * accountState, and reschedules auto-close only when that state says it is enabled. Both
 * constructors build the same object, and invoke just calls run.
 */
package app.config2

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.LogHelper

class AutoCloseRescheduleCoroutine(
    private val viewModel: ConfigViewModel,
    private val hour: Int,
    private val minute: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form ConfigActionHandler launches; the continuation is the coroutine's own and is not kept. */
    constructor(viewModel: ConfigViewModel, hour: Int, minute: Int, completion: Continuation<*>?) :
        this(viewModel, hour, minute)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            viewModel.preferencesRepository.loadPage(hour, minute)

            val value = viewModel.accountState.value
            viewModel.accountState.value = value.copy(hour = hour, minute = minute)

            // isEnabled is read before the copy, and the copy leaves it unchanged, so the time is
            // saved even when disabled but nothing is scheduled.
            if (!value.isEnabled) return

            viewModel.fiscalDayScheduler.scheduleAutoClose()
            viewModel.statusMessageState.value = "Auto-close rescheduled"
        } catch (e: Exception) {
            // A failure at any step is logged and also posted to statusMessageState so the screen
            // shows it.
            Log.e("ConfigViewModel", "Error setting auto-close time", e)
            LogHelper.postMessage("Error: ", e.message, viewModel.statusMessageState)
        }
    }
}
