package app.orders.store

import androidx.room.util.performSuspending
import app.db.entity.AccountEntity
import app.db.entity.BalanceAccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CredentialEntity
import app.db.entity.CustomerEntity
import app.db.entity.JournalEntryEntity
import app.db.queries.QueryDispatcher
import app.sync.SyncQueryFunction

// The DAO calls of customer balances (accounts, balance_accounts, balance_transactions,
// credentials, journal_entries and customers), in the form the balance service makes them.

// ---- accounts (ExpenseSyncWorker) ----

/** The ledger account of this type for the entity in this currency, or null. */
suspend fun ExpenseSyncWorker.findAccount(accountType: String, entityUuid: String, currency: String): AccountEntity? =
    performSuspending(lock, true, false, LedgerQuery(0, accountType, entityUuid, currency)) as AccountEntity?

/** Inserts the account and returns its new row id. */
suspend fun ExpenseSyncWorker.insert(account: AccountEntity): Long =
    performSuspending(lock, false, true, ReportAction(this, account, 0)) as Long

/** Rewrites the stored account with the account's id. */
suspend fun ExpenseSyncWorker.update(account: AccountEntity) {
    performSuspending(lock, false, true, ReportAction(this, account, 1))
}

// ---- balance_accounts (CategorySyncWorker) ----

/** The customer's balance accounts. */
@Suppress("UNCHECKED_CAST")
suspend fun CategorySyncWorker.findByCustomer(customerUuid: String): List<BalanceAccountEntity> =
    performSuspending(lock, true, false, QueryDispatcher(customerUuid, 9)) as List<BalanceAccountEntity>

/** The customer's balance account in this currency, or null. */
suspend fun CategorySyncWorker.findByCustomerAndCurrency(customerUuid: String, currency: String): BalanceAccountEntity? =
    performSuspending(lock, true, false, SyncQueryFunction(customerUuid, 4, currency)) as BalanceAccountEntity?

/** Inserts the balance account and returns its new row id. */
suspend fun CategorySyncWorker.insert(account: BalanceAccountEntity): Long =
    performSuspending(lock, false, true, ConnectionWriteOrQuery(this, account, 1)) as Long

// ---- balance_transactions (BudgetSyncWorker) ----

private suspend fun BudgetSyncWorker.countToday(transactionType: String): Int {
    val _sql = "SELECT COUNT(*) FROM balance_transactions WHERE transactionType = ? AND date(processedAt / 1000, 'unixepoch', 'localtime') = date('now', 'localtime')"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, transactionType)
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
            _stmt.close()
        }
    }
}

/** The number of adjustments processed today (local time). */
suspend fun BudgetSyncWorker.countTodayAdjustments(): Int = countToday("ADJUSTMENT")

/** The number of deposits processed today (local time). */
suspend fun BudgetSyncWorker.countTodayDeposits(): Int = countToday("DEPOSIT")

/** The newest [limit] transactions of the balance account, newest first. */
suspend fun BudgetSyncWorker.findByBalanceAccount(balanceAccountUuid: String, limit: Int): List<BalanceTransactionEntity> {
    val _sql = "SELECT * FROM balance_transactions WHERE balanceAccountUuid = ? ORDER BY processedAt DESC LIMIT ?"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, balanceAccountUuid)
            _stmt.bindLong(2, limit.toLong())
            val _result = mutableListOf<BalanceTransactionEntity>()
            while (_stmt.step()) {
                _result.add(readBalanceTransactionEntity(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}

// ---- credentials (ReminderSyncWorker) ----

/** The credential of this type and value, or null. */
suspend fun ReminderSyncWorker.findByValue(credentialType: String, credentialValue: String): CredentialEntity? =
    performSuspending(lock, true, false, SyncQueryFunction(credentialType, 5, credentialValue)) as CredentialEntity?

// ---- journal_entries (TransactionSyncWorker) ----

/** The journal entries posted for the balance transaction. */
suspend fun TransactionSyncWorker.findByReference(balanceTransactionUuid: String): List<JournalEntryEntity> {
    val _sql = "SELECT * FROM journal_entries WHERE balanceTransactionUuid = ?"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, balanceTransactionUuid)
            val _result = mutableListOf<JournalEntryEntity>()
            while (_stmt.step()) {
                _result.add(readJournalEntryEntity(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}

// ---- customers (UserRemoteSource) ----

/** The customer with this uuid, or null. */
suspend fun UserRemoteSource.getByUuid(uuid: String): CustomerEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 23)) as CustomerEntity?
