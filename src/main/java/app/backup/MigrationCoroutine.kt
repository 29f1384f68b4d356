package app.backup

import androidx.lifecycle.viewModelScope
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.launch

// A stored device marks this device as the migration source.
suspend fun MigrationViewModel.migrationRoleCheck(preferencesRepository: PrinezoApi2) {
    // The role stays null, and the spinner stays up, until this load returns.
    val storedDevice = preferencesRepository.loadDeviceInfo()
    roleState.value = if (storedDevice != null) DeviceRole.SOURCE else DeviceRole.TARGET
}

/**
 * Returns before discovery has actually stopped.
 */
fun MigrationViewModel.stopDiscoveryCoroutine() {
    viewModelScope.launch {
        discoveryRepository.stopDiscovery()
    }
}
