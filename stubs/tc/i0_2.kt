// tc.i0_2: androidx.room.EntityDeleteOrUpdateAdapter, extended by the generated update and delete
// adapters; b() is createQuery() and a(statement, entity) is bind(statement, entity).
package tc

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

abstract class i0_2 : EntityDeleteOrUpdateAdapter<Any?>() {
    abstract fun b(): String

    abstract fun a(statement: SQLiteStatement, value: Any?)

    override fun createQuery(): String = b()

    override fun bind(statement: SQLiteStatement, entity: Any?) = a(statement, entity)
}
