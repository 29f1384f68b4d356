package net.lorsavia.zw.wiiva.data.local

import androidx.room.migration.Migration
import app.database.migrations.SchemaMigration
import app.orders.store.AccountRemoteSource
import app.orders.store.ApprovalStatusRepository
import app.orders.store.AttachmentRemoteSource
import app.orders.store.BalanceTransactionArchiveDao
import app.orders.store.BudgetSyncWorker
import app.orders.store.CategorySyncWorker
import app.orders.store.ExpenseSyncWorker
import app.orders.store.GoalRemoteSource
import app.orders.store.InvoiceSyncWorker
import app.orders.store.NotificationRemoteSource
import app.orders.store.PreferencesRemoteSource
import app.orders.store.ProfileSyncWorker
import app.orders.store.ReceiptRemoteSource
import app.orders.store.ReminderSyncWorker
import app.orders.store.SessionRemoteSource
import app.orders.store.SessionSyncWorker
import app.orders.store.SettingsSyncRepository
import app.orders.store.ShoppingListRemoteSource
import app.orders.store.SyncStatusDao
import app.orders.store.TagSyncWorker
import app.orders.store.TransactionSyncWorker
import app.orders.store.UserRemoteSource
import app.sync.ConflictStrategyParser
import app.sync.OutboxWriter
import app.sync.SyncMarker

/**
 * The app's Room database, "fiscal_pos_database", at schema version 22. AppDatabase_Impl holds the
 * schema and builds each DAO on first use.
 *
 * The getters keep the names the dependency graph calls them by; the comment on each says which
 * table its DAO serves. It extends u7.r_2 (RoomDatabase under the name that the DAOs take).
 */
abstract class AppDatabase : u7.r_2() {
    /** preferences (key/value settings). */
    abstract fun getOrderActivityDao(): PreferencesRemoteSource

    /** product_hs_code_mappings. */
    abstract fun getItemDao(): NotificationRemoteSource

    /** receipts. */
    abstract fun getReceiptDao(): SyncStatusDao

    /** cursor_sequence. */
    abstract fun getCursorSequenceDao(): AttachmentRemoteSource

    /** sync_outbox. */
    abstract fun getOrderDao(): OutboxWriter

    /** fiscal_counters. */
    abstract fun getProfileSyncWorker(): ProfileSyncWorker

    /** sync_status. */
    abstract fun getSessionRemoteSource(): SessionRemoteSource

    /** sync_conflicts. */
    abstract fun getConflictDao(): ConflictStrategyParser

    /** items. */
    abstract fun getItemRemoteSource(): ReceiptRemoteSource

    /** purchase_receipts. */
    abstract fun getPurchaseReceiptDao(): ApprovalStatusRepository

    /** categories. */
    abstract fun getTagSyncWorker(): TagSyncWorker

    /** exchange_rates. */
    abstract fun getSessionSyncWorker(): SessionSyncWorker

    /** customers. */
    abstract fun getUserRemoteSource(): UserRemoteSource

    /** cashiers. */
    abstract fun getGoalRemoteSource(): GoalRemoteSource

    /** credentials. */
    abstract fun getReminderSyncWorker(): ReminderSyncWorker

    /** balance_accounts. */
    abstract fun getCategorySyncWorker(): CategorySyncWorker

    /** balance_transactions. */
    abstract fun getBudgetSyncWorker(): BudgetSyncWorker

    /** accounts. */
    abstract fun getExpenseSyncWorker(): ExpenseSyncWorker

    /** journal_entries. */
    abstract fun getTransactionSyncWorker(): TransactionSyncWorker

    /** sync_dead_letter. */
    abstract fun getSyncMarker(): SyncMarker

    /** balance_transaction_archives. */
    abstract fun getBalanceTransactionArchiveDao(): BalanceTransactionArchiveDao

    /** currencies. */
    abstract fun getNotificationRemoteSource(): InvoiceSyncWorker

    /** order_activities. */
    abstract fun getInvoiceDao(): AccountRemoteSource

    /** orders. */
    abstract fun getExportContinuation(): SettingsSyncRepository

    /** Update-only DAO (update adapter kind 12). */
    abstract fun getShoppingListRemoteSource(): ShoppingListRemoteSource

    companion object {
        /** The single open database; AppDatabaseProvider sets it under this companion's lock. */
        @Volatile
        @JvmField
        var INSTANCE: AppDatabase? = null

        // Each version step runs one SchemaMigration step. The order of the steps follows the
        // tables and columns that each one creates or expects to find.
        @JvmField val MIGRATION_1_2: Migration = SchemaMigration(1, 2, 10)
        @JvmField val MIGRATION_2_3: Migration = SchemaMigration(2, 3, 13)
        @JvmField val MIGRATION_3_4: Migration = SchemaMigration(3, 4, 14)
        @JvmField val MIGRATION_4_5: Migration = SchemaMigration(4, 5, 15)
        @JvmField val MIGRATION_5_6: Migration = SchemaMigration(5, 6, 16)
        @JvmField val MIGRATION_6_7: Migration = SchemaMigration(6, 7, 12)
        @JvmField val MIGRATION_7_8: Migration = SchemaMigration(7, 8, 11)
        @JvmField val MIGRATION_8_9: Migration = SchemaMigration(8, 9, 17)
        @JvmField val MIGRATION_9_10: Migration = SchemaMigration(9, 10, 18)
        @JvmField val MIGRATION_10_11: Migration = SchemaMigration(10, 11, 19)
        @JvmField val MIGRATION_11_12: Migration = SchemaMigration(11, 12, 20)
        @JvmField val MIGRATION_12_13: Migration = SchemaMigration(12, 13, 2)
        @JvmField val MIGRATION_13_14: Migration = SchemaMigration(13, 14, 0)
        @JvmField val MIGRATION_14_15: Migration = SchemaMigration(14, 15, 1)
        @JvmField val MIGRATION_15_16: Migration = SchemaMigration(15, 16, 3)
        @JvmField val MIGRATION_16_17: Migration = SchemaMigration(16, 17, 4)
        @JvmField val MIGRATION_17_18: Migration = SchemaMigration(17, 18, 5)
        @JvmField val MIGRATION_18_19: Migration = SchemaMigration(18, 19, 6)
        @JvmField val MIGRATION_19_20: Migration = SchemaMigration(19, 20, 7)
        @JvmField val MIGRATION_20_21: Migration = SchemaMigration(20, 21, 8)
        @JvmField val MIGRATION_21_22: Migration = SchemaMigration(21, 22, 9)
    }
}
