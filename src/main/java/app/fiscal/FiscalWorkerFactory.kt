/*
 * Builds WorkManager workers whose constructors need injected dependencies, choosing by the fully
 * qualified class name that WorkManager passes in. Each of the three known worker classes draws
 * its dependencies from a different holder's current session component. Any other name gets null,
 * so WorkManager can fall back to its default reflective creation.
 */
package app.fiscal

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.init.SessionHandle
import app.init.SessionHolder
import app.init.SessionReference
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker
import net.lorsavia.zw.wiiva.data.worker.AutoCloseFiscalDayWorker
import net.lorsavia.zw.wiiva.data.worker.OutboxSyncWorker

/**
 * The holders are kept rather than their components, so each createWorker call reads whichever
 * session is current at that moment.
 */
class FiscalWorkerFactory(
    private val appComponent: SessionHolder,
    private val outboxComponent: SessionHandle,
    private val printerComponent: SessionReference
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        Log.d("FiscalWorkerFactory", "createWorker called for: $workerClassName")
        // Matching is by exact name string, so a renamed or moved worker class falls through to
        // null.
        return when (workerClassName) {
            AutoCloseFiscalDayWorker::class.java.name -> {
                Log.d("FiscalWorkerFactory", "Creating AutoCloseFiscalDayWorker")
                val components = appComponent.session.component
                // Each get() and create call runs anew for every worker instance built here.
                AutoCloseFiscalDayWorker(
                    context = appContext,
                    params = workerParameters,
                    autoCloseFiscalDayUseCase = components.createKqUseCase(),
                    notificationService = components.notificationService.get(),
                    preferencesRepository = components.preferencesRepository.get()
                )
            }
            OutboxSyncWorker::class.java.name -> {
                Log.d("FiscalWorkerFactory", "Creating OutboxSyncWorker")
                val components = outboxComponent.session.component
                // Arguments are positional, so their order must match the worker's constructor.
                OutboxSyncWorker(
                    appContext,
                    workerParameters,
                    components.syncMarker2.get(),
                    components.syncMarker.get(),
                    components.receiptSyncRepository.get(),
                    components.conflictResolver.get(),
                    components.syncNotifier.get(),
                    components.createTableMap(),
                    components.supabaseClient.get()
                )
            }
            PrintEventSyncWorker::class.java.name -> {
                Log.d("FiscalWorkerFactory", "Creating PrintEventSyncWorker")
                val components = printerComponent.session.component
                PrintEventSyncWorker(
                    appContext,
                    workerParameters,
                    components.supabaseClient.get(),
                    components.marker.get(),
                    components.bridgeSettingsRepository.get(),
                    components.preferencesRepository.get()
                )
            }
            else -> {
                Log.d("FiscalWorkerFactory", "Unknown worker class: $workerClassName")
                // Returning null rather than throwing leaves creation of other workers to
                // WorkManager's default factory.
                null
            }
        }
    }
}
