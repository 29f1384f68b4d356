/*
 * Builds and opens the app's Room database file by hand. On a fresh install it runs every
 * statement in SCHEMA and stamps room_master_table with IDENTITY_HASH. After the migration steps
 * run, it checks that every table name in TABLES exists. TABLES is the one list of table names
 * that dropping, clearing, validation and the invalidation tracker all read. Each of the 25 DAO
 * getters returns a lazily built object tied to this database instance, so a DAO is built only
 * when first asked for and then reused.
 */
package net.lorsavia.zw.wiiva.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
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
import app.sync.ConflictPolicyHolder
import app.sync.ConflictStrategyParser
import app.sync.OutboxWriter
import app.sync.SyncMarker
import kotlin.reflect.KClass

/**
 * The Room implementation of [AppDatabase], written out as Room's generator would write it (no
 * annotation processing runs in this build). It creates the version 22 schema on a fresh install,
 * lets the migrations of [AppDatabase] bring older files up to it, and builds each DAO lazily,
 * once per database.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on its first getter call, with this database passed in, and is then cached
     * for the life of this instance. Kotlin's default lazy mode is synchronized, so two threads
     * asking at once still see a single object. Nothing is built until a getter is called, so
     * opening the database costs nothing per DAO.
     */
    private val _orderActivityDao: Lazy<PreferencesRemoteSource> = lazy { PreferencesRemoteSource(this) }
    private val _itemDao: Lazy<NotificationRemoteSource> = lazy { NotificationRemoteSource(this) }
    private val _receiptDao: Lazy<SyncStatusDao> = lazy { SyncStatusDao(this) }
    private val _cursorSequenceDao: Lazy<AttachmentRemoteSource> = lazy { AttachmentRemoteSource(this) }
    private val _orderDao: Lazy<OutboxWriter> = lazy { OutboxWriter(this) }
    private val _profileSyncWorker: Lazy<ProfileSyncWorker> = lazy { ProfileSyncWorker(this) }
    private val _sessionRemoteSource: Lazy<SessionRemoteSource> = lazy { SessionRemoteSource(this) }
    private val _conflictDao: Lazy<ConflictStrategyParser> = lazy { ConflictStrategyParser(this) }
    private val _itemRemoteSource: Lazy<ReceiptRemoteSource> = lazy { ReceiptRemoteSource(this) }
    private val _purchaseReceiptDao: Lazy<ApprovalStatusRepository> = lazy { ApprovalStatusRepository(this) }
    private val _tagSyncWorker: Lazy<TagSyncWorker> = lazy { TagSyncWorker(this) }
    private val _sessionSyncWorker: Lazy<SessionSyncWorker> = lazy { SessionSyncWorker(this) }
    private val _userRemoteSource: Lazy<UserRemoteSource> = lazy { UserRemoteSource(this) }
    private val _goalRemoteSource: Lazy<GoalRemoteSource> = lazy { GoalRemoteSource(this) }
    private val _reminderSyncWorker: Lazy<ReminderSyncWorker> = lazy { ReminderSyncWorker(this) }
    private val _categorySyncWorker: Lazy<CategorySyncWorker> = lazy { CategorySyncWorker(this) }
    private val _budgetSyncWorker: Lazy<BudgetSyncWorker> = lazy { BudgetSyncWorker(this) }
    private val _expenseSyncWorker: Lazy<ExpenseSyncWorker> = lazy { ExpenseSyncWorker(this) }
    private val _transactionSyncWorker: Lazy<TransactionSyncWorker> = lazy { TransactionSyncWorker(this) }
    /**
     * Its type is ConflictPolicyHolder, yet getSyncMarker returns it as a SyncMarker, so
     * ConflictPolicyHolder has to stay a SyncMarker for the override to compile.
     */
    private val _syncMarker: Lazy<ConflictPolicyHolder> = lazy { ConflictPolicyHolder(this) }
    private val _balanceTransactionArchiveDao: Lazy<BalanceTransactionArchiveDao> = lazy { BalanceTransactionArchiveDao(this) }
    private val _notificationRemoteSource: Lazy<InvoiceSyncWorker> = lazy { InvoiceSyncWorker(this) }
    private val _invoiceDao: Lazy<AccountRemoteSource> = lazy { AccountRemoteSource(this) }
    private val _exportContinuation: Lazy<SettingsSyncRepository> = lazy { SettingsSyncRepository(this) }
    /**
     * This update-only DAO is built the same way as the others, and getShoppingListRemoteSource
     * returns it.
     */
    private val _shoppingListRemoteSource: Lazy<ShoppingListRemoteSource> = lazy { ShoppingListRemoteSource(this) }

    /**
     * Room asks for this delegate when it opens the file. The delegate tells Room the expected
     * version, which tables to create, and how to check the result after migrating.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 22 is compared with the file's stored version: a lower number runs the
        // migrations that AppDatabase declares, one step at a time. IDENTITY_HASH is passed as
        // both the identity and the legacy hash, so a file stamped with it matches either check.
        // Any change to SCHEMA that leaves the hash as it is will still open against files built
        // with the old schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(22, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // SCHEMA lists every CREATE TABLE before any CREATE INDEX, because an index can
                // only be made on a table that already exists. Moving an index above its table
                // would fail the fresh install.
                for (sql in SCHEMA) {
                    // Every statement uses IF NOT EXISTS, so running the list on a file where some
                    // tables already exist skips them instead of failing.
                    connection.execSQL(sql)
                }
                // Room reads the stored hash back from this table on later opens and compares it
                // with the delegate's hash; a mismatch stops the open.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with the fixed row id 42 keeps a single hash row, even when
                // tables are created again after a destructive drop.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Room calls this when it rebuilds the file instead of migrating. Every table in
            // TABLES is dropped, and SQLite drops each table's indexes with it. room_master_table
            // is left in place, and createAllTables overwrites its row afterwards.
            override fun dropAllTables(connection: SQLiteConnection) {
                for (table in TABLES) {
                    connection.execSQL("DROP TABLE IF EXISTS `$table`")
                }
            }

            // No rows are seeded on creation, so every table starts empty after a fresh install.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // This sets up the change tracking that lets observed queries learn about writes to
            // the tables. It runs on every open, not only the first, so skipping it would leave
            // observers without updates.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // No step runs before the migrations, so only the SchemaMigration steps change the
            // file while it is upgraded.
            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            // No step runs after the migrations either; the next thing Room does is validate the
            // schema.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            /**
             * After a migration every table of the schema must be there; a missing one fails the
             * open with its name.
             */
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // This collects the name of every table in the file, including SQLite's and Room's
                // own tables such as sqlite_sequence and room_master_table. Extra names do no
                // harm, since only the missing ones are looked for.
                val found = HashSet<String>()
                // use closes the statement even when a step throws, so a failed check leaves no
                // open statement on the connection.
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table'").use { statement ->
                    while (statement.step()) {
                        // Column 0 is the only column the query selects, the table's name.
                        found.add(statement.getText(0))
                    }
                }
                // Only table names are compared; columns, indexes and foreign keys are not checked
                // here. Filtering TABLES keeps its alphabetical order in the message. For example,
                // a file that lacks cashiers and orders gives "Missing tables after migration:
                // cashiers, orders".
                val missing = TABLES.filter { it !in found }
                return if (missing.isEmpty()) {
                    // Success carries no message. Room goes on to onOpen only when the result is
                    // valid.
                    RoomOpenDelegate.ValidationResult(true, null)
                } else {
                    // An invalid result makes Room fail the open with this text, so the error
                    // names each missing table.
                    RoomOpenDelegate.ValidationResult(false, "Missing tables after migration: " + missing.joinToString())
                }
            }
        }
        // A new delegate object is made on each call, and it holds no state beyond the connection
        // it is handed.
        return _openDelegate
    }

    /**
     * The tracker watches every table in TABLES and passes empty maps, because the schema has no
     * views and no shadow tables. A table added to SCHEMA but not to TABLES would go unwatched,
     * and queries over it would not refresh.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    /**
     * This deletes the rows of every table in TABLES but keeps the tables themselves.
     * room_master_table is not in the list, so its hash row stays.
     */
    override fun clearAllTables() {
        super.performClear(false, *TABLES)
    }

    /**
     * No type converters are required, since every column in SCHEMA holds plain text or integer
     * values.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = HashMap()

    /**
     * No auto-migration specs exist; each version step comes from the hand-written migrations in
     * AppDatabase's companion.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = HashSet()

    /**
     * The list is empty, so a file older than version 22 opens only when the builder is given the
     * manual migrations for each step up to 22.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList()

    /**
     * Each getter returns its lazy field's value, so the first call builds the DAO and every later
     * call returns the same object.
     */
    override fun getOrderActivityDao(): PreferencesRemoteSource = _orderActivityDao.value

    override fun getItemDao(): NotificationRemoteSource = _itemDao.value

    override fun getReceiptDao(): SyncStatusDao = _receiptDao.value

    override fun getCursorSequenceDao(): AttachmentRemoteSource = _cursorSequenceDao.value

    override fun getOrderDao(): OutboxWriter = _orderDao.value

    override fun getProfileSyncWorker(): ProfileSyncWorker = _profileSyncWorker.value

    override fun getSessionRemoteSource(): SessionRemoteSource = _sessionRemoteSource.value

    override fun getConflictDao(): ConflictStrategyParser = _conflictDao.value

    override fun getItemRemoteSource(): ReceiptRemoteSource = _itemRemoteSource.value

    override fun getPurchaseReceiptDao(): ApprovalStatusRepository = _purchaseReceiptDao.value

    override fun getTagSyncWorker(): TagSyncWorker = _tagSyncWorker.value

    override fun getSessionSyncWorker(): SessionSyncWorker = _sessionSyncWorker.value

    override fun getUserRemoteSource(): UserRemoteSource = _userRemoteSource.value

    override fun getGoalRemoteSource(): GoalRemoteSource = _goalRemoteSource.value

    override fun getReminderSyncWorker(): ReminderSyncWorker = _reminderSyncWorker.value

    override fun getCategorySyncWorker(): CategorySyncWorker = _categorySyncWorker.value

    override fun getBudgetSyncWorker(): BudgetSyncWorker = _budgetSyncWorker.value

    override fun getExpenseSyncWorker(): ExpenseSyncWorker = _expenseSyncWorker.value

    override fun getTransactionSyncWorker(): TransactionSyncWorker = _transactionSyncWorker.value

    /**
     * The ConflictPolicyHolder built above is what callers receive under the SyncMarker type.
     */
    override fun getSyncMarker(): SyncMarker = _syncMarker.value

    override fun getBalanceTransactionArchiveDao(): BalanceTransactionArchiveDao = _balanceTransactionArchiveDao.value

    override fun getNotificationRemoteSource(): InvoiceSyncWorker = _notificationRemoteSource.value

    override fun getInvoiceDao(): AccountRemoteSource = _invoiceDao.value

    /**
     * The SettingsSyncRepository built by its lazy field is returned here.
     */
    override fun getExportContinuation(): SettingsSyncRepository = _exportContinuation.value

    /**
     * This is the last of the 25 getters, matching the last lazy field.
     */
    override fun getShoppingListRemoteSource(): ShoppingListRemoteSource = _shoppingListRemoteSource.value

    /**
     * This private companion holds values that every instance shares. Nothing outside this class
     * reads them, so AppDatabase's migrations do not depend on them.
     */
    private companion object {
        /**
         * This is the hash that createAllTables writes and that Room checks on every open. It must
         * change together with SCHEMA, or files with different schemas would look alike.
         */
        const val IDENTITY_HASH: String = "1b478ad519b3463c424c2c246c0fa020"

        /**
         * These are the 26 table names, in alphabetical order, one for each CREATE TABLE in
         * SCHEMA. Dropping, clearing, validation and the invalidation tracker all use this list,
         * so a new table needs an entry both here and in SCHEMA.
         */
        val TABLES: Array<String> = arrayOf(
            "accounts",
            "balance_accounts",
            "balance_transaction_archives",
            "balance_transactions",
            "buyer_overrides",
            "cashiers",
            "categories",
            "credentials",
            "currencies",
            "cursor_sequence",
            "customers",
            "exchange_rates",
            "fiscal_counters",
            "items",
            "journal_entries",
            "order_activities",
            "orders",
            "organization_settings",
            "preferences",
            "product_hs_code_mappings",
            "purchase_receipts",
            "receipts",
            "sync_conflicts",
            "sync_dead_letter",
            "sync_outbox",
            "sync_status"
        )

        /** The tables and indexes of schema version 22, in creation order. */
        val SCHEMA: List<String> = listOf(
            "CREATE TABLE IF NOT EXISTS `accounts` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, accountType TEXT NOT NULL, entityType TEXT NOT NULL, entityUuid TEXT NOT NULL, currency TEXT NOT NULL, currentBalance TEXT NOT NULL, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, UNIQUE(accountType, entityUuid, currency))",
            "CREATE TABLE IF NOT EXISTS `balance_accounts` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, customerUuid TEXT NOT NULL, currency TEXT NOT NULL, status TEXT NOT NULL DEFAULT 'active', organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, FOREIGN KEY (customerUuid) REFERENCES customers(uuid) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `balance_transaction_archives` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, transactionType TEXT NOT NULL, balanceAccountUuid TEXT NOT NULL, amount TEXT NOT NULL, currency TEXT NOT NULL, referenceNumber TEXT, receiptUuid TEXT, description TEXT, originalProcessedAt INTEGER NOT NULL, archivedAt INTEGER NOT NULL, organisationId TEXT, deviceUUID TEXT, updatedBy TEXT, originalCreatedAt INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `balance_transactions` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, transactionType TEXT NOT NULL, balanceAccountUuid TEXT NOT NULL, amount TEXT NOT NULL, currency TEXT NOT NULL, referenceNumber TEXT, receiptUuid TEXT, description TEXT, processedAt INTEGER NOT NULL, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, FOREIGN KEY (balanceAccountUuid) REFERENCES balance_accounts(uuid) ON DELETE RESTRICT, FOREIGN KEY (receiptUuid) REFERENCES receipts(uuid) ON DELETE RESTRICT)",
            "CREATE TABLE IF NOT EXISTS `buyer_overrides` (id TEXT PRIMARY KEY NOT NULL, buyerTIN TEXT NOT NULL, organisationId TEXT NOT NULL, buyerRegisterName TEXT, buyerTradeName TEXT, vatNumber TEXT, phoneNo TEXT, email TEXT, province TEXT, city TEXT, street TEXT, houseNo TEXT, district TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL DEFAULT 0 , updatedBy TEXT)",
            "CREATE TABLE IF NOT EXISTS `cashiers` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, organisationId TEXT, name TEXT NOT NULL, pinHash TEXT NOT NULL, isActive INTEGER NOT NULL DEFAULT 1, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT , role TEXT NOT NULL DEFAULT 'CASHIER')",
            "CREATE TABLE IF NOT EXISTS `categories` (uuid TEXT PRIMARY KEY NOT NULL, organisationId TEXT, name TEXT NOT NULL, color TEXT NOT NULL, createdAt INTEGER, deletedAt INTEGER, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL DEFAULT 0, updatedBy TEXT)",
            "CREATE TABLE IF NOT EXISTS `credentials` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, customerUuid TEXT NOT NULL, credentialType TEXT NOT NULL, credentialValue TEXT NOT NULL UNIQUE, status TEXT NOT NULL DEFAULT 'active', claimedAt INTEGER, claimedByUserId TEXT, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, FOREIGN KEY (customerUuid) REFERENCES customers(uuid) ON DELETE CASCADE)",
            "CREATE TABLE IF NOT EXISTS `currencies` (uuid TEXT PRIMARY KEY NOT NULL, organisationId TEXT, currencyCode TEXT NOT NULL, currencyName TEXT, symbol TEXT, isDefault INTEGER NOT NULL DEFAULT 0, isActive INTEGER NOT NULL DEFAULT 1, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL DEFAULT 0, updatedBy TEXT)",
            "CREATE TABLE IF NOT EXISTS `cursor_sequence` (tableName TEXT PRIMARY KEY NOT NULL, nextCursor INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `customers` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, name TEXT NOT NULL, phone TEXT, email TEXT, taxNumber TEXT, address TEXT, notes TEXT, buyerRegisterName TEXT, buyerTradeName TEXT, vatNumber TEXT, buyerTIN TEXT, phoneNo TEXT, province TEXT, city TEXT, street TEXT, houseNo TEXT, district TEXT, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `exchange_rates` (uuid TEXT PRIMARY KEY NOT NULL, organisationId TEXT, deviceUuid TEXT, fromCurrency TEXT NOT NULL, toCurrency TEXT NOT NULL, rate TEXT NOT NULL, effectiveFrom INTEGER, effectiveTo INTEGER, rateType TEXT NOT NULL DEFAULT 'CUSTOM', label TEXT, isActive INTEGER NOT NULL DEFAULT 1, notes TEXT, priority INTEGER NOT NULL DEFAULT 0, createdAt INTEGER, updatedAt INTEGER, deletedAt INTEGER, cursor INTEGER, version INTEGER NOT NULL, lastModified INTEGER NOT NULL, updatedBy TEXT)",
            "CREATE TABLE IF NOT EXISTS `fiscal_counters` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fiscalDayNo INTEGER NOT NULL, fiscalCounterType TEXT NOT NULL, fiscalCounterCurrency TEXT NOT NULL, fiscalCounterTaxPercent TEXT, fiscalCounterTaxID INTEGER, fiscalCounterMoneyType TEXT, fiscalCounterValue TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `items` (uuid TEXT PRIMARY KEY NOT NULL, organisationId TEXT, deviceUuid TEXT, variantId TEXT, itemId TEXT, receiptLineType TEXT, receiptLineHSCode TEXT, receiptLineName TEXT NOT NULL, receiptLinePrice TEXT, taxCode TEXT, taxPercent TEXT NOT NULL, taxId INTEGER, handle TEXT, description TEXT, referenceId TEXT, categoryId TEXT, trackStock INTEGER NOT NULL DEFAULT 0, soldByWeight INTEGER NOT NULL DEFAULT 0, isComposite INTEGER NOT NULL DEFAULT 0, useProduction INTEGER NOT NULL DEFAULT 0, componentsJson TEXT, primarySupplierId TEXT, taxIdsJson TEXT, modifiersIdsJson TEXT, form TEXT, color TEXT, imageUrl TEXT, option1Name TEXT, option2Name TEXT, option3Name TEXT, option1Value TEXT, option2Value TEXT, option3Value TEXT, sku TEXT, referenceVariantId TEXT, barcode TEXT, cost TEXT, purchaseCost TEXT, defaultPricingType TEXT, defaultPrice TEXT, prices TEXT NOT NULL, pricingMode TEXT NOT NULL, storesJson TEXT, createdAt INTEGER, updatedAt INTEGER, deletedAt INTEGER, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL DEFAULT 0, updatedBy TEXT)",
            "CREATE TABLE IF NOT EXISTS `journal_entries` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, balanceTransactionUuid TEXT NOT NULL, accountUuid TEXT NOT NULL, debitAmount TEXT NOT NULL, creditAmount TEXT NOT NULL, currency TEXT NOT NULL, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, FOREIGN KEY (balanceTransactionUuid) REFERENCES balance_transactions(uuid) ON DELETE RESTRICT, FOREIGN KEY (accountUuid) REFERENCES accounts(uuid) ON DELETE RESTRICT)",
            "CREATE TABLE IF NOT EXISTS `order_activities` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, orderUuid TEXT NOT NULL, userId TEXT NOT NULL, action TEXT NOT NULL, timestamp INTEGER NOT NULL, notes TEXT, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `orders` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, tableName TEXT NOT NULL, lineItems TEXT NOT NULL, currency TEXT NOT NULL, totalAmount TEXT NOT NULL, customerUuid TEXT, status TEXT NOT NULL, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `organization_settings` (organisationId TEXT PRIMARY KEY NOT NULL, pricingStrategy TEXT NOT NULL DEFAULT 'SIMPLE', primaryRateId TEXT, secondaryRateId TEXT, tieringEnabled INTEGER NOT NULL DEFAULT 0, tieringRulesJson TEXT, dualCurrencyDisplay INTEGER NOT NULL DEFAULT 0, preferredDisplayCurrency TEXT NOT NULL DEFAULT 'USD', createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `preferences` (`key` TEXT PRIMARY KEY NOT NULL, `value` TEXT)",
            "CREATE TABLE IF NOT EXISTS `product_hs_code_mappings` (integrationSource TEXT NOT NULL, productId TEXT NOT NULL, productName TEXT NOT NULL, productCode TEXT NOT NULL, hsCode TEXT, updatedAt INTEGER NOT NULL, PRIMARY KEY (integrationSource, productId))",
            "CREATE TABLE IF NOT EXISTS `purchase_receipts` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, businessName TEXT NOT NULL, tin TEXT NOT NULL, vatNumber TEXT NOT NULL, businessDescription TEXT NOT NULL, address TEXT NOT NULL, email TEXT NOT NULL, phone TEXT NOT NULL, invoiceNumber TEXT NOT NULL, fiscalDayNumber TEXT NOT NULL, customerReference TEXT NOT NULL, deviceSerialNumber TEXT NOT NULL, deviceId TEXT NOT NULL, date INTEGER NOT NULL, itemsJson TEXT NOT NULL, totalUsd TEXT NOT NULL, currency TEXT NOT NULL DEFAULT 'USD', paymentMethod TEXT NOT NULL, paymentAmount TEXT NOT NULL, numberOfItems INTEGER NOT NULL, netAmount TEXT NOT NULL, vatAmount TEXT NOT NULL, vatPercentage TEXT NOT NULL, grossAmount TEXT NOT NULL, qrCodeUrl TEXT NOT NULL, verificationCode TEXT NOT NULL, verificationUrl TEXT NOT NULL, validationId TEXT, validationSecurityCode TEXT, status TEXT NOT NULL, scannedAt INTEGER NOT NULL, approvedAt INTEGER, originalUrl TEXT NOT NULL, category TEXT NOT NULL DEFAULT '', organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT)",
            "CREATE TABLE IF NOT EXISTS `receipts` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, integrationUniqueKey TEXT, integrationSource TEXT, externalId TEXT, storeId TEXT, receiptType TEXT NOT NULL, receiptCurrency TEXT NOT NULL, receiptCounter INTEGER NOT NULL, receiptGlobalNo INTEGER NOT NULL, invoiceNo TEXT NOT NULL, receiptDate INTEGER NOT NULL, receiptLinesTaxInclusive INTEGER NOT NULL, receiptTotal TEXT NOT NULL, receiptPrintForm TEXT, receiptNotes TEXT, originalReceiptGlobalNo INTEGER, buyerDataJson TEXT, creditDebitNoteJson TEXT, receiptLinesJson TEXT NOT NULL, receiptTaxesJson TEXT NOT NULL, receiptPaymentsJson TEXT NOT NULL, receiptDeviceSignatureJson TEXT NOT NULL, fiscalDayNo INTEGER NOT NULL, validationErrorsJson TEXT NOT NULL, status TEXT NOT NULL, serverReceiptId INTEGER, submissionDate INTEGER, serverDate INTEGER, errorMessage TEXT, organisationId TEXT, deviceUUID TEXT, cursor INTEGER, version INTEGER NOT NULL DEFAULT 1, lastModified INTEGER NOT NULL, updatedBy TEXT, customerUuid TEXT, balanceAccountUuid TEXT, proformaNumber TEXT, unknownStatusPayload TEXT, unknownResolvedAt INTEGER, unknownResolution TEXT, prinezoValidationErrors TEXT, vatInclusionMethod TEXT , cashierUuid TEXT, cashierName TEXT)",
            "CREATE TABLE IF NOT EXISTS `sync_conflicts` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, entityUuid TEXT NOT NULL, entityType TEXT NOT NULL, localVersion INTEGER NOT NULL, remoteVersion INTEGER NOT NULL, resolution TEXT NOT NULL, timestamp INTEGER NOT NULL, description TEXT, notified INTEGER NOT NULL DEFAULT 0, deviceUUID TEXT)",
            "CREATE TABLE IF NOT EXISTS `sync_dead_letter` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, entityUuid TEXT NOT NULL, entityType TEXT NOT NULL, operation TEXT NOT NULL, payload TEXT NOT NULL, baseVersion INTEGER NOT NULL, baseLastModified INTEGER NOT NULL, updatedBy TEXT, deviceUUID TEXT, retryCount INTEGER NOT NULL, lastError TEXT, originalCreatedAt INTEGER NOT NULL, failedAt INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `sync_outbox` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, entityUuid TEXT NOT NULL, entityType TEXT NOT NULL, operation TEXT NOT NULL, payload TEXT NOT NULL, baseVersion INTEGER NOT NULL, baseLastModified INTEGER NOT NULL, updatedBy TEXT, deviceUUID TEXT, createdAt INTEGER NOT NULL, retryCount INTEGER NOT NULL DEFAULT 0, lastError TEXT)",
            "CREATE TABLE IF NOT EXISTS `sync_status` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tableName TEXT NOT NULL, lastSyncTimestamp INTEGER, lastSyncCursor INTEGER, syncStatus TEXT NOT NULL DEFAULT 'IDLE', errorMessage TEXT, recordsSynced INTEGER NOT NULL DEFAULT 0, recordsPending INTEGER NOT NULL DEFAULT 0)",
            "CREATE INDEX IF NOT EXISTS `index_accounts_currency` ON accounts (currency)",
            "CREATE INDEX IF NOT EXISTS `index_accounts_cursor` ON accounts (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_accounts_entity` ON accounts (entityType, entityUuid)",
            "CREATE INDEX IF NOT EXISTS `index_accounts_organisation_id` ON accounts (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_accounts_uuid` ON accounts (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_accounts_currency` ON balance_accounts (currency)",
            "CREATE INDEX IF NOT EXISTS `index_balance_accounts_cursor` ON balance_accounts (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_balance_accounts_customer` ON balance_accounts (customerUuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_accounts_organisation_id` ON balance_accounts (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_balance_accounts_uuid` ON balance_accounts (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transaction_archives_account` ON balance_transaction_archives (balanceAccountUuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transaction_archives_archived_at` ON balance_transaction_archives (archivedAt)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transaction_archives_organisation_id` ON balance_transaction_archives (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transaction_archives_processed_at` ON balance_transaction_archives (originalProcessedAt)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_balance_transaction_archives_uuid` ON balance_transaction_archives (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transactions_account` ON balance_transactions (balanceAccountUuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transactions_cursor` ON balance_transactions (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transactions_organisation_id` ON balance_transactions (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transactions_processed_at` ON balance_transactions (processedAt)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transactions_receipt` ON balance_transactions (receiptUuid)",
            "CREATE INDEX IF NOT EXISTS `index_balance_transactions_reference` ON balance_transactions (referenceNumber)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_balance_transactions_uuid` ON balance_transactions (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_buyer_overrides_buyerTIN_organisationId` ON buyer_overrides (buyerTIN, organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_buyer_overrides_cursor` ON buyer_overrides (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_buyer_overrides_organisationId` ON buyer_overrides (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_cashiers_cursor` ON cashiers (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_cashiers_organisationId` ON cashiers (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_cashiers_uuid` ON cashiers (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_categories_cursor` ON categories (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_categories_organisationId` ON categories (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_categories_uuid` ON categories (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_credentials_cursor` ON credentials (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_credentials_customer` ON credentials (customerUuid)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_credentials_lookup` ON credentials (credentialType, credentialValue)",
            "CREATE INDEX IF NOT EXISTS `index_credentials_organisation_id` ON credentials (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_credentials_uuid` ON credentials (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_currencies_currencyCode` ON currencies (currencyCode)",
            "CREATE INDEX IF NOT EXISTS `index_currencies_cursor` ON currencies (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_currencies_organisationId` ON currencies (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_currencies_uuid` ON currencies (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_customers_cursor` ON customers (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_customers_email` ON customers (email)",
            "CREATE INDEX IF NOT EXISTS `index_customers_organisationId` ON customers (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_customers_phone` ON customers (phone)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_customers_uuid` ON customers (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_exchange_rates_currency_pair` ON exchange_rates (fromCurrency, toCurrency)",
            "CREATE INDEX IF NOT EXISTS `index_exchange_rates_cursor` ON exchange_rates (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_exchange_rates_deviceUuid` ON exchange_rates (deviceUuid)",
            "CREATE INDEX IF NOT EXISTS `index_exchange_rates_organisationId` ON exchange_rates (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_exchange_rates_uuid` ON exchange_rates (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_items_barcode` ON items (barcode)",
            "CREATE INDEX IF NOT EXISTS `index_items_cursor` ON items (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_items_deviceUuid` ON items (deviceUuid)",
            "CREATE INDEX IF NOT EXISTS `index_items_organisationId` ON items (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_items_sku` ON items (sku)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_items_uuid` ON items (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_journal_entries_account` ON journal_entries (accountUuid)",
            "CREATE INDEX IF NOT EXISTS `index_journal_entries_cursor` ON journal_entries (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_journal_entries_organisation_id` ON journal_entries (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_journal_entries_transaction` ON journal_entries (balanceTransactionUuid)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_journal_entries_uuid` ON journal_entries (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_order_activities_action` ON order_activities (action)",
            "CREATE INDEX IF NOT EXISTS `index_order_activities_cursor` ON order_activities (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_order_activities_orderUuid` ON order_activities (orderUuid)",
            "CREATE INDEX IF NOT EXISTS `index_order_activities_organisationId` ON order_activities (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_order_activities_timestamp` ON order_activities (timestamp)",
            "CREATE INDEX IF NOT EXISTS `index_order_activities_userId` ON order_activities (userId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_order_activities_uuid` ON order_activities (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_orders_cursor` ON orders (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_orders_organisationId` ON orders (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_orders_status` ON orders (status)",
            "CREATE INDEX IF NOT EXISTS `index_orders_tableName` ON orders (tableName)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_orders_uuid` ON orders (uuid)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_organization_settings_organisationId` ON organization_settings (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_purchase_receipts_cursor` ON purchase_receipts (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_purchase_receipts_organisationId` ON purchase_receipts (organisationId)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_purchase_receipts_uuid` ON purchase_receipts (uuid)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_purchase_receipts_vat_verification` ON purchase_receipts (vatNumber, verificationCode)",
            "CREATE INDEX IF NOT EXISTS `index_receipts_balance_account` ON receipts (balanceAccountUuid)",
            "CREATE INDEX IF NOT EXISTS `index_receipts_cashier` ON receipts (cashierUuid)",
            "CREATE INDEX IF NOT EXISTS `index_receipts_cursor` ON receipts (cursor)",
            "CREATE INDEX IF NOT EXISTS `index_receipts_customer` ON receipts (customerUuid)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_receipts_integrationUniqueKey` ON receipts (integrationUniqueKey)",
            "CREATE INDEX IF NOT EXISTS `index_receipts_organisationId` ON receipts (organisationId)",
            "CREATE INDEX IF NOT EXISTS `index_receipts_receiptGlobalNo` ON receipts (receiptGlobalNo)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_receipts_uuid` ON receipts (uuid)",
            "CREATE INDEX IF NOT EXISTS `index_conflict_entity_type` ON sync_conflicts (entityType)",
            "CREATE INDEX IF NOT EXISTS `index_conflict_entity_uuid` ON sync_conflicts (entityUuid)",
            "CREATE INDEX IF NOT EXISTS `index_conflict_notified` ON sync_conflicts (notified)",
            "CREATE INDEX IF NOT EXISTS `index_conflict_timestamp` ON sync_conflicts (timestamp)",
            "CREATE INDEX IF NOT EXISTS `index_dead_letter_entity_type` ON sync_dead_letter (entityType)",
            "CREATE INDEX IF NOT EXISTS `index_dead_letter_entity_uuid` ON sync_dead_letter (entityUuid)",
            "CREATE INDEX IF NOT EXISTS `index_outbox_created_at` ON sync_outbox (createdAt)",
            "CREATE INDEX IF NOT EXISTS `index_outbox_entity_type` ON sync_outbox (entityType)",
            "CREATE INDEX IF NOT EXISTS `index_outbox_entity_uuid` ON sync_outbox (entityUuid)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_status_tableName` ON sync_status (tableName)"
        )
    }
}
