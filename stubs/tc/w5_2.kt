// tc.w5_2: androidx.room.Room; b(context, databaseClass, name) is databaseBuilder(context,
// databaseClass, name).
package tc

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

object w5_2 {
    @JvmStatic
    fun <T : RoomDatabase> b(context: Context, databaseClass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, databaseClass, name)
}
