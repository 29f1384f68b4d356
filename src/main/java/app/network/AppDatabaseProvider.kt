/*
 * Lazily builds one Room database, named fiscal_pos_database, and keeps it in AppDatabase.INSTANCE
 * so later calls reuse it; the migrations carry an older schema from version 1 up to 22 one step
 * at a time.
 */
package app.network

import android.content.Context
import androidx.room.Room
import di.DatabaseFactory
import net.lorsavia.zw.wiiva.data.local.AppDatabase

object AppDatabaseProvider : DatabaseFactory {
    fun getDatabase(context: Context): AppDatabase {
        return AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
            // Checked again under the lock, since another thread may have built the database while
            // this one waited.
            AppDatabase.INSTANCE?.let { return it }
            // The application context keeps the long-lived database from holding an Activity.
            val database = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "fiscal_pos_database"
            )
                .addMigrations(
                    AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                    AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7,
                    AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10,
                    AppDatabase.MIGRATION_10_11, AppDatabase.MIGRATION_11_12, AppDatabase.MIGRATION_12_13,
                    AppDatabase.MIGRATION_13_14, AppDatabase.MIGRATION_14_15, AppDatabase.MIGRATION_15_16,
                    AppDatabase.MIGRATION_16_17, AppDatabase.MIGRATION_17_18, AppDatabase.MIGRATION_18_19,
                    AppDatabase.MIGRATION_19_20, AppDatabase.MIGRATION_20_21, AppDatabase.MIGRATION_21_22
                )
                .build()
            // Stored before returning so the unlocked check above returns it on later calls.
            AppDatabase.INSTANCE = database
            database
        }
    }
}
