package app.sync

import android.util.Log
import app.prinezo.api.PrinezoApi2
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto

/**
 * Resolves sync conflicts using a local-wins strategy.
 */
class ConflictResolver(
    private val database: ConflictStrategyParser,
    private val deviceUuidManager: PrinezoApi2
) {
    /**
     * Resolve a conflict between the local and remote versions of a receipt.
     * Always resolves in favor of local and records the conflict.
     *
     * @param receiptUuid The UUID of the receipt in conflict
     * @param entityType The type of the entity in conflict
     * @param localVersion The local version of the receipt
     * @param remoteData The remote version of the receipt as a DTO
     * @return ConflictResolution containing the resolved data and winner information
     */
    suspend fun resolve(
        receiptUuid: String,
        entityType: String,
        localVersion: ReceiptEntity,
        remoteData: ReceiptResponseDto
    ): ConflictResolution {
        Log.d(
            "ConflictResolver",
            "Resolving conflict for $entityType:$receiptUuid - local v${localVersion.version} vs remote v${remoteData.version}"
        )

        // Always use local version as winner - local changes take precedence
        val winner = localVersion
        // The version is one above the higher of local and remote, so the server takes the re-push.
        // For example, local v4 against remote v7 gives v8. shouldRepush keeps its default of true.
        val resolution = ConflictResolution(
            winner = winner,
            newVersion = maxOf(winner.version, remoteData.version) + 1,
            newLastModified = System.currentTimeMillis()
        )

        // Record the conflict resolution
        val deviceUuid = deviceUuidManager.logout()
        val conflictEntity = ConflictEntity(
            id = 0L,
            entityUuid = receiptUuid,
            entityType = entityType,
            localVersion = localVersion.version,
            remoteVersion = remoteData.version,
            resolution = ConflictStrategy.LOCAL_WINS,
            timestamp = System.currentTimeMillis(),
            description = "Local version ${localVersion.version} kept over remote version ${remoteData.version}",
            notified = false,
            deviceUUID = deviceUuid
        )

        // The conflict is recorded before the resolution is returned, so if this insert throws,
        // the caller gets no resolution.
        database.insert(conflictEntity)

        Log.d(
            "ConflictResolver", "Conflict resolved: local wins with new version ${resolution.newVersion}"
        )

        return resolution
    }
}
