package app.backup

import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// A stored device marks this device as the migration source.
suspend fun MigrationViewModel.migrationRoleCheck(preferencesRepository: PrinezoApi2) {
    // The role stays null, and the spinner stays up, until this load returns.
    val storedDevice = preferencesRepository.loadDeviceInfo()
    roleState.value = if (storedDevice != null) DeviceRole.SOURCE else DeviceRole.TARGET
}

/**
 * Returns before discovery has actually stopped. Runs in a scope of its own, as it is called
 * from onCleared, when viewModelScope is already cancelled.
 */
fun MigrationViewModel.stopDiscoveryCoroutine() {
    CoroutineScope(Dispatchers.IO).launch {
        discoveryRepository.stopDiscovery()
    }
}
