package app.orders.store

/** The accounts DAO (ExpenseSyncWorker) under the name the balance service gives it. */
typealias BalanceCollatorDao = ExpenseSyncWorker
