package app.sync

/**
 * How a sync conflict was settled; stored by name in the resolution column of sync_conflicts.
 */
enum class ConflictStrategy {
    LOCAL_WINS,
    REMOTE_WINS,
    MANUAL
}
