// tc.j0_2: androidx.room.EntityInsertAdapter, extended by the generated insert adapters; b() is
// createQuery() and a(statement, entity) is bind(statement, entity).
package tc

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

abstract class j0_2 : EntityInsertAdapter<Any?>() {
    abstract fun b(): String

    abstract fun a(statement: SQLiteStatement, value: Any?)

    override fun createQuery(): String = b()

    override fun bind(statement: SQLiteStatement, entity: Any?) = a(statement, entity)
}
