package app.fiscal3

/**
 * Syncs every synced table with the cloud: local changes are pushed, then remote ones pulled.
 */
interface CloudSyncService {
    suspend fun syncAll(): Result<Unit>
}
