package app.repository

import android.util.Log
import app.dispatch4.SupabaseClient
import app.prinezo.api.PrinezoApi2
import app.sync.OutboxEntity
import app.sync.OutboxOperation
import app.sync.SyncMarker2
import app.sync.Versioned
import com.squareup.moshi.Moshi
import io.github.jan.supabase.auth.auth

/**
 * Adds [dto], the sync DTO of the [entityType] row [uuid] saved as [entity], to the outbox for
 * the push of its table's sync repository, as ItemRepositoryImpl.enqueueItem does for items: one
 * pending row per uuid and type, whose payload a later save replaces. Failures are only logged,
 * so the local save stands.
 */
internal suspend fun SyncMarker2.enqueueUpsert(
    entityType: String,
    uuid: String,
    entity: Versioned,
    dto: Any,
    moshi: Moshi,
    preferencesRepository: PrinezoApi2,
    supabaseClient: SupabaseClient
) {
    try {
        val outboxEntity = OutboxEntity(
            entityUuid = uuid,
            entityType = entityType,
            operation = OutboxOperation.UPSERT,
            payload = moshi.adapter(dto.javaClass).toJson(dto),
            baseVersion = entity.version,
            baseLastModified = entity.lastModified,
            updatedBy = supabaseClient.auth.currentUserOrNull()?.id,
            deviceUUID = preferencesRepository.getDeviceUuid(),
            createdAt = System.currentTimeMillis()
        )
        val existing = updateUuidField(uuid, entityType)
        if (existing != null) {
            update(outboxEntity.copy(id = existing.id))
        } else {
            insert(outboxEntity)
        }
    } catch (e: Exception) {
        Log.e("OutboxQueue", "Failed to add $entityType $uuid to outbox", e)
    }
}
