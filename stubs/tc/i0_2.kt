// tc.i0_2: androidx.room.EntityDeleteOrUpdateAdapter, extended by the generated update and delete
// adapters; b() is createQuery() and a(statement, entity) is bind(statement, entity). On any such
// adapter, c(connection, entity) is handle(connection, entity).
package tc

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class i0_2 : EntityDeleteOrUpdateAdapter<Any?>() {
    abstract fun b(): String

    abstract fun a(statement: SQLiteStatement, value: Any?)

    override fun createQuery(): String = b()

    override fun bind(statement: SQLiteStatement, entity: Any?) = a(statement, entity)
}

fun <T> EntityDeleteOrUpdateAdapter<T>.c(connection: SQLiteConnection, entity: T): Int = handle(connection, entity)
