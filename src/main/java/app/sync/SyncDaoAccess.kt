/*
 * Gives the sync repositories suspend reads and writes on each synced table's DAO, each running
 * through Room's performSuspending on the DAO's database handle. Lookups pass isReadOnly true and
 * no transaction, along with a query object built from the uuid. The result is cast to the table's
 * entity, and null from the query stays null. Writes pass isReadOnly false and inTransaction true,
 * with a block that hands the connection Room supplies to the DAO's insert adapter (client, or
 * stateMap) or update adapter (limiter, or statusMap).
 */
package app.sync

import androidx.room.util.performSuspending
import app.db.entity.AccountEntity
import app.db.entity.BalanceAccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CashierEntity
import app.db.entity.CategoryEntity
import app.db.entity.CredentialEntity
import app.db.entity.CustomerEntity
import app.db.entity.ExchangeRateEntity
import app.db.entity.ItemEntity
import app.db.entity.JournalEntryEntity
import app.db.entity.PurchaseReceiptEntity
import app.db.queries.QueryDispatcher
import app.orders.store.ApprovalStatusRepository
import app.orders.store.BudgetSyncWorker
import app.orders.store.CategorySyncWorker
import app.orders.store.ExpenseSyncWorker
import app.orders.store.GoalRemoteSource
import app.orders.store.ReceiptRemoteSource
import app.orders.store.ReceiptVersionUpdate
import app.orders.store.ReminderSyncWorker
import app.orders.store.SessionSyncWorker
import app.orders.store.SqlQueries
import app.orders.store.SyncStatusDao
import app.orders.store.TagSyncWorker
import app.orders.store.TransactionSyncWorker
import app.orders.store.UserRemoteSource
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

// The DAO calls of the synced tables, as the sync repositories make them. Each DAO holds its
// database, its insert adapter (INSERT OR REPLACE, so an insert also replaces the row with the same
// key) and its update adapter; a lookup by uuid runs the table's query.

// ---- accounts ----

suspend fun ExpenseSyncWorker.getByUuid(uuid: String): AccountEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 7)) as AccountEntity?

suspend fun ExpenseSyncWorker.runReport(entity: AccountEntity) {
    // Runs as a write transaction, so the insert is committed or rolled back as a whole. `it` is
    // the connection the adapter writes through.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This only rewrites a row already stored under the entity's key and cannot create one.
 */
suspend fun ExpenseSyncWorker.runSync(entity: AccountEntity) {
    // The row count that handle returns is discarded. An entity whose key matches no row therefore
    // changes nothing and raises no error here.
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- balance_accounts ----

suspend fun CategorySyncWorker.getBalanceAccountByUuid(uuid: String): BalanceAccountEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 8)) as BalanceAccountEntity?

suspend fun CategorySyncWorker.upsertBalanceAccount(entity: BalanceAccountEntity) {
    // Because the insert adapter replaces by key, this serves as the upsert its name says, for new
    // and existing rows alike.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This can only change an existing row. A balance account not yet stored needs
 * upsertBalanceAccount.
 */
suspend fun CategorySyncWorker.updateBalanceAccount(entity: BalanceAccountEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- balance_transactions ----

suspend fun BudgetSyncWorker.getBalanceTransactionByUuid(uuid: String): BalanceTransactionEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 10)) as BalanceTransactionEntity?

/** Stores the transaction (replacing the row with its key) and returns its row id. */
suspend fun BudgetSyncWorker.syncBudget(entity: BalanceTransactionEntity): Long =
    performSuspending(lock, false, true) { client.insertAndReturnId(it, entity) }

/**
 * This has the same update behaviour as runSync: a missing row is left absent and is not reported.
 */
suspend fun BudgetSyncWorker.updateBalanceTransaction(entity: BalanceTransactionEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- cashiers ----

suspend fun GoalRemoteSource.findGoal(uuid: String): CashierEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 11)) as CashierEntity?

suspend fun GoalRemoteSource.upsertGoal(entity: CashierEntity) {
    // A write transaction through the cashiers insert adapter, replacing the stored cashier with
    // the same key.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This rewrites the stored cashier with the entity's id and does nothing when no row has it.
 */
suspend fun GoalRemoteSource.syncGoal(entity: CashierEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- categories ----

suspend fun TagSyncWorker.getByUuid(uuid: String): CategoryEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 16)) as CategoryEntity?

