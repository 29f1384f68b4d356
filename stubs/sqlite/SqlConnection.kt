// sqlite.SqlConnection: androidx.sqlite.SQLiteConnection under a re-homed name (as e8.a_2).
package sqlite

typealias SqlConnection = androidx.sqlite.SQLiteConnection
