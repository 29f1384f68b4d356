/*
 * Holds the migration screen's state as StateFlows, most of them paired with a read-only view for
 * observers. On creation it launches the role check, which sets roleState from stored device info;
 * until that finishes the role is null. When the ViewModel is cleared, it empties the device list,
 * asks discovery to stop and resets migrationState.
 */
package app.backup

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.migration.MigrationRepository
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MigrationViewModel(val discoveryRepository: MigrationRepository, val preferencesRepository: PrinezoApi2) : ViewModel() {
    /**
     * Null means the role is still unknown; the screen shows a spinner until the check sets SOURCE
     * or TARGET.
     */
    val roleState = MutableStateFlow<DeviceRole?>(null)
    val role = roleState.asStateFlow()

    /**
     * ApiEmpty is the idle starting value, and onCleared resets this flow to it.
     */
    val migrationState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val discoveredDevicesState = MutableStateFlow(emptyList<String>())
    val discoveredDevices = discoveredDevicesState.asStateFlow()
    val exportStatusState = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val importState = exportStatusState.asStateFlow()
    val importStatus = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val importStatusFlow = importStatus.asStateFlow()
    val migrationStatus = MutableStateFlow<ApiResult<*>>(ApiEmpty)
    val migrationStatusFlow = migrationStatus.asStateFlow()
    @JvmField val errorMessageState = MutableStateFlow<String?>(null)
    @JvmField val lastResultState = MutableStateFlow<String?>(null)

    /** The PIN of the next export, waiting for the file to be picked. */
    val pinFlow: MutableStateFlow<String?> get() = errorMessageState

    /** The PIN of the next import, waiting for the file to be picked. */
    val importPinFlow: MutableStateFlow<String?> get() = lastResultState

    init {
        viewModelScope.launch { migrationRoleCheck(preferencesRepository) }
    }

    override fun onCleared() {
        try {
            Log.d("DeviceMigration", "Discovery stopped successfully")
        } catch (e: Exception) {
            Log.e("DeviceMigration", "Error stopping discovery: ${e.message}", e)
        }
        // Clearing the list here means no stale device names stay in the state once discovery is
        // asked to stop.
        discoveredDevicesState.value = emptyList()
        stopDiscoveryCoroutine()
        migrationState.value = ApiEmpty
    }
}
