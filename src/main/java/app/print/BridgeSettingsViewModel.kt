package app.print

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.config2.ActionSuspendLambda
import app.bridge3.BridgeConfig
import app.bridge3.BridgeSettingsRepository
import data.CombinedFlow
import data.PrintEventDao
import app.bridge3.SyncResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import purchase.MultiTaskCoroutine

class BridgeSettingsViewModel(
    application: Application,
    val preferences: BridgeSettingsRepository,
    val printEventDao: PrintEventDao
) : AndroidViewModel(application) {

    /**
     * The three sync preferences are merged into one SyncResult. Until they first emit, all three
     * fields are null.
     */
    val syncState: StateFlow<SyncResult> = CombinedFlow(
        arrayOf(
            preferences.dao.observePreferences("bridge_sync_last_at"),
            preferences.dao.observePreferences("bridge_sync_last_ok"),
            preferences.dao.observePreferences("bridge_sync_last_msg")
        ),
        1
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), SyncResult(null, null, null))

    /**
     * Starts at 0. The producer is cancelled 2 s after the last collector leaves, sooner than the
     * 5 s used by the preference flows, and it restarts from the beginning when collected again.
     */
    val connectionFlow: StateFlow<Int> = flow(block = ActionSuspendLambda(this, null))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000L), 0)

    /**
     * The five bridge keys are combined into one config. The default shown here is used only until
     * the preferences first emit.
     */
    val bridgeConfig: StateFlow<BridgeConfig> = CombinedFlow(
        arrayOf(
            preferences.dao.observePreferences("bridge_enabled"),
            preferences.dao.observePreferences("bridge_printer_mac"),
            preferences.dao.observePreferences("bridge_printer_name"),
            preferences.dao.observePreferences("bridge_station_label"),
            preferences.dao.observePreferences("bridge_port")
        ),
        0
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), BridgeConfig(null, 9100, null, "", false))

    /**
     * message exposes this as a read-only view, so collectors see updates without holding the
     * mutable flow.
     */
    val messageState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList<Any>())

    val message: StateFlow<List<Any>> = messageState.asStateFlow()

    val pairingState: MutableStateFlow<Any?> = MutableStateFlow(null)

    val pairingFlow: StateFlow<Any?> = pairingState.asStateFlow()

    /**
     * Every call launches its own coroutine, so overlapping refreshes are not merged and each one
     * runs to completion.
     */
    fun refreshSync() {
        viewModelScope.launch(block = MultiTaskCoroutine(this, null, 26))
    }
}
