package app.sync

/** The outbox DAO under the name its repositories use. */
typealias OutboxDao = SyncMarker2
