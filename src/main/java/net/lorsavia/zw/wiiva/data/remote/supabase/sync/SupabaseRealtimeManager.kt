package net.lorsavia.zw.wiiva.data.remote.supabase.sync

import android.util.Log
import app.fiscal3.CloudSyncService
import app.prinezo.api.PrinezoApi2
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.query.filter.FilterOperation
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive

/**
 * Listens for realtime changes on the receipts, items and customers tables of the
 * organisation and triggers a debounced cloud sync when changes arrive.
 */
class SupabaseRealtimeManager(
    private val supabaseClient: SupabaseClient,
    private val cloudSyncService: CloudSyncService,
    private val preferencesRepository: PrinezoApi2
) {

    // Manager's own coroutine scope
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Sync debouncing
    private var syncJob: Job? = null
    private var isStarted = false

    private val _realtimeStatus = MutableStateFlow(RealtimeSyncStatus(connected = false, lastPull = null))

    /** Whether the change subscriptions are open, and how the last pull went. */
    val realtimeStatus: StateFlow<RealtimeSyncStatus> = _realtimeStatus.asStateFlow()

    companion object {
        private const val TAG = "SupabaseRealtimeManager"
        private const val RECEIPTS_CHANNEL = "receipts-changes"
        private const val ITEMS_CHANNEL = "items-changes"
        private const val CUSTOMERS_CHANNEL = "customers-changes"
    }

    /**
     * Subscribe to receipts table changes for the organisation
     */
    private suspend fun subscribeToReceipts(orgId: String, deviceUUID: String) {
        val channel = supabaseClient.realtime.channel(RECEIPTS_CHANNEL)

        val orgFilter = FilterOperation("organisation_id", FilterOperator.EQ, orgId)
        // The change flow is registered before channel.subscribe(). The organisation filter is
        // sent with the subscription, so only that organisation's rows arrive.
        val changes = channel.postgresChangeFlow<PostgresAction>("public") {
            table = "receipts"
            filter(orgFilter)
        }

        // Collection runs in its own coroutine because the flow never completes, so subscribing
        // does not suspend forever. The SupervisorJob means an error here ends only this table's
        // collector.
        serviceScope.launch {
            changes
                .onEach { action ->
                    when (action) {
                        is PostgresAction.Insert -> handleInsert(action, deviceUUID)
                        is PostgresAction.Update -> handleUpdate(action, deviceUUID)
                        is PostgresAction.Delete -> handleDelete(action, deviceUUID)
                        else -> Log.d(TAG, "Unhandled action type: $action")
                    }
                }
                .catch { error ->
                    Log.e(TAG, "Error in receipts change flow", error)
                }
                .collect()
        }

        channel.subscribe()
        Log.d(TAG, "Subscribed to receipts changes for org: $orgId")
    }

    /**
     * Subscribe to changes of a table, filtered by organisation
     */
    private suspend fun subscribeToTable(channelName: String, tableName: String, orgId: String, orgColumn: String) {
        val channel = supabaseClient.realtime.channel(channelName)

        val orgFilter = FilterOperation(orgColumn, FilterOperator.EQ, orgId)
        val changes = channel.postgresChangeFlow<PostgresAction>("public") {
            table = tableName
            filter(orgFilter)
        }

        serviceScope.launch {
            // For items and customers, every action, deletes included, triggers a sync; only
            // receipts treat deletes differently.
            changes
                .onEach { action ->
                    triggerSync()
                }
                .catch { error ->
                    Log.e(TAG, "Error in $tableName change flow", error)
                }
                .collect()
        }

        channel.subscribe()
        Log.d(TAG, "Subscribed to $tableName changes for org: $orgId")
    }

    /**
     * Handle INSERT action
     */
    private suspend fun handleInsert(action: PostgresAction.Insert, deviceUUID: String) {
        triggerSync()
    }

    /**
     * Handle UPDATE action
     */
    private suspend fun handleUpdate(action: PostgresAction.Update, deviceUUID: String) {
        triggerSync()
    }

    /**
     * Handle DELETE action
     */
    private suspend fun handleDelete(action: PostgresAction.Delete, deviceUUID: String) {
        // Receipt deletes never trigger a sync. The null-safe lookup logs "null" when the old
        // record has no uuid.
        val uuid = action.oldRecord["uuid"]
        Log.d(TAG, "Received DELETE for receipt: ${uuid?.jsonPrimitive?.content} (ignoring - receipts are not deleted)")
    }

    /**
     * Trigger sync with debouncing (wait 1 second for multiple changes)
     */
    @Synchronized
    private fun triggerSync() {
        // Cancelling the pending job restarts the one-second window, so a burst collapses into one
        // syncAll after the last change. For example, changes at 0, 400 and 900 ms give a single
        // sync at about 1900 ms. A change arriving while syncAll runs also cancels that job.
        syncJob?.cancel()

        syncJob = serviceScope.launch {
            kotlinx.coroutines.delay(1000)

            cloudSyncService.syncAll()
        }
    }

    /**
     * Initialize and start subscriptions
     */
    suspend fun start() {
        // This guard keeps repeated calls from opening the same channels twice.
        if (isStarted) {
            Log.d(TAG, "Realtime manager already started")
            return
        }

        // Get credentials when we actually need to start
        val orgId = preferencesRepository.loadLogs()
        val deviceUUID = preferencesRepository.logout()

        // With either value missing, nothing is subscribed and isStarted stays false, so start can
        // be called again later.
        if (orgId == null || deviceUUID == null) {
            Log.w(TAG, "Cannot start realtime - missing orgId or deviceUUID")
            return
        }

        try {
            Log.d(TAG, "Starting Realtime manager for org: $orgId, device: $deviceUUID")

            subscribeToReceipts(orgId, deviceUUID)
            subscribeToTable(ITEMS_CHANNEL, "items", orgId, "organisation_id")
            subscribeToTable(CUSTOMERS_CHANNEL, "customers", orgId, "organisation_id")

            // This is set only after all three subscriptions succeed; on an exception it stays
            // false.
            isStarted = true
            Log.d(TAG, "Realtime manager started successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Error starting Realtime manager", e)
            serviceScope.coroutineContext.cancelChildren()
            supabaseClient.realtime.removeAllChannels()
        }
    }

    /**
     * Opens the change subscriptions of the organisation stored on the device, which is the one
     * given here once the organisation has been set up.
     */
    suspend fun startRealtimeSync(organizationId: String) {
        Log.d(TAG, "Starting realtime sync for org: $organizationId")
        start()
        _realtimeStatus.value = _realtimeStatus.value.copy(connected = isStarted)
    }

    /**
     * Pulls the organisation's data that the cloud already holds into the local tables, through a
     * full cloud sync (local changes are pushed first, so none are overwritten). The sync service
     * reports no row counts, so itemsSynced stays 0; matchDefaultName does not change the pull.
     */
    suspend fun pullFromPostgres(organizationId: String, matchDefaultName: Boolean): PullFromPostgresResult {
        Log.d(TAG, "Pulling data for org: $organizationId (matchDefaultName=$matchDefaultName)")
        val result = cloudSyncService.syncAll()
        val pull = PullFromPostgresResult(
            success = result.isSuccess,
            itemsSynced = 0,
            error = result.exceptionOrNull()?.message
        )
        _realtimeStatus.value = _realtimeStatus.value.copy(lastPull = pull)
        return pull
    }

    /**
     * Stop all subscriptions and clean up resources
     */
    suspend fun stop() {
        if (!isStarted) {
            Log.d(TAG, "Realtime manager not started")
            return
        }

        try {
            Log.d(TAG, "Stopping Realtime manager")

            val realtime = supabaseClient.realtime
            // The channels are removed too: a later start would get them back, already joined.
            realtime.removeAllChannels()
            realtime.disconnect()

            // Cancelling the scope's children also drops any pending debounced sync and all collectors.
            serviceScope.coroutineContext.cancelChildren()
            isStarted = false
            _realtimeStatus.value = _realtimeStatus.value.copy(connected = false)

            Log.d(TAG, "Realtime manager stopped successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping Realtime manager", e)
        }
    }
}

/** The outcome of a pull of the organisation's cloud data. */
data class PullFromPostgresResult(
    val success: Boolean,
    val itemsSynced: Int,
    val error: String?
)

/** Whether the realtime subscriptions are open, and the last pull, if any. */
data class RealtimeSyncStatus(
    val connected: Boolean,
    val lastPull: PullFromPostgresResult?
)
