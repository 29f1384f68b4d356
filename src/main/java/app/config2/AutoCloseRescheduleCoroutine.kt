package app.config2

import android.util.Log
import app.util.LogHelper

class AutoCloseRescheduleCoroutine(
    private val viewModel: ConfigViewModel,
    private val hour: Int,
    private val minute: Int
) {
    suspend fun run() {
        try {
            viewModel.preferencesRepository.loadPage(hour, minute)

            val value = viewModel.accountState.value
            viewModel.accountState.value = value.copy(hour = hour, minute = minute)

            // value was read before the copy, but the copy leaves isEnabled unchanged. The new
            // time is stored either way, and only an enabled auto-close is rescheduled.
            if (!value.isEnabled) return

            viewModel.fiscalDayScheduler.scheduleAutoClose()
            viewModel.statusMessageState.value = "Auto-close rescheduled"
        } catch (e: Exception) {
            Log.e("ConfigViewModel", "Error setting auto-close time", e)
            LogHelper.postMessage("Error: ", e.message, viewModel.statusMessageState)
        }
    }
}
