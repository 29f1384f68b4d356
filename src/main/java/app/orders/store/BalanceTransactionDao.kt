package app.orders.store

/** The balance_transactions DAO (BudgetSyncWorker) under the name the balance service gives it. */
typealias BalanceTransactionDao = BudgetSyncWorker
