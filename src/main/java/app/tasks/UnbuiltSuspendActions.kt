package app.tasks

import androidx.lifecycle.viewModelScope
import app.coroutine.SuspendLambdaTask
import app.init.AppInitializer
import app.onboarding.LoadSettingsCoroutine
import app.onboarding.ManualConfigViewModel
import auth.ScreenModel
import auth.action.InitialAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * The program's own SuspendAction kinds that nothing in the program builds any more, moved whole
 * out of SuspendAction, which throws IllegalArgumentException for them: 5 (AppInitializer starting
 * the integration background service), 6 (ManualConfigViewModel loading its settings and invoice
 * prefix) and 7 (a ScreenModel reset). They wait on those classes in the version they read
 * (AppInitializer's private service and scope, the invoicePrefixEnabled setting and the
 * two-argument LoadSettingsCoroutine, ScreenModel and InitialAction); the class stays out of the
 * build.
 */
class UnbuiltSuspendActions(
    val target: Any,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            5 -> {
                try {
                    Log.d("AppInitializer", "Starting integration background service")
                    val `appInitializer2` = target as AppInitializer
                    val `integrationBgService` = `appInitializer2`.integrationBackgroundService
                    val `coroutineScope` = `appInitializer2`.scope
                    Log.d("IntegrationBgService", "Starting integration monitoring")
                    // The job runs on the initializer's scope, and this try does not catch
                    // exceptions thrown inside it.
                    `coroutineScope`.launch(
                        block = SuspendLambdaTask(
                            `integrationBgService`,
                            null,
                            12
                        )
                    )
                } catch (e: Exception) {
                    Log.e(
                        "AppInitializer",
                        "Error during app initialization of integration background service",
                        e
                    )
                }
                Unit
            }

            6 -> {
                val `manualConfigViewModel` = target as ManualConfigViewModel
                `manualConfigViewModel`.viewModelScope.launch(
                    block = LoadSettingsCoroutine(`manualConfigViewModel`, null, 1)
                )
                // The value must be a non-null Boolean. When it is false, no second load runs and
                // the prefix is set straight to "INV".
                if (`manualConfigViewModel`.invoicePrefixEnabled.value as Boolean) {
                    `manualConfigViewModel`.viewModelScope.launch(
                        block = LoadSettingsCoroutine(`manualConfigViewModel`, null, 2)
                    )
                } else {
                    val `mutableLiveData` = `manualConfigViewModel`.proformaPrefix
                    `mutableLiveData`.value = "INV"
                }
                Unit
            }

            7 -> {
                val `screenModel` = target as ScreenModel
                // Reset comes first so InitialAction is dispatched against cleared state.
                `screenModel`.reset()
                `screenModel`.dispatch(InitialAction)
                Unit
            }
            else -> throw IllegalArgumentException("SuspendAction kind $kind")
        }
    }
}
