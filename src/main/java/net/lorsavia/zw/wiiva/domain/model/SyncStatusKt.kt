@file:JvmName("SyncStatusKt")

package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.SyncStatusEntity

// Entity to Domain mappings
fun SyncStatusEntity.toDomainModel() = SyncStatus(
    id = id,
    tableName = tableName,
    lastSyncTimestamp = lastSyncTimestamp,
    lastSyncCursor = lastSyncCursor,
    syncStatus = syncStatus,
    errorMessage = errorMessage,
    recordsSynced = recordsSynced,
    recordsPending = recordsPending
)

// Domain to Entity mappings
fun SyncStatus.toEntity() = SyncStatusEntity(
    id = id,
    tableName = tableName,
    lastSyncTimestamp = lastSyncTimestamp,
    lastSyncCursor = lastSyncCursor,
    syncStatus = syncStatus,
    errorMessage = errorMessage,
    recordsSynced = recordsSynced,
    recordsPending = recordsPending
)
