/*
 * Runs one of five configuration actions chosen by caseIndex against preferencesRepository, then
 * publishes the results into the view model's state holders. Cases 0, 2 and 3 and the else branch
 * catch and log exceptions, but case 1 does not, so an error from loadReceipts or the status
 * request reaches the caller. savedFlag is the value written by cases 2 and 3 and the else branch,
 * and cases 0 and 1 ignore it.
 */
package app.config2

import android.util.Log
import app.certificates.ErrorStatus
import logging.LogHelper

class ConfigUpdateCoroutine(
    private val viewModel: ConfigViewModel,
    private val caseIndex: Int,
    private val savedFlag: Boolean = false
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> try {
                val connected = viewModel.preferencesRepository.connect()
                val s = viewModel.preferencesRepository.syncAll()
                viewModel.showDialogState.value = connected
                viewModel.receiptModeState.value = s
            } catch (e: Exception) {
                Log.e("ConfigViewModel", "Error loading tax submission settings", e)
            }
            1 -> {
                val loaded = viewModel.preferencesRepository.loadReceipts()
                viewModel.autoCloseScheduledState.value = loaded
                // When loadReceipts returns false, an ErrorStatus with code 999 and a message are
                // set, and the device status request is skipped.
                if (!loaded) {
                    viewModel.deviceStatusState.value = ErrorStatus(
                        999,
                        "Device not activated"
                    )
                    viewModel.deviceStatusMessageState.value = "Device not activated. Please activate the device first."
                    return
                }
                val response = viewModel.deviceStatusUseCase.execute()
                // Each response is handed to a ConfigStatusCollector built with this view model
                // and 3.
                response.collect(ConfigStatusCollector(viewModel, 3))
            }
            2 -> try {
                viewModel.preferencesRepository.setDebugMode(savedFlag)
                val value = viewModel.accountState.value
                viewModel.accountState.value = value.copy(isEnabled = savedFlag)
                // The repository is written first, then accountState. True schedules auto-close
                // and false cancels it, and each sets its own status message.
                if (savedFlag) {
                    viewModel.fiscalDayScheduler.scheduleAutoClose()
                    viewModel.statusMessageState.value = "Auto-close scheduled"
                } else {
                    viewModel.fiscalDayScheduler.cancelAutoClose()
                    viewModel.statusMessageState.value = "Auto-close disabled"
                }
            } catch (e: Exception) {
                Log.e("ConfigViewModel", "Error setting auto-close enabled", e)
                // Only this case also posts the error to statusMessageState; the other caught
                // cases only log.
                LogHelper.postMessage("Error: ", e.message, viewModel.statusMessageState)
            }
            3 -> try {
                viewModel.preferencesRepository.setOfflineMode(savedFlag)
                viewModel.redeemSuccessState.value = savedFlag
            } catch (e: Exception) {
                Log.e("ConfigViewModel", "Error setting auto-print submitted orders", e)
            }
            else -> try {
                viewModel.preferencesRepository.setPrinting(savedFlag)
                viewModel.showDialogState.value = savedFlag
            } catch (e: Exception) {
                Log.e("ConfigViewModel", "Error setting auto-submit to PRINEZO", e)
            }
        }
    }
}
