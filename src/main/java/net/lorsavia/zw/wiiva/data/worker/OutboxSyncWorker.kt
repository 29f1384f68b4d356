package net.lorsavia.zw.wiiva.data.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.dispatch4.d_2
import app.util.ka_2
import app.util.g
import app.sync.ConflictResolver
import app.sync.ConflictStrategy
import app.sync.DeadLetter
import app.sync.IdentifiedVersioned
import app.sync.OutboxEntity
import app.sync.PageCacheGateway
import app.sync.PageStore
import app.sync.ReceiptSyncRepository
import app.sync.SyncMarker
import app.sync.SyncMarker2
import app.sync.SyncNotifier
import app.sync.Versioned
import io.github.jan.supabase.exceptions.RestException
import java.io.IOException
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto

/**
 * Background worker that synchronizes outbox entries to the remote server.
 *
 * This worker:
 * 1. Reads all pending entries from the outbox
 * 2. For each entry, pushes it through the repository registered for its entity type
 * 3. On success, updates local entity version/lastModified and deletes outbox entry
 * 4. On a receipt 409 conflict, pulls remote, resolves the conflict and queues a re-push
 * 5. On failure, increments retry count for later retry or moves the entry to the dead-letter queue
 */
class OutboxSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val outboxDao: SyncMarker2,
    private val deadLetterDao: SyncMarker,
    private val receiptSyncRepository: ReceiptSyncRepository,
    private val conflictResolver: ConflictResolver,
    private val syncNotificationManager: SyncNotifier,
    // Entity-type-specific repositories for syncing, keyed by entity type
    private val syncRepositories: Map<String, PageStore>,
    // Supabase client for checking auth status
    private val supabaseClient: d_2
): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Log.d("OutboxSyncWorker", "Starting outbox sync")

        // Skip sync if there's no active auth session.
        // We return RETRY so the outbox entries are processed on a later run.
        val currentSession = ka_2.c(supabaseClient).g()
        // Returning early leaves every outbox row untouched, so no retry counts change while
        // signed out.
        if (currentSession == null) {
            Log.w("OutboxSyncWorker", "No active auth session — skipping outbox sync, will retry later")
            return Result.retry()
        }

        return try {
            // Read all pending outbox entries
            val pendingEntries = outboxDao.getPendingEntries()

            Log.d("OutboxSyncWorker", "Found ${pendingEntries.size} pending outbox entries")

            if (pendingEntries.isEmpty()) {
                return Result.success()
            }

            // Process each entry
            var successCount = 0
            var failureCount = 0

            for (entry in pendingEntries) {
                try {
                    // Only receipts have a conflict path. Other types go through the generic
                    // repository map.
                    val success = if (entry.entityType == "receipt") {
                        syncReceipt(entry)
                    } else {
                        syncEntry(entry)
                    }
                    if (success) {
                        successCount++
                    } else {
                        failureCount++
                    }
                } catch (e: Exception) {
                    Log.e("OutboxSyncWorker", "Error processing outbox entry ${entry.id}", e)
                    failureCount++
                    handleFailure(entry, e.message ?: "Unknown error", e)
                }
            }

            Log.d("OutboxSyncWorker", "Outbox sync completed: $successCount success, $failureCount failed")

            // Per-entry failures are recorded on the outbox rows, not in the worker result. The
            // run reports success even if every entry failed.
            Result.success()
        } catch (e: Exception) {
            Log.e("OutboxSyncWorker", "Error during outbox sync", e)
            // This is reached only for errors outside the per-entry handling, such as reading the
            // pending entries.
            Result.retry()
        }
    }

    /**
     * Syncs a single outbox entry through the repository registered for its entity type.
     *
     * @param entry The outbox entry
     * @return true if synced successfully, false otherwise
     */
    private suspend fun syncEntry(entry: OutboxEntity): Boolean {
        val entityType = entry.entityType
        Log.d("OutboxSyncWorker", "Processing $entityType entry: ${entry.entityUuid}")

        // Get the appropriate repository for this entity type
        val repository = syncRepositories[entityType]
            ?: run {
                // An unregistered type is deleted, not dead-lettered, so its payload is lost.
                Log.w("OutboxSyncWorker", "No sync repository for entity type: $entityType")
                // Delete the entry since we can't sync it
                outboxDao.deleteById(entry.id)
                return false
            }

        // The repository must be a PageCacheGateway to parse and wrap the payload
        @Suppress("UNCHECKED_CAST")
        val baseRepository = repository as? PageCacheGateway

        // The entry is kept without touching its retry count, so it is tried again on every run.
        if (baseRepository == null) {
            Log.e("OutboxSyncWorker", "Repository for $entityType is not a BaseSyncRepository")
            return false
        }

        // 1. Deserialize the entity from outbox payload JSON
        val entity = baseRepository.findPage(entry.payload)

        // An unparseable payload is deleted, not dead-lettered, because retrying cannot make it
        // parse.
        if (entity == null) {
            Log.e("OutboxSyncWorker", "Failed to parse $entityType JSON for entry ${entry.id}")
            // Remove from outbox since we can't process it
            outboxDao.deleteById(entry.id)
            return false
        }

        // 2. Wrap it using the repository's wrapPage method
        val wrappedEntity = baseRepository.wrapPage(entity) as Versioned

        // 3. Push it using the repository
        @Suppress("UNCHECKED_CAST")
        val result = repository.savePages(wrappedEntity)

        // The exception is passed along so that an IOException is treated as a network error, not
        // a counted failure.
        if (result.isFailure) {
            handleFailure(entry, result.exceptionOrNull()?.message ?: "Unknown error", result.exceptionOrNull())
            return false
        }

        // isFailure was checked above, so the Result here is a success.
        val savedEntity = result.getOrNull()!! as IdentifiedVersioned

        // Update the local entity's version/lastModified from the pushed result
        repository.fetchPageRange(
            savedEntity.uuid,
            savedEntity.version,
            savedEntity.lastModified
        )

        // Delete outbox entry after successful sync, unless a save during the push replaced its
        // payload: that change stays for the next run
        if (outboxDao.updateUuidField(entry.entityUuid, entry.entityType)?.payload == entry.payload) outboxDao.deleteById(entry.id)

        Log.d("OutboxSyncWorker", "Successfully synced $entityType: ${entry.entityUuid}")
        return true
    }

    /**
     * Syncs receipt entity type.
     *
     * @param entry The outbox entry
     * @return true if synced successfully, false otherwise
     */
    private suspend fun syncReceipt(entry: OutboxEntity): Boolean {
        Log.d("OutboxSyncWorker", "Processing receipt entry: ${entry.entityUuid}")

        val entity = receiptSyncRepository.findPage(entry.payload)

        if (entity == null) {
            Log.e("OutboxSyncWorker", "Failed to parse receipt JSON for entry ${entry.id}")
            outboxDao.deleteById(entry.id)
            return false
        }

        val dto = ReceiptSyncRepository.toResponseDto(entity)

        // Save via receipt-specific repository
        val result = receiptSyncRepository.upsertRemoteEntity(dto)

        // A conflict is the server's 409 answer, routed to handleConflict before the retry budget is
        // touched. The error text can't tell it: the request line that it quotes names on_conflict.
        if (result.isFailure) {
            // Check if this is a conflict (409) error
            if ((result.exceptionOrNull() as? RestException)?.statusCode == 409) {
                // The entry counts as failed for this run even when the conflict is resolved. The
                // re-push happens on a later run.
                handleConflict(entry)
                return false
            }
            handleFailure(entry, result.exceptionOrNull()?.message ?: "Unknown error", result.exceptionOrNull())
            return false
        }

        val savedDto = result.getOrNull()!!

        // Update local entity version/lastModified from the saved DTO
        receiptSyncRepository.fetchPageRange(
            savedDto.uuid,
            savedDto.version,
            savedDto.lastModified
        )

        // Delete outbox entry after successful sync, unless a save during the push replaced its
        // payload: that change stays for the next run
        if (outboxDao.updateUuidField(entry.entityUuid, entry.entityType)?.payload == entry.payload) outboxDao.deleteById(entry.id)

        Log.d("OutboxSyncWorker", "Successfully synced receipt: ${entry.entityUuid}")
        return true
    }

    /**
     * Handles a 409 conflict by resolving it and queuing a re-push.
     */
    private suspend fun handleConflict(entry: OutboxEntity) {
        Log.d("OutboxSyncWorker", "Handling conflict for entry: ${entry.entityUuid}")

        try {
            // Pull the latest remote version: the organisation's receipts a page at a time, up to
            // the page that holds this one (or the last page)
            var remoteResult = receiptSyncRepository.deletePage(null)
            while (remoteResult.getOrNull()?.let { page -> page.hasMore && page.entities.none { (it as? ReceiptResponseDto)?.uuid == entry.entityUuid } } == true) {
                remoteResult = receiptSyncRepository.deletePage(remoteResult.getOrNull()!!.newCursor)
            }
            if (remoteResult.isFailure) {
                Log.e("OutboxSyncWorker", "Failed to fetch remote version for conflict resolution")
                // No exception is passed, and the message matches none of the auth markers, so
                // this failure always counts against the retry budget.
                handleFailure(entry, "Conflict - unable to fetch remote", null)
                return
            }

            val remoteEntities = (remoteResult.getOrNull()?.entities ?: emptyList()).filterIsInstance<ReceiptResponseDto>()
            val remoteEntity = remoteEntities.find { it.uuid == entry.entityUuid }

            if (remoteEntity == null) {
                Log.w("OutboxSyncWorker", "Remote version not found for conflict resolution")
                // Counted against the retry budget, so a conflict that never resolves ends in the
                // dead-letter queue.
                handleFailure(entry, "Conflict - remote not found", null)
                return
            }

            // Get the local entity
            val localEntity = receiptSyncRepository.fetchPage(entry.entityUuid)
            // With no local copy there is nothing left to re-push, so the entry is dropped.
            if (localEntity == null) {
                Log.w("OutboxSyncWorker", "Local version not found, removing from outbox")
                outboxDao.deleteById(entry.id)
                return
            }

            // Resolve conflict using the ConflictResolver
            val resolvedEntity = conflictResolver.resolve(
                receiptUuid = entry.entityUuid,
                entityType = entry.entityType,
                localVersion = localEntity,
                remoteData = remoteEntity
            )

            // Update local entity with resolved values
            receiptSyncRepository.fetchPageRange(
                entry.entityUuid,
                resolvedEntity.newVersion,
                resolvedEntity.newLastModified
            )

            // Update outbox with new base version for re-push; the re-push sends the payload, so
            // it carries the new version too
            val currentEntry = outboxDao.updateUuidField(entry.entityUuid, entry.entityType) ?: entry
            val updatedEntry = currentEntry.copy(
                payload = receiptSyncRepository.encode(receiptSyncRepository.findPage(currentEntry.payload)!!
                    .copy(version = resolvedEntity.newVersion, lastModified = resolvedEntity.newLastModified)),
                baseVersion = resolvedEntity.newVersion,
                baseLastModified = resolvedEntity.newLastModified,
                retryCount = 0
            )
            // The retry count is reset to 0, so the re-push with the resolved base version gets
            // the full budget again.
            outboxDao.update(updatedEntry)

            // The worker will pick this up in the next run
            syncNotificationManager.showConflict(entry.entityType, entry.entityUuid, ConflictStrategy.LOCAL_WINS)
            Log.d("OutboxSyncWorker", "Conflict resolved, will re-push with new version")

        } catch (e: Exception) {
            Log.e("OutboxSyncWorker", "Error handling conflict", e)
            handleFailure(entry, "Conflict resolution error: ${e.message}", e)
        }
    }

    /**
     * Handles a sync failure with retry logic.
     */
    private suspend fun handleFailure(entry: OutboxEntity, error: String, exception: Throwable?) {
        // A stopped run (its coroutine cancelled) is no failure: the entry stays as it was for the next run.
        if (exception is kotlinx.coroutines.CancellationException) throw exception
        // Don't count transient errors against the retry budget:
        // - auth errors (missing or expired session)
        // - network errors (IOException)
        // Such entries are retried on the next worker run without increasing their retry count.
        val isNetworkError = exception is IOException
        // This is a plain substring match on the error text, so any message that mentions
        // "session" or "JWT" counts as an auth error. Errors classed as transient never raise the
        // retry count, so an entry that only fails this way never reaches the dead-letter queue.
        val isAuthError = error.contains("Not authenticated", ignoreCase = true) ||
                error.contains("401", ignoreCase = true) ||
                error.contains("JWT", ignoreCase = true) ||
                error.contains("session", ignoreCase = true)

        // Only the last error is recorded. The entry stays in the outbox with its retry count
        // unchanged.
        if (isNetworkError || isAuthError) {
            Log.d("OutboxSyncWorker", "Transient error (${if (isAuthError) "auth expired" else "network error"}) for entry ${entry.id}, will retry without incrementing count: $error")
            outboxDao.updateLastError(entry.id, error)
            return
        }

        // An entry read with retryCount 0 to 14 gets another counted attempt. One read with 15 or
        // more goes to the dead-letter queue, so it is moved on the 16th counted failure. The
        // count is the value read at the start of this run.
        if (entry.retryCount < 15) {
            // Increment retry count
            outboxDao.incrementRetryCount(entry.id, error)
            Log.d("OutboxSyncWorker", "Incremented retry count for entry ${entry.id}: ${entry.retryCount + 1}")
        } else {
            // Move to dead letter queue
            Log.w("OutboxSyncWorker", "Entry ${entry.id} exceeded max retries, moving to dead-letter queue")

            val errorMessage = error

            // The copied retryCount is the value read this run, which is 15 or more.
            val deadLetterEntity = DeadLetter(
                entityUuid = entry.entityUuid,
                entityType = entry.entityType,
                operation = entry.operation,
                payload = entry.payload,
                baseVersion = entry.baseVersion,
                baseLastModified = entry.baseLastModified,
                updatedBy = entry.updatedBy,
                deviceUUID = entry.deviceUUID,
                retryCount = entry.retryCount,
                lastError = errorMessage,
                originalCreatedAt = entry.createdAt
            )
            deadLetterDao.insert(deadLetterEntity)
            outboxDao.deleteById(entry.id)
        }
    }
}
