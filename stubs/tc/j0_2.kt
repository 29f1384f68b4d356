// tc.j0_2: androidx.room.EntityInsertAdapter, extended by the generated insert adapters; b() is
// createQuery() and a(statement, entity) is bind(statement, entity). On any insert adapter,
// c(connection, entity) is insert and d(connection, entity) is insertAndReturnId.
package tc

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class j0_2 : EntityInsertAdapter<Any?>() {
    abstract fun b(): String

    abstract fun a(statement: SQLiteStatement, value: Any?)

    override fun createQuery(): String = b()

    override fun bind(statement: SQLiteStatement, entity: Any?) = a(statement, entity)
}

fun <T> EntityInsertAdapter<T>.c(connection: SQLiteConnection, entity: T) = insert(connection, entity)

fun <T> EntityInsertAdapter<T>.d(connection: SQLiteConnection, entity: T): Long = insertAndReturnId(connection, entity)
