// e8.c_2: androidx.sqlite.SQLiteStatement. L is bindText, n is bindNull, i is bindLong, w0 is
// step() and c0 is getText.
package e8

import androidx.sqlite.SQLiteStatement

typealias c_2 = SQLiteStatement

fun SQLiteStatement.L(index: Int, value: String) = bindText(index, value)

fun SQLiteStatement.n(index: Int) = bindNull(index)

fun SQLiteStatement.i(index: Int, value: Long) = bindLong(index, value)

fun SQLiteStatement.w0(): Boolean = step()

fun SQLiteStatement.c0(index: Int): String = getText(index)
