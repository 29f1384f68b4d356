// e8.a_2: androidx.sqlite.SQLiteConnection; A0(sql) is prepare(sql).
package e8

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

typealias a_2 = SQLiteConnection

fun SQLiteConnection.A0(sql: String): SQLiteStatement = prepare(sql)
