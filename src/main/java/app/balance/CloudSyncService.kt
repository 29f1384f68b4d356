/*
 * Keeps local tables in step with a remote backend one table at a time. For each table it first
 * pushes pending outbox entries through that table's repository, then pulls remote pages from a
 * stored cursor and applies each one where the remote copy wins. A per-table status record is set
 * to SYNCING, IDLE or ERROR, and it also stores counts, a timestamp and the pull cursor. syncAll
 * runs a fixed list of tables in order, under a mutex, and only while an auth session exists.
 */
package app.balance

import android.util.Log
import app.orders.store.SessionRemoteSource
import app.sync.AccountRepository
import app.sync.ConflictResolver
import app.sync.IdentifiedVersioned
import app.sync.PageCacheGateway
import app.sync.ReceiptSyncRepository
import app.sync.SupabaseTable
import app.sync.SyncMarker2
import app.sync.TableDescriptor
import app.sync.Versioned
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.orders.store.findSyncStatus
import app.orders.store.sendRecord
import app.orders.store.sendRecordShort
import app.orders.store.updateSyncStats

/**
 * Each table's repository is looked up in repositories by its singularName and must be an
 * AccountRepository. Reading local copies and parsing outbox payloads also require it to be a
 * PageCacheGateway.
 */
class CloudSyncService(
    private val syncStatusDao: SessionRemoteSource,
    receiptSyncRepository: ReceiptSyncRepository,
    private val outboxDao: SyncMarker2,
    private val conflictResolver: ConflictResolver,
    private val repositories: Map<String, @JvmSuppressWildcards Any>,
    private val supabaseClient: SupabaseClient
) : app.fiscal3.CloudSyncService {

    companion object { private const val TAG = "CloudSyncService" }

    /**
     * Only syncAll takes this lock, so two full syncs never interleave. Calls made directly to
     * syncTable, pushTable or pullTable do not wait on it.
     */
    private val syncMutex = Mutex()

    /**
     * Sends every pending outbox entry for the table and counts successes and failures. It returns
     * failure if any entry failed, and it sets the status to IDLE only when none did.
     */
    suspend fun pushTable(table: TableDescriptor): Result<Unit> { return try {
        val type = table.singularName
        Log.d(TAG, "Pushing $type via outbox")

        @Suppress("UNCHECKED_CAST")
        val baseRepo = repositories[type] as AccountRepository?
            ?: return Result.failure(IllegalStateException("No sync repository found for $type"))

        // Each entry carries an id, entityUuid, entityType and a serialized payload; the loop
        // below handles them one at a time.
        val outboxEntries = outboxDao.backupDatabase(type)

        if (outboxEntries.isEmpty()) {
            Log.d(TAG, "No pending $type to push")
            syncStatusDao.sendRecordShort(table.tableName, "IDLE")
            return Result.success(Unit)
        }

        Log.d(TAG, "Found ${outboxEntries.size} pending $type in outbox")
        syncStatusDao.sendRecordShort(table.tableName, "SYNCING")

        var successCount = 0
        var failureCount = 0

        // A failing entry is counted and then skipped, so one bad entry does not stop the rest of
        // the batch.
        for (entry in outboxEntries) {
            try {
                @Suppress("UNCHECKED_CAST")
                val pageCache = baseRepo as? PageCacheGateway
                if (pageCache == null) {
                    Log.e(TAG, "Repository for $type is not a BaseSyncRepository")
                    failureCount++
                    continue
                }

                // A null here means the payload could not be parsed into an entity.
                val objectEntity = pageCache.findPage(entry.payload)

                if (objectEntity == null) {
                    Log.e(TAG, "Failed to parse $type JSON: ${entry.entityUuid}")
                    // An unparseable entry is removed rather than retried, because retrying it
                    // would fail the same way on every push.
                    outboxDao.deleteById(entry.id)
                    failureCount++
                    continue
                }

                // Wrap the parsed entity as a Versioned for savePages
                val versioned: Versioned = pageCache.wrapPage(objectEntity)

                // The success value must be an IdentifiedVersioned. Otherwise the !! or the cast
                // throws, the catch below counts a failure, and the entry stays in the outbox.
                val saveResult = baseRepo.savePages(versioned)

                if (saveResult.isSuccess) {
                    val savedVersioned = saveResult.getOrNull()!! as IdentifiedVersioned

                    // The saved copy's uuid, version and lastModified are handed back to the
                    // repository before the outbox entry is touched.
                    baseRepo.fetchPageRange(
                        savedVersioned.uuid,
                        savedVersioned.version,
                        savedVersioned.lastModified
                    )

                    // The entry is deleted only after both calls above return, so an exception in
                    // either leaves it in the outbox; a save during the push that replaced its
                    // payload keeps it for the next push.
                    if (outboxDao.updateUuidField(entry.entityUuid, entry.entityType)?.payload == entry.payload) outboxDao.deleteById(entry.id)
                    // This is counted as a success even when the entry was kept because its
                    // payload changed during the push.
                    successCount++
                    Log.d(TAG, "Successfully pushed $type: ${entry.entityUuid}")
                } else {
                    // A rejected save leaves the entry in the outbox, so the next push retries it.
                    Log.e(TAG, "Failed to push $type: ${entry.entityUuid}", saveResult.exceptionOrNull())
                    failureCount++
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error pushing $type ${entry.entityUuid}", e)
                failureCount++
            }
        }

        Log.d(TAG, "$type push completed: $successCount success, $failureCount failed")

        // The pull's cursor stays as stored: a push has none of its own.
        syncStatusDao.updateSyncStats(
            successCount,
            failureCount,
            System.currentTimeMillis(),
            syncStatusDao.findSyncStatus(table.tableName)?.lastSyncCursor ?: 0L,
            table.tableName
        )

        if (failureCount > 0) {
            Result.failure(Exception("Some $type failed to sync"))
        } else {
            syncStatusDao.sendRecordShort(table.tableName, "IDLE")
            Result.success(Unit)
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error during ${table.singularName} push", e)
        syncStatusDao.sendRecord(table.tableName, "ERROR", e.message)
        Result.failure(e)
    }
    }

    /**
     * Reads remote pages starting at the table's stored cursor, or from null when no status record
     * exists. It stores the cursor after every page, so a failed or cancelled pull resumes from
     * the last page that completed.
     */
    suspend fun pullTable(table: TableDescriptor): Result<Unit> { return try {
        val type = table.singularName
        Log.d(TAG, "Pulling $type from remote")

        @Suppress("UNCHECKED_CAST")
        val baseRepo = repositories[type] as AccountRepository?
            ?: return Result.failure(IllegalStateException("No sync repository found for $type"))

        val lastCursor = syncStatusDao.findSyncStatus(table.tableName)?.lastSyncCursor
        var cursor: Long? = lastCursor
        var hasMore = true
        var successCount = 0

        syncStatusDao.sendRecordShort(table.tableName, "SYNCING")

        while (hasMore) {
            // The returned page supplies entities, newCursor and hasMore; the loop stops once
            // hasMore is false.
            val pullResult = baseRepo.deletePage(cursor)

            if (pullResult.isFailure) {
                val error = pullResult.exceptionOrNull()
                Log.e(TAG, "Failed to pull $type", error)
                syncStatusDao.sendRecord(table.tableName, "ERROR", error?.message)
                // Cursors from earlier pages in this run are already stored, so only the current
                // page is lost.
                return Result.failure(error ?: Exception("Pull failed"))
            }

            val result = pullResult.getOrThrow()
            Log.d(TAG, "Pulled ${result.entities.size} ${table.displayName}")

            // Each entity is applied inside its own try, so a bad entity is logged and skipped
            // without failing the page.
            for (remoteVersioned in result.entities) {
                try {
                    val entityUuid = (remoteVersioned as IdentifiedVersioned).uuid

                    val hasPending = outboxDao.hasPendingOutboxEntry(
                        entityUuid,
                        table.singularName
                    )

                    // A local change still waiting in the outbox wins over the remote copy.
                    // Because syncTable pushes first, the only entries left here are ones whose
                    // push failed or that a save replaced during the push.
                    if (hasPending) {
                        Log.d(TAG, "Skipping ${table.displayName} with pending outbox entry: $entityUuid")
                        continue
                    }

                    @Suppress("UNCHECKED_CAST")
                    val currentVersioned = (baseRepo as? PageCacheGateway)?.fetchPage(entityUuid)

                    if (currentVersioned == null) {
                        baseRepo.loadPages(remoteVersioned)
                        successCount++
                    } else {
                        val remoteV = remoteVersioned
                        // Remote wins on a higher version, or on an equal version with a newer timestamp
                        val remoteWins = remoteV.version > currentVersioned.version || (
                            currentVersioned.version <= remoteV.version &&
                                remoteV.lastModified > currentVersioned.lastModified
                            )

                        if (remoteWins) {
                            baseRepo.loadPages(remoteVersioned)
                            successCount++
                            Log.d(TAG, "Applied remote update for ${table.displayName}: $entityUuid")
                        } else {
                            Log.d(TAG, "Local version is ahead for ${table.displayName}: $entityUuid, skipping")
                        }
                    }
                } catch (e: Exception) {
                    // A cancelled pull (its screen left) stops here, before the page's cursor is stored.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    // The uuid is recomputed with a safe cast so the log line can still name the
                    // entity when the earlier cast was what threw.
                    val entityUuid = try {
                        (remoteVersioned as? IdentifiedVersioned)?.uuid ?: "unknown"
                    } catch (ex: Exception) {
                        "unknown"
                    }
                    Log.e(TAG, "Error applying ${table.displayName} $entityUuid", e)
                }
            }

            cursor = result.newCursor
            hasMore = result.hasMore

            if (cursor != null) {
                // successCount is cumulative across pages, so every call carries the running
                // total. The failure count is always passed as 0 here.
                syncStatusDao.updateSyncStats(
                    successCount,
                    0,
                    System.currentTimeMillis(),
                    cursor,
                    table.tableName
                )
            }
        }

        Log.d(TAG, "${table.displayName} pull completed: $successCount ${table.displayName} synced")

        syncStatusDao.sendRecordShort(table.tableName, "IDLE")
        Result.success(Unit)
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e(TAG, "Error during ${table.displayName} pull", e)
        syncStatusDao.sendRecord(table.tableName, "ERROR", e.message)
        Result.failure(e)
    }
    }

    /**
     * Only checks that the client currently holds a session object.
     */
    fun checkAuthenticated(): Result<Unit> {
        val auth = supabaseClient.auth
        val session = auth.currentSessionOrNull()
        return if (session == null) {
            Log.w(TAG, "No active auth session — skipping sync")
            Result.failure(IllegalStateException("Not authenticated"))
        } else {
            Result.success(Unit)
        }
    }

    /**
     * Returns early with the auth failure while still holding the lock, and the lock is released
     * on that return.
     */
    override suspend fun syncAll(): Result<Unit> = syncMutex.withLock {
        try {
            checkAuthenticated().onFailure { return@withLock Result.failure(it) }
            Log.d(TAG, "Starting full sync of all tables")

            // Tables are synced one after another in this fixed order.
            val tables = listOf(
                SupabaseTable.RECEIPTS,
                SupabaseTable.ITEMS,
                SupabaseTable.CUSTOMERS,
                SupabaseTable.BALANCE_ACCOUNTS,
                SupabaseTable.BALANCE_TRANSACTIONS,
                SupabaseTable.ACCOUNTS,
                SupabaseTable.JOURNAL_ENTRIES
            )

            // Every table is synced even after an earlier one fails, and the overall result is
            // failure if any table failed.
            val results = tables.map { syncTable(it) }
            val failures = results.filter { it.isFailure }

            if (failures.isEmpty()) {
                Log.d(TAG, "Full sync completed successfully")
                Result.success(Unit)
            } else {
                Log.w(TAG, "Some sync operations failed: ${failures.size}")
                Result.failure(Exception("Some sync operations failed"))
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Error during full sync", e)
            Result.failure(e)
        }
    }

    /**
     * Pushes before pulling, so that local changes reach the remote before any remote pages can
     * overwrite them.
     */
    suspend fun syncTable(table: TableDescriptor): Result<Unit> { return try {
        checkAuthenticated().onFailure { return Result.failure(it) }
        Log.d(TAG, "Starting sync for ${table.singularName}")
        syncStatusDao.sendRecordShort(table.tableName, "SYNCING")

        val pushResult = pushTable(table)
        // A push failure is only logged. Entries it leaves pending are skipped by the pull, and
        // the result of this call depends on the pull alone.
        if (pushResult.isFailure) {
            Log.w(TAG, "${table.singularName} push failed, continuing with pull")
        }

        val pullResult = pullTable(table)
        if (pullResult.isFailure) {
            Log.w(TAG, "${table.singularName} pull failed")
            return pullResult
        }

        // This overwrites a SYNCING status that a partial push may have left behind.
        syncStatusDao.sendRecordShort(table.tableName, "IDLE")
        Log.d(TAG, "${table.singularName} sync completed successfully")
        Result.success(Unit)
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e(TAG, "Error during ${table.singularName} sync", e)
        syncStatusDao.sendRecord(table.tableName, "ERROR", e.message)
        Result.failure(e)
    }
    }

}
