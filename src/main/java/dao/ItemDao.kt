package dao

import app.orders.store.TransactionSyncWorker
import app.sync.EntityInsertAdapter

/**
 * The journal_entries DAO of AppDatabase (getTransactionSyncWorker) under the name its insert
 * lambda casts to.
 */
typealias ItemDao = TransactionSyncWorker

/** The journal entry insert adapter (INSERT OR REPLACE), under the name the insert lambda reads. */
val TransactionSyncWorker.insertAdapter: EntityInsertAdapter
    get() = client
