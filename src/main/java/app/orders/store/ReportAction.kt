/*
 * Chooses by kind: 0 returns dao.client.d for the account on this connection, and any other kind
 * runs dao.limiter.c and returns Unit.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection
import app.db.entity.AccountEntity
import tc.c
import tc.d

internal class ReportAction(
  private val dao: ExpenseSyncWorker,
  private val `param`: AccountEntity,
  private val kind: Int,
) : (SQLiteConnection) -> Any? {
  override fun invoke(_connection: SQLiteConnection): Any = when (kind) {
    0 -> dao.client.d(_connection, `param`)
    else -> {
      dao.limiter.c(_connection, `param`)
      Unit
    }
  }
}
