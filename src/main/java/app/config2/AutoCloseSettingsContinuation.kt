package app.config2

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.Feature

suspend fun ConfigViewModel.refreshAutoCloseInfo() {
    try {
        // Check access from entitlement
        val isPremium = featureEntitlementRepository.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE)
        // Without the entitlement a fixed 18-to-0 window is shown, and stored preferences are
        // never read.
        if (!isPremium) {
            accountState.value = AutoCloseSettings(
                startTime = 18,
                endTime = 0,
                isOfflineQueueOverflow = false
            )
            statusMessageState.value = "Auto-close requires premium"
            return
        }

        val isOfflineQueueOverflow = preferencesRepository.flushQueue()

        val (startHour, endHour) = preferencesRepository.loadProducts()
        accountState.value = AutoCloseSettings(
            startTime = startHour,
            endTime = endHour,
            isOfflineQueueOverflow = isOfflineQueueOverflow
        )
        updateAutoCloseStatus()
        updateLastAttemptInfo()
    } catch (e: Exception) {
        Log.e("ConfigViewModel", "Error loading auto-close settings", e)
        // Any failure replaces the shown settings with the AutoCloseSettings defaults.
        accountState.value = AutoCloseSettings()
    }
}
