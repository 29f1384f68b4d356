package app.receipt4

import android.util.Log
import app.print.BridgeSettingsViewModel
import camera.CameraViewModel
import app.config2.ConfigViewModel
import app.repository.uploadPreferences
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity

/**
 * The program's own ReceiptWorkLambda cases that nothing in the program builds, moved whole out of
 * ReceiptWorkLambda, which throws IllegalArgumentException for them: 2 (CameraViewModel's settings
 * store saves a value), 3 (ConfigViewModel sets the VAT return period) and the catch-all
 * (BridgeSettingsViewModel stores the bridge port). They wait on CameraViewModel, which the tree
 * lacks, and on ConfigViewModel's stepState; the class stays out of the build.
 */
class UnbuiltReceiptWorkLambdas(
    val source: Any,
    val arg: Int,
    val arity: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (arity) {
            2 -> {
                val store = (source as CameraViewModel).settingsStore
                // There is no try here, so a failure in saveValue propagates out of the coroutine.
                store.saveValue(arg)
            }
            3 -> {
                val vm = source as ConfigViewModel
                try {
                    vm.preferencesRepository.loadTransaction(arg)
                    // The step is updated only after loadTransaction returns without throwing.
                    vm.stepState.value = arg
                } catch (e: Exception) {
                    Log.e("ConfigViewModel", "Error setting VAT return period", e)
                }
            }
            else -> {
                val vm = source as BridgeSettingsViewModel
                // Keeps the port in the unprivileged range, so 80 becomes 1024 and 70000 becomes
                // 65535.
                val clampedPort = arg.coerceIn(1024, 65535)
                // The port is stored as text under the "bridge_port" key.
                vm.preferences.dao.uploadPreferences(PreferencesEntity("bridge_port", clampedPort.toString()))
            }
        }
    }
}
