package app.orders.store

import androidx.room.RoomDatabase

/**
 * DAO of the balance_transaction_archives table. No query of its own is called yet; it holds the
 * database like the other DAOs here.
 */
class BalanceTransactionArchiveDao(val database: RoomDatabase)
