package net.lorsavia.zw.wiiva.data.printer.bridge

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bridge3.BridgeSettingsRepository
import app.bridge3.Marker
import app.bridge3.PrintEventMapper
import app.prinezo.api.PrinezoApi2
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.DeviceInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.DeviceLookupDto

/**
 * Uploads the print events that the bridge stored to the organisation's print_events table, in
 * batches of at most 50, oldest first. Each run records its outcome in the bridge settings
 * (last attempt, success flag, message), which the bridge screen shows.
 */
class PrintEventSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val supabaseClient: SupabaseClient,
    private val printEventDao: Marker,
    private val bridgeSettings: BridgeSettingsRepository,
    private val preferencesRepository: PrinezoApi2
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runSync()

    /**
     * Without an organisation there is nowhere to upload, so the run ends as done; without a
     * signed-in session it is retried later. A failed upload leaves the rest unsynced for the
     * retry.
     */
    suspend fun runSync(): Result {
        return try {
            if (preferencesRepository.getOrganisationId() == null) {
                reportStatus(false, "No organisation on this device")
                return Result.success()
            }
            if (supabaseClient.auth.currentSessionOrNull() == null) {
                reportStatus(false, "Not signed in")
                return Result.retry()
            }
            val uploaded = syncPrintEvents()
            reportStatus(true, "Uploaded $uploaded print events")
            Result.success()
        } catch (e: CancellationException) {
            // The stopped run's coroutine is cancelled, so the write runs outside the cancellation.
            withContext(NonCancellable) { reportStatus(false, "Sync stopped") }
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Print event sync failed", e)
            reportStatus(false, e.message ?: e.javaClass.simpleName)
            Result.retry()
        }
    }

    /** Uploads batches until none is left; returns how many rows went up. */
    suspend fun syncPrintEvents(): Int {
        val orgId = preferencesRepository.getOrganisationId() ?: return 0
        val deviceId = registerDevice(orgId)
        var count = 0
        while (true) {
            val items = printEventDao.getUnsyncedEvents()
            if (items.isEmpty()) break
            val rows = items.map { PrintEventMapper.toDto(it, orgId, deviceId) }
            // An upsert, so a batch sent again after a failed markSynced does not duplicate rows.
            supabaseClient.from(PRINT_EVENTS_TABLE).upsert(rows) { onConflict = "id" }
            printEventDao.markSynced(items.map { it.id })
            count += items.size
            Log.d(TAG, "Uploaded ${items.size} print events ($count in this run)")
        }
        return count
    }

    /**
     * The cloud id of this tablet's device row in [orgId]: cached in the bridge settings per
     * organisation and serial, else looked up by both, else inserted.
     */
    suspend fun registerDevice(orgId: String): String {
        val serial = preferencesRepository.getDeviceUuid()
        bridgeSettings.getCloudDeviceId("${orgId}_$serial")?.let { return it }
        val existing = supabaseClient.from(DEVICE_TABLE)
            .select(Columns.list("id")) {
                filter {
                    eq("org_id", orgId)
                    eq("serial", serial)
                }
            }
            .decodeList<DeviceLookupDto>()
            .firstOrNull()
        val device = existing ?: supabaseClient.from(DEVICE_TABLE)
            .insert(DeviceInsertDto(orgId, serial, mapOf("name" to Build.MODEL, "role" to "print_bridge"))) {
                select(Columns.list("id"))
            }
            .decodeSingle<DeviceLookupDto>()
        bridgeSettings.saveCloudDeviceId("${orgId}_$serial", device.id)
        return device.id
    }

    suspend fun reportStatus(success: Boolean, message: String?) {
        try {
            bridgeSettings.saveSyncResult(success, message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Could not record the sync result", e)
        }
    }

    companion object {
        private const val TAG = "PrintEventSyncWorker"
        private const val PRINT_EVENTS_TABLE = "print_events"
        private const val DEVICE_TABLE = "device"
    }
}
