package app.orders.store

/** The currencies DAO (InvoiceSyncWorker) under the name the balance service gives it. */
typealias CurrencyDao = InvoiceSyncWorker
