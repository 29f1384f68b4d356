package dao

/** The receipts DAO of AppDatabase (getReceiptDao) under the name the dependency graph casts to. */
typealias ReceiptDao = app.orders.store.SyncStatusDao
