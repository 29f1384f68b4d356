/*
 * Gives Room the version-1 schema of the print bridge database. It creates the print_events table
 * and Room's master table holding the identity hash, drops the table on a destructive reset, and
 * passes each opened connection to the database implementation. After a migration it checks that
 * the table exists. The same hash is passed to the base class as both the identity and the legacy
 * hash.
 */
package delegate

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase_Impl

/**
 * Schema of the print bridge database "print_events_database", version 1: the one print_events
 * table that app.bridge3.PrintEvent maps.
 */
class PrintEventOpenDelegate(
    private val database: PrintEventDatabase_Impl
) : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * The master-table row with id 42 stores the identity hash, which Room reads on later opens to
     * compare with the hash given here.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(CREATE_PRINT_EVENTS)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Only print_events is dropped; room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `print_events`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // This is the only hook with work to do; onCreate and the migration hooks are empty.
        database.onOpenConnection(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /** The table must be there after a migration. */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The check covers the table name only, so a print_events table with other columns still
        // passes.
        val statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'print_events'")
        val found = try {
            statement.step()
        } finally {
            statement.close()
        }
        // `found` is true when the query returned a row, meaning the table exists.
        return if (found) {
            RoomOpenDelegate.ValidationResult(true, null)
        } else {
            RoomOpenDelegate.ValidationResult(false, "Missing table after migration: print_events")
        }
    }

    companion object {
        const val IDENTITY_HASH = "6b1f0c2e9d3a4f5e8c7b6a5d4e3f2a1b"

        /**
         * The text id is the primary key that inserts replace on. `synced` is a NOT NULL integer
         * that markSynced sets to 1, and the columns left nullable hold optional ticket details.
         */
        const val CREATE_PRINT_EVENTS = "CREATE TABLE IF NOT EXISTS `print_events` (" +
            "`id` TEXT NOT NULL, `receivedAt` INTEGER NOT NULL, `stationLabel` TEXT NOT NULL, " +
            "`printerMac` TEXT, `sourceIp` TEXT, `payloadSize` INTEGER NOT NULL, " +
            "`payloadFile` TEXT NOT NULL, `widthPx` INTEGER, `heightPx` INTEGER, " +
            "`headBandHash` INTEGER, `isReprint` INTEGER NOT NULL, `extractedText` TEXT, " +
            "`orderId` TEXT, `ticketTimeText` TEXT, `serverName` TEXT, `posName` TEXT, " +
            "`orderType` TEXT, `itemSummary` TEXT, `printType` TEXT NOT NULL, `totalText` TEXT, " +
            "`paymentMethod` TEXT, `receiptNumber` TEXT, `ticketName` TEXT, " +
            "`synced` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    }
}
