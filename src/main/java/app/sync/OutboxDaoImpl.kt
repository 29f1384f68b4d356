package app.sync

import androidx.room.RoomDatabase

/**
 * The sync_outbox DAO's implementation under the name the history screen casts to: the same class
 * as [OutboxWriter], whose Room database it reads as [db].
 */
typealias OutboxDaoImpl = OutboxWriter

/** The Room database the outbox DAO runs its queries on. */
val OutboxWriter.db: RoomDatabase get() = database
