package net.lorsavia.zw.wiiva.data.local

import androidx.room.migration.Migration
import app.database.migrations.SchemaMigration
import app.orders.store.ProfileRemoteSource

/**
 * The HS (tariff) code database "hs_codes.db", with the single table hs_codes, at schema version 3.
 * HsCodeDatabase_Impl holds the schema. It extends u7.r_2 (RoomDatabase under the name that its
 * DAO takes).
 */
abstract class HsCodeDatabase : u7.r_2() {
    /** hs_codes. */
    abstract fun getProfileRemoteSource(): ProfileRemoteSource

    companion object {
        /** The single open database; it is set under this companion's lock. */
        @Volatile
        @JvmField
        var instance: HsCodeDatabase? = null

        /** Version 1 to 2: drops the two-digit chapter codes. */
        @JvmField
        val firstMigration: Migration = SchemaMigration(1, 2, 21)

        /** Version 2 to 3: drops the six-digit subheading codes. */
        @JvmField
        val secondMigration: Migration = SchemaMigration(2, 3, 22)
    }
}
