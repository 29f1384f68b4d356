/*
 * Keeps bridge settings as string key-value pairs through dao and turns them into typed values on
 * read, with a default for each missing or unparsable entry. loadSettings builds a BridgeConfig
 * from six keys, and the setters write the matching string forms back. saveSyncResult records the
 * time, outcome and message of a sync under three keys. The cloud device id is stored per deviceId
 * by putting that id into the key.
 */
package app.bridge3

import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity
import app.orders.store.PreferencesRemoteSource

class BridgeSettingsRepository(
    val dao: PreferencesRemoteSource
) {
    suspend fun getCloudDeviceId(deviceId: String): String? {
        // A stored empty or blank value reads back as null, the same as a value that was never
        // saved.
        val stored = dao.loadPreferences("bridge_cloud_device_id_$deviceId")
        return if (stored == null || stored.isBlank()) null else stored
    }

    suspend fun getPort(): Int =
        dao.loadPreferences("bridge_port")?.toIntOrNull() ?: 9100

    suspend fun getStationLabel(): String = dao.loadPreferences("bridge_station_label") ?: ""

    suspend fun isEnabled(): Boolean =
        dao.loadPreferences("bridge_enabled")?.toBoolean() ?: false

    /**
     * The keys are read one after another. A missing auto-start flag defaults to true, while a
     * missing enabled flag defaults to false.
     */
    suspend fun loadSettings(): BridgeConfig = BridgeConfig(
        enabled = isEnabled(),
        printerMac = dao.loadPreferences("bridge_printer_mac")?.takeUnless { it.isBlank() },
        printerName = dao.loadPreferences("bridge_printer_name")?.takeUnless { it.isBlank() },
        stationLabel = getStationLabel(),
        port = getPort(),
        autoStart = dao.loadPreferences("bridge_auto_start")?.toBoolean() ?: true
    )

    suspend fun savePrinter(mac: String, name: String?) {
        dao.uploadPreferences(PreferencesEntity(key = "bridge_printer_mac", value = mac))
        // A null name is stored as "", which loadSettings turns back into null because it treats
        // blank as absent.
        dao.uploadPreferences(PreferencesEntity(key = "bridge_printer_name", value = name ?: ""))
    }

    /**
     * The enabled parameter is stored under the last_ok key. The time is written first, as epoch
     * milliseconds in a decimal string.
     */
    suspend fun saveSyncResult(enabled: Boolean, message: String?) {
        dao.uploadPreferences(
            PreferencesEntity(
                key = "bridge_sync_last_at",
                value = System.currentTimeMillis().toString()
            )
        )
        dao.uploadPreferences(
            PreferencesEntity(
                key = "bridge_sync_last_ok",
                value = enabled.toString()
            )
        )
        dao.uploadPreferences(
            PreferencesEntity(
                key = "bridge_sync_last_msg",
                value = message ?: ""
            )
        )
    }

    suspend fun setEnabled(enabled: Boolean) {
        dao.uploadPreferences(PreferencesEntity(key = "bridge_enabled", value = enabled.toString()))
    }

    suspend fun setAutoStart(autoStart: Boolean) {
        dao.uploadPreferences(PreferencesEntity(key = "bridge_auto_start", value = autoStart.toString()))
    }

    suspend fun setStationLabel(label: String) {
        dao.uploadPreferences(PreferencesEntity(key = "bridge_station_label", value = label))
    }

    /** Ports outside 1024..65535 are brought to the nearest end. */
    suspend fun setPort(port: Int) {
        // For example, 80 is stored as "1024", 70000 as "65535", and 9100 stays "9100".
        dao.uploadPreferences(PreferencesEntity(key = "bridge_port", value = port.coerceIn(1024, 65535).toString()))
    }

    /** The cloud device row id that getCloudDeviceId(deviceId) reads back. */
    suspend fun saveCloudDeviceId(deviceId: String, cloudDeviceId: String) {
        dao.uploadPreferences(PreferencesEntity(key = "bridge_cloud_device_id_$deviceId", value = cloudDeviceId))
    }
}