suspend fun TagSyncWorker.store(entity: CategoryEntity) {
    // This stores the category. The key is the uuid, as the categories WHERE clause uses.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This updates by uuid. A category with an unknown uuid changes no row.
 */
suspend fun TagSyncWorker.update(entity: CategoryEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- credentials ----

suspend fun ReminderSyncWorker.loadCredential(uuid: String): CredentialEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 19)) as CredentialEntity?

suspend fun ReminderSyncWorker.upsertCredential(entity: CredentialEntity) {
    // This inserts or replaces the credential inside a write transaction.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This rewrites an existing credential only, ignoring the affected-row count.
 */
suspend fun ReminderSyncWorker.updateCredential(entity: CredentialEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- customers ----

suspend fun UserRemoteSource.findUser(uuid: String): CustomerEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 23)) as CustomerEntity?

suspend fun UserRemoteSource.execute(entity: CustomerEntity) {
    // This stores the customer through the insert adapter, replacing a row with the same key.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This updates the customer row with the entity's id. A zero-row update passes silently.
 */
suspend fun UserRemoteSource.syncUser(entity: CustomerEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- exchange_rates ----

suspend fun SessionSyncWorker.getExchangeRateByUuid(uuid: String): ExchangeRateEntity? =
    performSuspending(lock, true, false, QueryDispatcher(uuid, 27)) as ExchangeRateEntity?

suspend fun SessionSyncWorker.insertExchangeRate(entity: ExchangeRateEntity) {
    // This stores the rate inside a write transaction. upsert below delegates here, so both names
    // reach the same code path.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/** Stores the rate, replacing the one with its uuid. */
suspend fun SessionSyncWorker.upsert(entity: ExchangeRateEntity) = insertExchangeRate(entity)

/**
 * This updates the rate by its uuid and cannot add a new one.
 */
suspend fun SessionSyncWorker.uploadSession(entity: ExchangeRateEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- items ----

suspend fun ReceiptRemoteSource.findReceipt(uuid: String): ItemEntity? =
    performSuspending(lock, true, false, SqlQueries(uuid, 0)) as ItemEntity?

suspend fun ReceiptRemoteSource.transactionUpsert(entity: ItemEntity) {
    // This stores the item through the insert adapter, so a repeated uuid replaces the stored
    // item.
    performSuspending(lock, false, true) { client.insert(it, entity) }
}

/**
 * This rewrites the item with the entity's uuid. An unknown uuid changes nothing.
 */
suspend fun ReceiptRemoteSource.syncReceipt(entity: ItemEntity) {
    performSuspending(lock, false, true) { limiter.handle(it, entity) }
}

// ---- journal_entries ----

/** Stores the journal entry (replacing the row with its key) and returns its row id. */
suspend fun TransactionSyncWorker.syncTransactions(entity: JournalEntryEntity): Long =
    performSuspending(lock, false, true) { client.insertAndReturnId(it, entity) }

// ---- purchase_receipts ----

suspend fun ApprovalStatusRepository.findStatus(uuid: String): PurchaseReceiptEntity? =
    performSuspending(client, true, false, SqlQueries(uuid, this)) as PurchaseReceiptEntity?

suspend fun ApprovalStatusRepository.insert(entity: PurchaseReceiptEntity) {
    // This DAO passes client as the database and stateMap as the insert adapter, where the other
    // DAOs use lock and client.
    performSuspending(client, false, true) { stateMap.insert(it, entity) }
}

/**
 * statusMap is this DAO's update adapter. The change runs in its own write transaction.
 */
suspend fun ApprovalStatusRepository.updateStatus(entity: PurchaseReceiptEntity) {
    performSuspending(client, false, true) { statusMap.handle(it, entity) }
}

// ---- receipts ----

suspend fun SyncStatusDao.getReceiptByUuid(uuid: String): ReceiptEntity? =
    performSuspending(database, true, false, SqlQueries(uuid, 11)) as ReceiptEntity?

suspend fun SyncStatusDao.markReceiptSynced(uuid: String, version: Int, lastModified: Long) {
    // ReceiptVersionUpdate takes lastModified, uuid, version, which is a different order from this
    // function's parameters. Keep them matched when changing either signature.
    performSuspending(database, false, true, ReceiptVersionUpdate(lastModified, uuid, version))
}
