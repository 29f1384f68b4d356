package app.printsync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker

/**
 * Queues the upload of stored print events (PrintEventSyncWorker) for when the network is up.
 */
object PrintSyncScheduler {
    /** Same unique name as the bridge screen's "Sync now". */
    const val WORK_NAME = "print_event_sync_oneshot"

    /**
     * A run already queued or running is kept, and this one follows it, so rows stored while an
     * upload runs are sent by the next run.
     */
    fun scheduleOneShot(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(PrintEventSyncWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}
