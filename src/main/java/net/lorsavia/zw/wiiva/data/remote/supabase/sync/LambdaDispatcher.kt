package net.lorsavia.zw.wiiva.data.remote.supabase.sync









import dao.insertAdapter
import dao.RowDao









import androidx.room.util.getTotalChangedRows


import java.util.ArrayList












import records.RowEntity







import androidx.sqlite.SQLiteConnection as DbConnection





/**
 * Function object whose body is selected by [kind]; [captured0] and [captured1] hold the values
 * the selected body closes over. The library kinds that R8 merged in stand in
 * LibraryCallbackLambdas, and the own kinds that nothing builds (0, 3, 11, 12, 14, 17, 19, 22, 25,
 * 27, 29) in UnbuiltLambdaDispatchers; both throw here.
 */
class LambdaDispatcher(
    val captured0: Any?,
    val kind: Int,
    val captured1: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Each branch casts its captured values to the types it expects, so a captured value of
        // another type fails with ClassCastException.
        return when (kind) {
            15 -> {
                val dao = captured0 as RowDao
                val entity = captured1 as RowEntity
                val connection = argument as DbConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            26 -> {
                val sql = captured0 as String
                val args = captured1 as ArrayList<String>
                val connection = argument as DbConnection
                val statement = connection.prepare(sql)
                // SQLite parameters are numbered from 1.
                var argIndex = 1
                val changedRows: Int
                try {
                    for (arg in args) {
                        // Every argument is bound as text, in list order.
                        statement.bindText(argIndex, arg)
                        argIndex++
                    }
                    statement.step()
                    // The changed-row count is read right after step, on the same connection.
                    changedRows = getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
                changedRows
            }
            1, 2, 4, 5, 6, 7, 8, 9, 10, 20, 21, 23, 24, 28 -> throw IllegalArgumentException("LambdaDispatcher kind $kind")
            0, 3, 11, 12, 14, 17, 19, 22, 25, 27 -> throw IllegalArgumentException("LambdaDispatcher kind $kind")
            else -> throw IllegalArgumentException("LambdaDispatcher kind $kind")
        }
    }
}
