package app.sync

/**
 * The sync_dead_letter DAO: outbox rows that ran out of retries.
 */
interface SyncMarker {
    /** Stores the letter and returns its id. */
    suspend fun insert(entity: DeadLetter): Long
}
