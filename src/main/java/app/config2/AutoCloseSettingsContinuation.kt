/*
 * Fills ConfigViewModel's auto-close state. Without the AUTO_DAY_CLOSE entitlement it publishes
 * fixed values and a status message. Otherwise it merges the flushQueue flag with the stored
 * hours, then refreshes status and last-attempt info.
 */
package app.config2

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.Feature

suspend fun ConfigViewModel.loadAutoCloseSettings() {
    try {
        // Check access from entitlement
        val isPremium = featureEntitlementRepository.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE)
        // Without the entitlement auto-close shows off at 18:00, and stored preferences are
        // never read.
        if (!isPremium) {
            accountState.value = AutoCloseSettings(
                18,
                0,
                false
            )
            statusMessageState.value = "Auto-close requires premium"
            return
        }

        // Called before the hours are loaded; its Boolean becomes the third AutoCloseSettings
        // argument.
        val isOfflineQueueOverflow = preferencesRepository.flushQueue()

        val (startHour, endHour) = preferencesRepository.loadProducts()
        accountState.value = AutoCloseSettings(
            startHour ?: 18,
            endHour ?: 0,
            isOfflineQueueOverflow
        )
        updateAutoCloseStatus()
        updateLastAttemptInfo()
    } catch (e: Exception) {
        Log.e("ConfigViewModel", "Error loading auto-close settings", e)
        // Any exception, including one from the two update calls, resets the state to
        // AutoCloseSettings defaults.
        accountState.value = AutoCloseSettings()
    }
}
