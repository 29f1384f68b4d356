package app.print

import androidx.activity.result.ActivityResultCallback
import net.lorsavia.zw.wiiva.ui.settings.bridge.BridgeSettingsFragment

/**
 * BridgeSettingsFragment's answer to its Bluetooth permission request (R8 had merged it into
 * org.apache.hc.client5.http.impl.compat.a_2 as case 17, which now hands on to this class).
 */
class BluetoothPermissionResultCallback(private val fragment: BridgeSettingsFragment) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Refreshes only when the BLUETOOTH_CONNECT entry is exactly true. A missing key
        // or false does nothing.
        if (result["android.permission.BLUETOOTH_CONNECT"] == true) {
            (fragment.viewModel.value as BridgeSettingsViewModel).refreshSync()
        }
    }
}
