/*
 * Implements the tariff-code database at schema version 3. Room uses the open delegate to create,
 * drop and validate the single `hs_codes` table. It then starts the invalidation tracker on every
 * open and hands out one lazily built ProfileRemoteSource. It declares no type converters and no
 * auto-migrations.
 */
package net.lorsavia.zw.wiiva.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.orders.store.ProfileRemoteSource
import kotlin.reflect.KClass

/**
 * The Room implementation of [HsCodeDatabase], written out as Room's generator would write it (no
 * annotation processing runs in this build).
 */
class HsCodeDatabase_Impl : HsCodeDatabase() {
    /**
     * Built on the first getProfileRemoteSource call; later calls return the same instance.
     */
    private val _profileRemoteSource: Lazy<ProfileRemoteSource> = lazy { ProfileRemoteSource(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The same hash serves as both identity hashes. On open, Room compares it with the value
        // stored in room_master_table, so it must match the one written in createAllTables.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `hs_codes` (`hscode` TEXT NOT NULL, `section` TEXT NOT NULL, `description` TEXT NOT NULL, `parent` TEXT, `level` INTEGER NOT NULL, PRIMARY KEY(`hscode`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `hs_codes`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Runs on every open, so observers of `hs_codes` are notified of writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Only the table's presence is checked, not its columns, so a migration that leaves
            // `hs_codes` with other columns still passes.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                var found = false
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'hs_codes'").use { statement ->
                    found = statement.step()
                }
                return if (found) {
                    RoomOpenDelegate.ValidationResult(true, null)
                } else {
                    // A false result makes Room reject the opened database with this message.
                    RoomOpenDelegate.ValidationResult(false, "Missing table after migration: hs_codes")
                }
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "hs_codes")

    override fun clearAllTables() {
        // Deletes only the rows of `hs_codes`; the table itself stays.
        super.performClear(false, "hs_codes")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = HashMap()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = HashSet()

    /**
     * Returns an empty list, because no automatic migrations exist.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList()

    override fun getProfileRemoteSource(): ProfileRemoteSource = _profileRemoteSource.value

    private companion object {
        const val IDENTITY_HASH: String = "6e6de49a3778ac144fb882d3793b735c"
    }
}
