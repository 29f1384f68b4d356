package app.repository

import androidx.room.util.performSuspending
import app.orders.store.PreferencesRemoteSource
import app.orders.store.SqlQueries
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity

// The preferences DAO calls of PreferencesStore: one text value per key. The DAO class is Java and
// takes its continuation as a parameter, which Kotlin does not call as suspending.

/** The value stored under [key], or null. */
suspend fun PreferencesRemoteSource.loadPreferences(key: String): String? =
    performSuspending(lock, true, false, SqlQueries(key, 5)) as String?

/** Stores the entry, replacing the value under its key. */
suspend fun PreferencesRemoteSource.uploadPreferences(entry: PreferencesEntity) {
    performSuspending(lock, false, true) { client.insert(it, entry) }
}

/** Removes the value stored under [key]. */
suspend fun PreferencesRemoteSource.insertPreferences(key: String) {
    performSuspending(lock, false, true, SqlQueries(key, 6))
}

/** Stores the entry, replacing the value under its key (uploadPreferences). */
suspend fun PreferencesRemoteSource.upsert(entry: PreferencesEntity) {
    uploadPreferences(entry)
}
