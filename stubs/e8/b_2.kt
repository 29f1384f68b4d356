// e8.b_2: androidx.sqlite.SQLiteDriver; f(fileName) is open(fileName).
package e8

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver

interface b_2 : SQLiteDriver {
    fun f(fileName: String): SQLiteConnection

    /**
     * open only forwards to f here, while androidx SQLiteDriver leaves open abstract for each
     * implementer.
     */
    override fun open(fileName: String): SQLiteConnection = f(fileName)
}
