/*
 * Reschedules the fiscal-day auto-close when the device finishes booting or the app package is
 * replaced. The scheduler call runs on an IO coroutine while the broadcast is held open.
 */
package net.lorsavia.zw.wiiva.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import app.fiscal.FiscalDayScheduler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.bridge3.BridgeSettingsRepository

@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var autoCloseUseCase: FiscalDayScheduler

    @Inject
    lateinit var autoCloseScheduler: BridgeSettingsRepository

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        ((context.applicationContext as ki.b_2).b() as BootReceiver_GeneratedInjector).injectBootReceiver(this)
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                Log.d("BootReceiver", "Boot/package update received, rescheduling auto-close")

                // goAsync keeps the broadcast alive after onReceive returns, and the finally block
                // finishes it even if scheduling throws, so the pending result is never left open.
                val pendingResult = goAsync()

                coroutineScope.launch {
                    try {
                        autoCloseUseCase.scheduleAutoClose()
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
        }
    }
}
