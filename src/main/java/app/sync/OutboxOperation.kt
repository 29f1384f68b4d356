package app.sync

/**
 * The change an outbox row asks the server to apply; stored by name in sync_outbox.operation.
 */
enum class OutboxOperation {
    UPSERT
}
