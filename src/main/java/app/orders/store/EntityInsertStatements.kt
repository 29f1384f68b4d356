package app.orders.store

import androidx.sqlite.SQLiteConnection as DbConnection
import app.db.entity.JournalEntryEntity
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity

// The inserts of the journal entries and preferences DAOs (TransactionSyncWorker, kind 13, and
// PreferencesRemoteSource, kind 16) that R8 merged into LambdaDispatcher, under their own class.
class EntityInsertStatements(
    val captured0: Any?,
    val kind: Int,
    val captured1: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            13 -> {
                val dao = captured0 as TransactionSyncWorker
                val entity = captured1 as JournalEntryEntity
                val connection = argument as DbConnection
                // Returns the generated row id, unlike the insert-only kinds, which return Unit.
                dao.client.insertAndReturnId(connection, entity)
            }
            16 -> {
                val dao = captured0 as PreferencesRemoteSource
                val entity = captured1 as PreferencesEntity
                val connection = argument as DbConnection
                dao.client.insert(connection, entity)
                Unit
            }
            else -> throw IllegalArgumentException("EntityInsertStatements has no kind $kind")
        }
    }
}
