// tc.w5_2: androidx.room.Room; b(context, databaseClass, name) is databaseBuilder(context,
// databaseClass, name). R8 inlined the builder's setters into the callers, which read and write
// RoomDatabase.Builder under its names: s is the createFromAsset path, p, q_3 and r are
// requireMigration, allowDestructiveMigrationOnDowngrade and allowDestructiveMigrationForAllTables
// (written together by fallbackToDestructiveMigration), a(migrations) is addMigrations and b() is
// build(). The fields that have no setter of their own are reached by reflection.
package tc

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

object w5_2 {
    @JvmStatic
    fun <T : RoomDatabase> b(context: Context, databaseClass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, databaseClass, name)
}

private fun builderField(name: String) =
    RoomDatabase.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }

var RoomDatabase.Builder<*>.s: String?
    get() = builderField("copyFromAssetPath").get(this) as String?
    set(value) {
        createFromAsset(value!!)
    }

var RoomDatabase.Builder<*>.p: Boolean
    get() = builderField("requireMigration").getBoolean(this)
    set(value) = builderField("requireMigration").setBoolean(this, value)

var RoomDatabase.Builder<*>.q_3: Boolean
    get() = builderField("allowDestructiveMigrationOnDowngrade").getBoolean(this)
    set(value) = builderField("allowDestructiveMigrationOnDowngrade").setBoolean(this, value)

var RoomDatabase.Builder<*>.r: Boolean
    get() = builderField("allowDestructiveMigrationForAllTables").getBoolean(this)
    set(value) = builderField("allowDestructiveMigrationForAllTables").setBoolean(this, value)

fun <T : RoomDatabase> RoomDatabase.Builder<T>.a(vararg migrations: Migration): RoomDatabase.Builder<T> =
    addMigrations(*migrations)

fun <T : RoomDatabase> RoomDatabase.Builder<T>.b(): T = build()
