/*
 * Applies one numbered block of SQLite schema and data changes to a Room-managed database, chosen
 * by an integer step rather than by the version pair handed to Room. The single migrate method
 * dispatches on that step and issues execSQL statements in a fixed order: creating tables and
 * indexes, adding columns, rewriting values, or rebuilding a table by creating a copy, moving rows
 * across, dropping the original and renaming the copy. Several rebuilds convert REAL money columns
 * to TEXT or tighten columns to NOT NULL, filling nulls during the copy. Each block expects the
 * tables and columns it reads to already exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room migration whose SQL is selected only by migrationStep; oldVersion and newVersion are just
 * forwarded to the Migration superclass, which Room uses to decide when to invoke it. Two
 * instances with the same version pair but different steps therefore run different SQL, and any
 * step can be registered for any version pair.
 */
class SchemaMigration(
    oldVersion: Int,
    newVersion: Int,
    private val migrationStep: Int
) : Migration(oldVersion, newVersion) {
    
    /**
     * Runs the statements of the selected block in the order written; an execSQL that fails throws
     * out of this method and the remaining statements of that block do not run. Nothing here
     * inspects the current schema first, so the caller must pair each step with a database whose
     * tables match what that block reads and creates.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each branch label is a distinct constant, so the order in which branches appear (12
        // listed before 13, for instance) has no effect on which one runs. Every integer from 0 to
        // 21 has its own branch; any other value, such as -1 or 22, falls to else.
        when (migrationStep) {
            21 -> {
                // LENGTH counts the characters of a text value, so a code of '01' is removed while
                // '0101' stays; rows whose hscode is NULL give a NULL length, fail the comparison
                // and are kept.
                database.execSQL("DELETE FROM hs_codes WHERE LENGTH(hscode) = 2")
            }
            20 -> {
                // Creates customers with uuid as its text primary key and buyer registration and
                // address columns, but no name or createdAt. There is no IF NOT EXISTS, so the
                // statement fails if a customers table already exists; version and lastModified
                // default to 1 and 0, so inserts that omit them still satisfy NOT NULL.
                database.execSQL("""
                    CREATE TABLE customers (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT NOT NULL,
                        buyerRegisterName TEXT,
                        buyerTradeName TEXT,
                        vatNumber TEXT,
                        buyerTIN TEXT,
                        phoneNo TEXT,
                        email TEXT,
                        province TEXT,
                        city TEXT,
                        street TEXT,
                        houseNo TEXT,
                        district TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0
                    )
                """)
                // uuid is already unique as the primary key; this adds an explicitly named unique
                // index on the same column. SQLite index names are global across the whole
                // database, so this CREATE fails if any index called index_customers_uuid already
                // exists.
                database.execSQL("CREATE UNIQUE INDEX index_customers_uuid ON customers (uuid)")
                // The secondary indexes on organisationId, buyerTIN, buyerRegisterName and cursor
                // are none of them unique, so several customers may share an organisation, a TIN
                // or a register name.
                database.execSQL("CREATE INDEX index_customers_organisationId ON customers (organisationId)")
                database.execSQL("CREATE INDEX index_customers_buyerTIN ON customers (buyerTIN)")
                database.execSQL("CREATE INDEX index_customers_buyerRegisterName ON customers (buyerRegisterName)")
                // cursor is nullable, so rows inserted without a cursor are accepted and sit
                // together under NULL in this index.
                database.execSQL("CREATE INDEX index_customers_cursor ON customers (cursor)")
            }
            // Creates exchange_rates with rate stored as REAL and no rateType, label, isActive,
            // notes or priority columns; step 0 adds those, and step 6's rebuild reads them.
            // version and lastModified are NOT NULL with no default, so every insert into this
            // table must supply both.
            19 -> {
                // Create exchange_rates table for currency conversion
                database.execSQL("""
                    CREATE TABLE exchange_rates (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        deviceUuid TEXT,
                        fromCurrency TEXT NOT NULL,
                        toCurrency TEXT NOT NULL,
                        rate REAL NOT NULL,
                        effectiveFrom INTEGER,
                        effectiveTo INTEGER,
                        createdAt INTEGER,
                        updatedAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT
                    )
                """)
                // Unique index on the primary-key column; because index names are global, this
                // CREATE fails if index_exchange_rates_uuid already exists, as it does once step 6
                // has rebuilt the table.
                database.execSQL("CREATE UNIQUE INDEX index_exchange_rates_uuid ON exchange_rates (uuid)")
                database.execSQL("CREATE INDEX index_exchange_rates_organisationId ON exchange_rates (organisationId)")
                // deviceUuid is nullable here; rows without a device value are still stored in
                // this index under NULL.
                database.execSQL("CREATE INDEX index_exchange_rates_deviceUuid ON exchange_rates (deviceUuid)")
                // A composite index on (fromCurrency, toCurrency) serves lookups on fromCurrency
                // alone or on the exact pair, because SQLite can use the leftmost columns of a
                // multi-column index; a lookup on toCurrency alone cannot use it.
                database.execSQL("CREATE INDEX index_exchange_rates_currency_pair ON exchange_rates (fromCurrency, toCurrency)")
                database.execSQL("CREATE INDEX index_exchange_rates_cursor ON exchange_rates (cursor)")
            }
            // ADD COLUMN appends deviceUuid and prices as nullable columns, so existing item rows
            // read NULL in both. SQLite rejects ADD COLUMN for a name the table already has, so
            // this block fails on an items table that already holds either column.
            18 -> {
                // Add deviceUuid and prices columns to items table
                database.execSQL("ALTER TABLE items ADD COLUMN deviceUuid TEXT")
                // prices added here is nullable; step 1's rebuild copies it with COALESCE(prices,
                // '[]'), so any NULL left by this column becomes '[]' there.
                database.execSQL("ALTER TABLE items ADD COLUMN prices TEXT")
                // Unlike the ALTERs above, the index uses IF NOT EXISTS and is skipped when
                // already present.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_items_deviceUuid ON items (deviceUuid)")
            }
            // Creates categories with color NOT NULL DEFAULT 'GREY': an insert that omits color
            // stores 'GREY', but one that passes NULL explicitly is rejected. There is no IF NOT
            // EXISTS, so the block fails if the table exists.
            17 -> {
                // Create categories table
                database.execSQL("""
                    CREATE TABLE categories (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        name TEXT NOT NULL,
                        color TEXT NOT NULL DEFAULT 'GREY',
                        createdAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0,
                        updatedBy TEXT
                    )
                """)
                // This uuid index is not unique (uuid is already unique as primary key); step 1
                // rebuilds the table and creates an index of the same name as UNIQUE, which only
                // works because dropping the old table also drops this index.
                database.execSQL("CREATE INDEX index_categories_uuid ON categories (uuid)")
                database.execSQL("CREATE INDEX index_categories_organisationId ON categories (organisationId)")
                // cursor is nullable, so uncursored categories are still accepted and indexed
                // under NULL.
                database.execSQL("CREATE INDEX index_categories_cursor ON categories (cursor)")
            }
            // Rewrites existing outbox rows in place: with rows holding 'INSERT', 'UPDATE' and
            // 'DELETE', the first two become 'UPSERT' and 'DELETE' is untouched. The comparison
            // uses the default binary collation, so lowercase 'insert' would not match. A second
            // run finds no INSERT or UPDATE rows left from the first.
            16 -> {
                // Map INSERT/UPDATE outbox operations to UPSERT
                database.execSQL("UPDATE sync_outbox SET operation = 'UPSERT' WHERE operation = 'INSERT' OR operation = 'UPDATE'")
            }
            // The old non-unique index must be removed first because index names are global and
            // the following CREATE has no IF NOT EXISTS; IF EXISTS on the drop lets the block run
            // when the index is absent.
            15 -> {
                // Replace the index on sync_status.tableName with a unique one
                database.execSQL("DROP INDEX IF EXISTS index_sync_status_tableName")
                // Building the unique index fails if sync_status already holds two rows with the
                // same tableName, for example two rows for 'items'; afterwards each tableName can
                // appear in at most one row.
                database.execSQL("CREATE UNIQUE INDEX index_sync_status_tableName ON sync_status (tableName)")
            }
            // Creates the outbox and conflict tables and their indexes. Neither CREATE TABLE uses
            // IF NOT EXISTS, so an existing sync_outbox stops the block before sync_conflicts is
            // created. AUTOINCREMENT on id means SQLite never reuses an id, even after the highest
            // row is deleted, so ids rise in insertion order; retryCount and notified start at 0
            // when omitted.
            14 -> {
                // Add outbox table
                database.execSQL("""
                    CREATE TABLE sync_outbox (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        entityUuid TEXT NOT NULL,
                        entityType TEXT NOT NULL,
                        operation TEXT NOT NULL,
                        payload TEXT NOT NULL,
                        baseVersion INTEGER NOT NULL,
                        baseLastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        deviceUUID TEXT,
                        createdAt INTEGER NOT NULL,
                        retryCount INTEGER NOT NULL DEFAULT 0,
                        lastError TEXT
                    )
                """)

                // Add sync conflicts table
                database.execSQL("""
                    CREATE TABLE sync_conflicts (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        entityUuid TEXT NOT NULL,
                        entityType TEXT NOT NULL,
                        localVersion INTEGER NOT NULL,
                        remoteVersion INTEGER NOT NULL,
                        resolution TEXT NOT NULL,
                        timestamp INTEGER NOT NULL,
                        description TEXT,
                        notified INTEGER NOT NULL DEFAULT 0,
                        deviceUUID TEXT
                    )
                """)

                // Indexes for outbox
                database.execSQL("CREATE INDEX index_outbox_entity_uuid ON sync_outbox (entityUuid)")
                // entityUuid, entityType and createdAt each get their own single-column index
                // rather than one composite index.
                database.execSQL("CREATE INDEX index_outbox_entity_type ON sync_outbox (entityType)")
                // An index on createdAt lets outbox rows be read in creation order without a
                // separate sort.
                database.execSQL("CREATE INDEX index_outbox_created_at ON sync_outbox (createdAt)")

                // Indexes for conflicts
                database.execSQL("CREATE INDEX index_conflict_entity_uuid ON sync_conflicts (entityUuid)")
                // The conflict indexes mirror the outbox ones and add timestamp and notified, so
                // conflicts can be filtered by the notified flag or ordered by time.
                database.execSQL("CREATE INDEX index_conflict_entity_type ON sync_conflicts (entityType)")
                database.execSQL("CREATE INDEX index_conflict_timestamp ON sync_conflicts (timestamp)")
                database.execSQL("CREATE INDEX index_conflict_notified ON sync_conflicts (notified)")
            }
            // Creates the dead-letter table with IF NOT EXISTS, so the block succeeds even if it
            // already exists. Its columns repeat the outbox layout without createdAt, adding
            // originalCreatedAt and failedAt; retryCount here has no default and is NOT NULL, so
            // inserts must set it. trimIndent only strips common leading whitespace from the SQL
            // text.
            12 -> {
                // Create dead-letter table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS sync_dead_letter (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        entityUuid TEXT NOT NULL,
                        entityType TEXT NOT NULL,
                        operation TEXT NOT NULL,
                        payload TEXT NOT NULL,
                        baseVersion INTEGER NOT NULL,
                        baseLastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        deviceUUID TEXT,
                        retryCount INTEGER NOT NULL,
                        lastError TEXT,
                        originalCreatedAt INTEGER NOT NULL,
                        failedAt INTEGER NOT NULL
                    )
                """.trimIndent())

                // Both indexes also use IF NOT EXISTS, so this whole step can be repeated without
                // error.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_dead_letter_entity_uuid ON sync_dead_letter (entityUuid)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_dead_letter_entity_type ON sync_dead_letter (entityType)")
            }
            // Adds a nullable updatedBy column to four tables in turn; existing rows read NULL. If
            // one of the tables already has updatedBy, that ALTER throws and the ones after it in
            // this block do not run.
            13 -> {
                // Add updatedBy to synced tables
                database.execSQL("ALTER TABLE receipts ADD COLUMN updatedBy TEXT")
                database.execSQL("ALTER TABLE purchase_receipts ADD COLUMN updatedBy TEXT")
                database.execSQL("ALTER TABLE items ADD COLUMN updatedBy TEXT")
                // buyer_overrides must already exist, as step 10 creates it.
                database.execSQL("ALTER TABLE buyer_overrides ADD COLUMN updatedBy TEXT")
            }
            // Create product HS code mapping table if missing
            11 -> {
                // The primary key is the pair (integrationSource, productId), so one productId may
                // appear once per integration source; hsCode is the only nullable value column, so
                // a mapping row can be stored with hsCode NULL. IF NOT EXISTS leaves an existing
                // table untouched even if its columns differ from these.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS product_hs_code_mappings (
                        integrationSource TEXT NOT NULL,
                        productId TEXT NOT NULL,
                        productName TEXT NOT NULL,
                        productCode TEXT NOT NULL,
                        hsCode TEXT,
                        updatedAt INTEGER NOT NULL,
                        PRIMARY KEY (integrationSource, productId)
                    )
                """.trimIndent())
            }
            // Extends receipts and purchase_receipts with sync columns, then creates items (with
            // REAL money columns and no prices or pricingMode), buyer_overrides, sync_status and
            // cursor_sequence. SQLite only adds a NOT NULL column when it has a non-null default,
            // which is why version and lastModified carry DEFAULT 1 and DEFAULT 0; every existing
            // receipt then reads version 1 and lastModified 0.
            10 -> {
                // Receipts table
                database.execSQL("ALTER TABLE receipts ADD COLUMN organisationId TEXT")
                database.execSQL("ALTER TABLE receipts ADD COLUMN deviceUUID TEXT")
                // cursor has no default, so receipts that existed before this step read NULL until
                // something assigns one.
                database.execSQL("ALTER TABLE receipts ADD COLUMN cursor INTEGER")
                database.execSQL("ALTER TABLE receipts ADD COLUMN version INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE receipts ADD COLUMN lastModified INTEGER NOT NULL DEFAULT 0")

                // Purchase receipts table
                database.execSQL("ALTER TABLE purchase_receipts ADD COLUMN organisationId TEXT")
                // purchase_receipts receives the same five columns with the same defaults as
                // receipts.
                database.execSQL("ALTER TABLE purchase_receipts ADD COLUMN deviceUUID TEXT")
                database.execSQL("ALTER TABLE purchase_receipts ADD COLUMN cursor INTEGER")
                database.execSQL("ALTER TABLE purchase_receipts ADD COLUMN version INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE purchase_receipts ADD COLUMN lastModified INTEGER NOT NULL DEFAULT 0")

                // Items table
                database.execSQL("""
                    CREATE TABLE items (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        variantId TEXT,
                        itemId TEXT,
                        organisationId TEXT,
                        receiptLineType TEXT,
                        receiptLineHSCode TEXT,
                        receiptLineName TEXT NOT NULL,
                        receiptLinePrice REAL,
                        taxCode TEXT,
                        taxPercent REAL,
                        taxId INTEGER,
                        handle TEXT,
                        description TEXT,
                        referenceId TEXT,
                        categoryId TEXT,
                        trackStock INTEGER NOT NULL DEFAULT 0,
                        soldByWeight INTEGER NOT NULL DEFAULT 0,
                        isComposite INTEGER NOT NULL DEFAULT 0,
                        useProduction INTEGER NOT NULL DEFAULT 0,
                        componentsJson TEXT,
                        primarySupplierId TEXT,
                        taxIdsJson TEXT,
                        modifiersIdsJson TEXT,
                        form TEXT,
                        color TEXT,
                        imageUrl TEXT,
                        option1Name TEXT,
                        option2Name TEXT,
                        option3Name TEXT,
                        option1Value TEXT,
                        option2Value TEXT,
                        option3Value TEXT,
                        sku TEXT,
                        referenceVariantId TEXT,
                        barcode TEXT,
                        cost REAL,
                        purchaseCost REAL,
                        defaultPricingType TEXT,
                        defaultPrice REAL,
                        storesJson TEXT,
                        createdAt INTEGER,
                        updatedAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0
                    )
                """)

                // Buyer overrides table
                database.execSQL("""
                    CREATE TABLE buyer_overrides (
                        id TEXT PRIMARY KEY NOT NULL,
                        buyerTIN TEXT NOT NULL,
                        organisationId TEXT NOT NULL,
                        buyerRegisterName TEXT,
                        buyerTradeName TEXT,
                        vatNumber TEXT,
                        phoneNo TEXT,
                        email TEXT,
                        province TEXT,
                        city TEXT,
                        street TEXT,
                        houseNo TEXT,
                        district TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0
                    )
                """)

                // Sync status table
                database.execSQL("""
                    CREATE TABLE sync_status (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        tableName TEXT NOT NULL,
                        lastSyncTimestamp INTEGER,
                        lastSyncCursor INTEGER,
                        syncStatus TEXT NOT NULL DEFAULT 'IDLE',
                        errorMessage TEXT,
                        recordsSynced INTEGER NOT NULL DEFAULT 0,
                        recordsPending INTEGER NOT NULL DEFAULT 0
                    )
                """)

                // Cursor sequence table
                database.execSQL("""
                    CREATE TABLE cursor_sequence (
                        tableName TEXT PRIMARY KEY NOT NULL,
                        nextCursor INTEGER NOT NULL DEFAULT 1
                    )
                """)

                // Indexes
                database.execSQL("CREATE INDEX index_receipts_organisationId ON receipts (organisationId)")
                // Indexes come after all the CREATE TABLE statements because CREATE INDEX on a
                // table that does not exist yet fails. None of them uses IF NOT EXISTS.
                // cursor_sequence gets no extra index since its tableName primary key already
                // provides one, which also limits it to one row per table name.
                database.execSQL("CREATE INDEX index_receipts_cursor ON receipts (cursor)")
                database.execSQL("CREATE INDEX index_purchase_receipts_organisationId ON purchase_receipts (organisationId)")
                database.execSQL("CREATE INDEX index_purchase_receipts_cursor ON purchase_receipts (cursor)")
                // index_items_uuid is non-unique here; steps 1 and 6 recreate an index of this
                // name as UNIQUE after rebuilding items.
                database.execSQL("CREATE INDEX index_items_uuid ON items (uuid)")
                database.execSQL("CREATE INDEX index_items_organisationId ON items (organisationId)")
                // barcode and sku are indexed but not unique, so two items may carry the same
                // barcode or sku.
                database.execSQL("CREATE INDEX index_items_barcode ON items (barcode)")
                database.execSQL("CREATE INDEX index_items_sku ON items (sku)")
                database.execSQL("CREATE INDEX index_items_cursor ON items (cursor)")
                // The composite (buyerTIN, organisationId) index also serves lookups by buyerTIN
                // alone through its leftmost column, while lookups by organisationId alone rely on
                // the separate organisationId index.
                database.execSQL("CREATE INDEX index_buyer_overrides_buyerTIN_organisationId ON buyer_overrides (buyerTIN, organisationId)")
                database.execSQL("CREATE INDEX index_buyer_overrides_organisationId ON buyer_overrides (organisationId)")
                database.execSQL("CREATE INDEX index_buyer_overrides_cursor ON buyer_overrides (cursor)")
                // Non-unique at this point, so sync_status may hold several rows per tableName
                // until step 15 replaces this with a unique index of the same name.
                database.execSQL("CREATE INDEX index_sync_status_tableName ON sync_status (tableName)")
            }
            // The DEFAULT is what allows ADD COLUMN to accept a NOT NULL column, and it gives
            // every existing cashier the role 'CASHIER'. The cashiers table from step 8 must exist
            // first, or the ALTER fails.
            9 -> {
                // Add role column to cashiers
                database.execSQL("ALTER TABLE cashiers ADD COLUMN role TEXT NOT NULL DEFAULT 'CASHIER'")
            }
            // Creates cashiers if missing, then links receipts to a cashier by uuid and by a
            // stored copy of the name. The table and its indexes use IF NOT EXISTS, but the two
            // receipts ALTERs do not, so a repeated run gets past the table and throws on the
            // already present cashierUuid column.
            8 -> {
                // Add cashiers table and cashier fields to receipts
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS cashiers (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        organisationId TEXT,
                        name TEXT NOT NULL,
                        pinHash TEXT NOT NULL,
                        isActive INTEGER NOT NULL DEFAULT 1,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT
                    )
                """)
                // uuid is made unique through this index rather than a column constraint, while id
                // stays the AUTOINCREMENT row key; an existing cashiers table with a duplicate
                // uuid makes this index creation fail.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_cashiers_uuid ON cashiers (uuid)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_cashiers_organisationId ON cashiers (organisationId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_cashiers_cursor ON cashiers (cursor)")

                // Add cashier linkage to receipts
                database.execSQL("ALTER TABLE receipts ADD COLUMN cashierUuid TEXT")
                // Both new receipt columns are nullable with no default, so receipts written
                // before this step read NULL for cashierUuid and cashierName.
                database.execSQL("ALTER TABLE receipts ADD COLUMN cashierName TEXT")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_receipts_cashier ON receipts (cashierUuid)")
            }
            // Creates the archive table for balance transactions with amount as TEXT from the
            // start, whereas step 3 creates balance_transactions with a REAL amount.
            // originalProcessedAt, originalCreatedAt and archivedAt are separate NOT NULL
            // timestamps, so every archive insert must supply all three.
            7 -> {
                // Archived balance transactions
                database.execSQL("""
                    CREATE TABLE balance_transaction_archives (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        transactionType TEXT NOT NULL,
                        balanceAccountUuid TEXT NOT NULL,
                        amount TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        referenceNumber TEXT,
                        receiptUuid TEXT,
                        description TEXT,
                        originalProcessedAt INTEGER NOT NULL,
                        archivedAt INTEGER NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        updatedBy TEXT,
                        originalCreatedAt INTEGER NOT NULL
                    )
                """)
                // uuid uniqueness is enforced only by this index, as the column itself is declared
                // without UNIQUE; a second archive row with an existing uuid is rejected.
                database.execSQL("CREATE UNIQUE INDEX index_balance_transaction_archives_uuid ON balance_transaction_archives (uuid)")
                database.execSQL("CREATE INDEX index_balance_transaction_archives_account ON balance_transaction_archives (balanceAccountUuid)")
                // Separate indexes on originalProcessedAt and archivedAt let either timestamp be
                // range-scanned or ordered on its own.
                database.execSQL("CREATE INDEX index_balance_transaction_archives_processed_at ON balance_transaction_archives (originalProcessedAt)")
                database.execSQL("CREATE INDEX index_balance_transaction_archives_archived_at ON balance_transaction_archives (archivedAt)")
                database.execSQL("CREATE INDEX index_balance_transaction_archives_organisation_id ON balance_transaction_archives (organisationId)")
            }
            // Converts stored money values from REAL to TEXT in nine tables. Each conversion
            // follows one sequence: create a _new table, INSERT ... SELECT with CAST, DROP the old
            // table, RENAME the new one, then recreate the indexes. Dropping the old table also
            // drops its indexes, which frees their names for the CREATE INDEX statements that
            // follow; creating them before the drop would fail on duplicate names.
            6 -> {
                // Recreate items table with TEXT-based money types
                database.execSQL("""
                    CREATE TABLE items_new (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        deviceUuid TEXT,
                        variantId TEXT,
                        itemId TEXT,
                        receiptLineType TEXT,
                        receiptLineHSCode TEXT,
                        receiptLineName TEXT NOT NULL,
                        receiptLinePrice TEXT,
                        taxCode TEXT,
                        taxPercent TEXT NOT NULL,
                        taxId INTEGER,
                        handle TEXT,
                        description TEXT,
                        referenceId TEXT,
                        categoryId TEXT,
                        trackStock INTEGER NOT NULL DEFAULT 0,
                        soldByWeight INTEGER NOT NULL DEFAULT 0,
                        isComposite INTEGER NOT NULL DEFAULT 0,
                        useProduction INTEGER NOT NULL DEFAULT 0,
                        componentsJson TEXT,
                        primarySupplierId TEXT,
                        taxIdsJson TEXT,
                        modifiersIdsJson TEXT,
                        form TEXT,
                        color TEXT,
                        imageUrl TEXT,
                        option1Name TEXT,
                        option2Name TEXT,
                        option3Name TEXT,
                        option1Value TEXT,
                        option2Value TEXT,
                        option3Value TEXT,
                        sku TEXT,
                        referenceVariantId TEXT,
                        barcode TEXT,
                        cost TEXT,
                        purchaseCost TEXT,
                        defaultPricingType TEXT,
                        defaultPrice TEXT,
                        prices TEXT NOT NULL,
                        pricingMode TEXT NOT NULL,
                        storesJson TEXT,
                        createdAt INTEGER,
                        updatedAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0,
                        updatedBy TEXT
                    )
                """)

                // Copy data (convert REAL values to TEXT using CAST)
                database.execSQL("""
                    INSERT INTO items_new (
                        uuid, organisationId, deviceUuid, variantId, itemId, receiptLineType, receiptLineHSCode,
                        receiptLineName, receiptLinePrice, taxCode, taxPercent, taxId,
                        handle, description, referenceId, categoryId,
                        trackStock, soldByWeight, isComposite, useProduction,
                        componentsJson, primarySupplierId, taxIdsJson, modifiersIdsJson,
                        form, color, imageUrl,
                        option1Name, option2Name, option3Name,
                        option1Value, option2Value, option3Value,
                        sku, referenceVariantId, barcode,
                        cost, purchaseCost, defaultPricingType, defaultPrice,
                        prices, pricingMode,
                        storesJson,
                        createdAt, updatedAt, deletedAt,
                        cursor, version, lastModified, updatedBy
                    )
                    SELECT 
                        uuid, organisationId, deviceUuid, variantId, itemId, receiptLineType, receiptLineHSCode,
                        receiptLineName, 
                        CASE WHEN receiptLinePrice IS NULL THEN NULL ELSE CAST(receiptLinePrice AS TEXT) END,
                        taxCode, 
                        COALESCE(CAST(taxPercent AS TEXT), '0'),
                        taxId,
                        handle, description, referenceId, categoryId,
                        trackStock, soldByWeight, isComposite, useProduction,
                        componentsJson, primarySupplierId, taxIdsJson, modifiersIdsJson,
                        form, color, imageUrl,
                        option1Name, option2Name, option3Name,
                        option1Value, option2Value, option3Value,
                        sku, referenceVariantId, barcode,
                        CASE WHEN cost IS NULL THEN NULL ELSE CAST(cost AS TEXT) END,
                        CASE WHEN purchaseCost IS NULL THEN NULL ELSE CAST(purchaseCost AS TEXT) END,
                        defaultPricingType,
                        CASE WHEN defaultPrice IS NULL THEN NULL ELSE CAST(defaultPrice AS TEXT) END,
                        prices, pricingMode,
                        storesJson,
                        createdAt, updatedAt, deletedAt,
                        cursor, version, lastModified, updatedBy
                    FROM items
                """)

                // Swap tables and recreate indexes
                database.execSQL("DROP TABLE items")
                // In the copy above, a NULL price or cost stays NULL through its CASE, a REAL such
                // as 12.5 becomes the text '12.5', and a NULL taxPercent becomes '0' because the
                // new column is NOT NULL. prices and pricingMode go unchanged into NOT NULL
                // columns, so a NULL in either makes the INSERT throw before the drop is reached.
                // The SELECT also names deviceUuid and updatedBy, which the old items table must
                // already have.
                database.execSQL("ALTER TABLE items_new RENAME TO items")
                // Recreated as UNIQUE; the copy cannot violate it because uuid is also the primary
                // key of the new table.
                database.execSQL("CREATE UNIQUE INDEX index_items_uuid ON items (uuid)")
                database.execSQL("CREATE INDEX index_items_organisationId ON items (organisationId)")
                // deviceUuid and the other four indexes restore what the dropped table had, under
                // the same names.
                database.execSQL("CREATE INDEX index_items_deviceUuid ON items (deviceUuid)")
                database.execSQL("CREATE INDEX index_items_barcode ON items (barcode)")
                database.execSQL("CREATE INDEX index_items_sku ON items (sku)")
                database.execSQL("CREATE INDEX index_items_cursor ON items (cursor)")

                // Recreate exchange_rates table with TEXT rate
                database.execSQL("""
                    CREATE TABLE exchange_rates_new (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        deviceUuid TEXT,
                        fromCurrency TEXT NOT NULL,
                        toCurrency TEXT NOT NULL,
                        rate TEXT NOT NULL,
                        effectiveFrom INTEGER,
                        effectiveTo INTEGER,
                        rateType TEXT NOT NULL DEFAULT 'CUSTOM',
                        label TEXT,
                        isActive INTEGER NOT NULL DEFAULT 1,
                        notes TEXT,
                        priority INTEGER NOT NULL DEFAULT 0,
                        createdAt INTEGER,
                        updatedAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT
                    )
                """)

                // rate is NOT NULL in the source, so a plain CAST suffices; 1.5 is stored as
                // '1.5'. The SELECT names rateType, label, isActive, notes and priority, so
                // exchange_rates must already have those columns from step 0, or the statement
                // fails with no such column and the old table stays as it was.
                database.execSQL("""
                    INSERT INTO exchange_rates_new (
                        uuid, organisationId, deviceUuid, fromCurrency, toCurrency, rate,
                        effectiveFrom, effectiveTo, rateType, label, isActive, notes, priority,
                        createdAt, updatedAt, deletedAt, cursor, version, lastModified, updatedBy
                    )
                    SELECT 
                        uuid, organisationId, deviceUuid, fromCurrency, toCurrency, CAST(rate AS TEXT),
                        effectiveFrom, effectiveTo, rateType, label, isActive, notes, priority,
                        createdAt, updatedAt, deletedAt, cursor, version, lastModified, updatedBy
                    FROM exchange_rates
                """)

                // Dropping exchange_rates removes its five indexes with it; the same five names
                // are created again on the renamed table.
                database.execSQL("DROP TABLE exchange_rates")
                database.execSQL("ALTER TABLE exchange_rates_new RENAME TO exchange_rates")
                database.execSQL("CREATE UNIQUE INDEX index_exchange_rates_uuid ON exchange_rates (uuid)")
                database.execSQL("CREATE INDEX index_exchange_rates_organisationId ON exchange_rates (organisationId)")
                database.execSQL("CREATE INDEX index_exchange_rates_deviceUuid ON exchange_rates (deviceUuid)")
                database.execSQL("CREATE INDEX index_exchange_rates_currency_pair ON exchange_rates (fromCurrency, toCurrency)")
                database.execSQL("CREATE INDEX index_exchange_rates_cursor ON exchange_rates (cursor)")

                // Recreate receipts table with TEXT total (keep the rest as-is)
                database.execSQL("""
                    CREATE TABLE receipts_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        integrationUniqueKey TEXT,
                        integrationSource TEXT,
                        externalId TEXT,
                        storeId TEXT,
                        receiptType TEXT NOT NULL,
                        receiptCurrency TEXT NOT NULL,
                        receiptCounter INTEGER NOT NULL,
                        receiptGlobalNo INTEGER NOT NULL,
                        invoiceNo TEXT NOT NULL,
                        receiptDate INTEGER NOT NULL,
                        receiptLinesTaxInclusive INTEGER NOT NULL,
                        receiptTotal TEXT NOT NULL,
                        receiptPrintForm TEXT,
                        receiptNotes TEXT,
                        originalReceiptGlobalNo INTEGER,
                        buyerDataJson TEXT,
                        creditDebitNoteJson TEXT,
                        receiptLinesJson TEXT NOT NULL,
                        receiptTaxesJson TEXT NOT NULL,
                        receiptPaymentsJson TEXT NOT NULL,
                        receiptDeviceSignatureJson TEXT NOT NULL,
                        fiscalDayNo INTEGER NOT NULL,
                        validationErrorsJson TEXT NOT NULL,
                        status TEXT NOT NULL,
                        serverReceiptId INTEGER,
                        submissionDate INTEGER,
                        serverDate INTEGER,
                        errorMessage TEXT,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        customerUuid TEXT,
                        balanceAccountUuid TEXT,
                        proformaNumber TEXT,
                        unknownStatusPayload TEXT,
                        unknownResolvedAt INTEGER,
                        unknownResolution TEXT,
                        prinezoValidationErrors TEXT,
                        vatInclusionMethod TEXT
                    )
                """)

                // Only receiptTotal is converted, with a plain CAST since it is NOT NULL in both
                // tables; every other column, including id, is copied unchanged, so rows keep
                // their ids. The SELECT names customerUuid and balanceAccountUuid from step 3 and
                // the six columns from step 5, which must already exist on receipts. receipts_new
                // declares only the columns listed, so any other column on the old table is not
                // carried over.
                database.execSQL("""
                    INSERT INTO receipts_new (
                        id, uuid, integrationUniqueKey, integrationSource, externalId, storeId,
                        receiptType, receiptCurrency, receiptCounter, receiptGlobalNo, invoiceNo,
                        receiptDate, receiptLinesTaxInclusive, receiptTotal, receiptPrintForm, receiptNotes,
                        originalReceiptGlobalNo, buyerDataJson, creditDebitNoteJson, receiptLinesJson,
                        receiptTaxesJson, receiptPaymentsJson, receiptDeviceSignatureJson, fiscalDayNo,
                        validationErrorsJson, status, serverReceiptId, submissionDate, serverDate,
                        errorMessage, organisationId, deviceUUID, cursor, version, lastModified, updatedBy,
                        customerUuid, balanceAccountUuid, proformaNumber, unknownStatusPayload,
                        unknownResolvedAt, unknownResolution, prinezoValidationErrors, vatInclusionMethod
                    )
                    SELECT 
                        id, uuid, integrationUniqueKey, integrationSource, externalId, storeId,
                        receiptType, receiptCurrency, receiptCounter, receiptGlobalNo, invoiceNo,
                        receiptDate, receiptLinesTaxInclusive, CAST(receiptTotal AS TEXT), receiptPrintForm, receiptNotes,
                        originalReceiptGlobalNo, buyerDataJson, creditDebitNoteJson, receiptLinesJson,
                        receiptTaxesJson, receiptPaymentsJson, receiptDeviceSignatureJson, fiscalDayNo,
                        validationErrorsJson, status, serverReceiptId, submissionDate, serverDate,
                        errorMessage, organisationId, deviceUUID, cursor, version, lastModified, updatedBy,
                        customerUuid, balanceAccountUuid, proformaNumber, unknownStatusPayload,
                        unknownResolvedAt, unknownResolution, prinezoValidationErrors, vatInclusionMethod
                    FROM receipts
                """)

                // receipts is dropped only after the copy succeeded, since a failed INSERT throws
                // before this statement runs.
                database.execSQL("DROP TABLE receipts")
                database.execSQL("ALTER TABLE receipts_new RENAME TO receipts")
                // integrationUniqueKey is nullable, and SQLite treats each NULL as distinct in a
                // unique index, so many receipts without a key can coexist while two equal
                // non-null keys are rejected.
                database.execSQL("CREATE UNIQUE INDEX index_receipts_integrationUniqueKey ON receipts (integrationUniqueKey)")
                database.execSQL("CREATE INDEX index_receipts_receiptGlobalNo ON receipts (receiptGlobalNo)")
                // uuid is declared NOT NULL without UNIQUE in receipts_new, so this index is what
                // keeps receipt uuids unique.
                database.execSQL("CREATE UNIQUE INDEX index_receipts_uuid ON receipts (uuid)")
                database.execSQL("CREATE INDEX index_receipts_organisationId ON receipts (organisationId)")
                database.execSQL("CREATE INDEX index_receipts_cursor ON receipts (cursor)")
                // The customerUuid and balanceAccountUuid indexes, first created in step 3, are
                // restored here because the drop removed them.
                database.execSQL("CREATE INDEX index_receipts_customer ON receipts (customerUuid)")
                database.execSQL("CREATE INDEX index_receipts_balance_account ON receipts (balanceAccountUuid)")

                // Recreate purchase_receipts table with TEXT amounts
                database.execSQL("""
                    CREATE TABLE purchase_receipts_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL,
                        businessName TEXT NOT NULL,
                        tin TEXT NOT NULL,
                        vatNumber TEXT NOT NULL,
                        businessDescription TEXT NOT NULL,
                        address TEXT NOT NULL,
                        email TEXT NOT NULL,
                        phone TEXT NOT NULL,
                        invoiceNumber TEXT NOT NULL,
                        fiscalDayNumber TEXT NOT NULL,
                        customerReference TEXT NOT NULL,
                        deviceSerialNumber TEXT NOT NULL,
                        deviceId TEXT NOT NULL,
                        date INTEGER NOT NULL,
                        itemsJson TEXT NOT NULL,
                        totalUsd TEXT NOT NULL,
                        currency TEXT NOT NULL DEFAULT 'USD',
                        paymentMethod TEXT NOT NULL,
                        paymentAmount TEXT NOT NULL,
                        numberOfItems INTEGER NOT NULL,
                        netAmount TEXT NOT NULL,
                        vatAmount TEXT NOT NULL,
                        vatPercentage TEXT NOT NULL,
                        grossAmount TEXT NOT NULL,
                        qrCodeUrl TEXT NOT NULL,
                        verificationCode TEXT NOT NULL,
                        verificationUrl TEXT NOT NULL,
                        validationId TEXT,
                        validationSecurityCode TEXT,
                        status TEXT NOT NULL,
                        scannedAt INTEGER NOT NULL,
                        approvedAt INTEGER,
                        originalUrl TEXT NOT NULL,
                        category TEXT NOT NULL DEFAULT '',
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT
                    )
                """)

                // Six amount columns (totalUsd, paymentAmount, netAmount, vatAmount,
                // vatPercentage, grossAmount) are converted with plain CAST because each is NOT
                // NULL in both tables; for example a netAmount of 100.0 and vatAmount of 15.0
                // become '100.0' and '15.0'. id is copied, so purchase receipts keep their ids.
                database.execSQL("""
                    INSERT INTO purchase_receipts_new (
                        id, uuid, businessName, tin, vatNumber, businessDescription, address, email, phone,
                        invoiceNumber, fiscalDayNumber, customerReference, deviceSerialNumber, deviceId, date,
                        itemsJson, totalUsd, currency, paymentMethod, paymentAmount, numberOfItems,
                        netAmount, vatAmount, vatPercentage, grossAmount, qrCodeUrl, verificationCode,
                        verificationUrl, validationId, validationSecurityCode, status, scannedAt, approvedAt,
                        originalUrl, category, organisationId, deviceUUID, cursor, version, lastModified, updatedBy
                    )
                    SELECT 
                        id, uuid, businessName, tin, vatNumber, businessDescription, address, email, phone,
                        invoiceNumber, fiscalDayNumber, customerReference, deviceSerialNumber, deviceId, date,
                        itemsJson, CAST(totalUsd AS TEXT), currency, paymentMethod, CAST(paymentAmount AS TEXT), numberOfItems,
                        CAST(netAmount AS TEXT), CAST(vatAmount AS TEXT), CAST(vatPercentage AS TEXT), CAST(grossAmount AS TEXT),
                        qrCodeUrl, verificationCode, verificationUrl, validationId, validationSecurityCode, status,
                        scannedAt, approvedAt, originalUrl, category, organisationId, deviceUUID, cursor, version, lastModified, updatedBy
                    FROM purchase_receipts
                """)

                database.execSQL("DROP TABLE purchase_receipts")
                database.execSQL("ALTER TABLE purchase_receipts_new RENAME TO purchase_receipts")
                // This unique index rejects two purchase receipts with the same (vatNumber,
                // verificationCode) pair; if the copied rows already contain such a pair, the
                // CREATE fails and migrate throws.
                database.execSQL("CREATE UNIQUE INDEX index_purchase_receipts_vat_verification ON purchase_receipts (vatNumber, verificationCode)")
                database.execSQL("CREATE UNIQUE INDEX index_purchase_receipts_uuid ON purchase_receipts (uuid)")
                // organisationId and cursor get the same non-unique indexes step 10 gave the old
                // table.
                database.execSQL("CREATE INDEX index_purchase_receipts_organisationId ON purchase_receipts (organisationId)")
                database.execSQL("CREATE INDEX index_purchase_receipts_cursor ON purchase_receipts (cursor)")

                // Recreate accounts table with TEXT balance
                database.execSQL("""
                    CREATE TABLE accounts_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        accountType TEXT NOT NULL,
                        entityType TEXT NOT NULL,
                        entityUuid TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        currentBalance TEXT NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        UNIQUE(accountType, entityUuid, currency)
                    )
                """)

                // The new table's UNIQUE(accountType, entityUuid, currency) and uuid UNIQUE are
                // checked on each inserted row, so a duplicate triple or uuid in the old accounts
                // table makes this INSERT fail. A currentBalance of 0.0 becomes '0.0'.
                database.execSQL("""
                    INSERT INTO accounts_new (
                        id, uuid, accountType, entityType, entityUuid, currency, currentBalance,
                        organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt, updatedAt
                    )
                    SELECT 
                        id, uuid, accountType, entityType, entityUuid, currency, CAST(currentBalance AS TEXT),
                        organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt, updatedAt
                    FROM accounts
                """)

                database.execSQL("DROP TABLE accounts")
                database.execSQL("ALTER TABLE accounts_new RENAME TO accounts")
                database.execSQL("CREATE UNIQUE INDEX index_accounts_uuid ON accounts (uuid)")
                // The (entityType, entityUuid) index also serves lookups by entityType alone
                // through its leftmost column.
                database.execSQL("CREATE INDEX index_accounts_entity ON accounts (entityType, entityUuid)")
                database.execSQL("CREATE INDEX index_accounts_currency ON accounts (currency)")
                database.execSQL("CREATE INDEX index_accounts_organisation_id ON accounts (organisationId)")
                database.execSQL("CREATE INDEX index_accounts_cursor ON accounts (cursor)")

                // Recreate balance_transactions table with TEXT amount
                database.execSQL("""
                    CREATE TABLE balance_transactions_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        transactionType TEXT NOT NULL,
                        balanceAccountUuid TEXT NOT NULL,
                        amount TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        referenceNumber TEXT,
                        receiptUuid TEXT,
                        description TEXT,
                        processedAt INTEGER NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        FOREIGN KEY (balanceAccountUuid) REFERENCES balance_accounts(uuid) ON DELETE RESTRICT,
                        FOREIGN KEY (receiptUuid) REFERENCES receipts(uuid) ON DELETE RESTRICT
                    )
                """)

                // amount is copied through CAST, so -20.5 becomes '-20.5'; the two reference
                // columns are copied unchanged, and receiptUuid may stay NULL because that column
                // is nullable.
                database.execSQL("""
                    INSERT INTO balance_transactions_new (
                        id, uuid, transactionType, balanceAccountUuid, amount, currency, referenceNumber,
                        receiptUuid, description, processedAt, organisationId, deviceUUID, cursor,
                        version, lastModified, updatedBy, createdAt
                    )
                    SELECT 
                        id, uuid, transactionType, balanceAccountUuid, CAST(amount AS TEXT), currency, referenceNumber,
                        receiptUuid, description, processedAt, organisationId, deviceUUID, cursor,
                        version, lastModified, updatedBy, createdAt
                    FROM balance_transactions
                """)

                database.execSQL("DROP TABLE balance_transactions")
                database.execSQL("ALTER TABLE balance_transactions_new RENAME TO balance_transactions")
                database.execSQL("CREATE UNIQUE INDEX index_balance_transactions_uuid ON balance_transactions (uuid)")
                database.execSQL("CREATE INDEX index_balance_transactions_account ON balance_transactions (balanceAccountUuid)")
                // Seven indexes are rebuilt under the names step 3 used, covering account,
                // receipt, processedAt, referenceNumber, organisation and cursor lookups plus the
                // unique uuid.
                database.execSQL("CREATE INDEX index_balance_transactions_receipt ON balance_transactions (receiptUuid)")
                database.execSQL("CREATE INDEX index_balance_transactions_processed_at ON balance_transactions (processedAt)")
                database.execSQL("CREATE INDEX index_balance_transactions_reference ON balance_transactions (referenceNumber)")
                database.execSQL("CREATE INDEX index_balance_transactions_organisation_id ON balance_transactions (organisationId)")
                database.execSQL("CREATE INDEX index_balance_transactions_cursor ON balance_transactions (cursor)")

                // Recreate journal_entries table with TEXT debit/credit
                database.execSQL("""
                    CREATE TABLE journal_entries_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        balanceTransactionUuid TEXT NOT NULL,
                        accountUuid TEXT NOT NULL,
                        debitAmount TEXT NOT NULL,
                        creditAmount TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        FOREIGN KEY (balanceTransactionUuid) REFERENCES balance_transactions(uuid) ON DELETE RESTRICT,
                        FOREIGN KEY (accountUuid) REFERENCES accounts(uuid) ON DELETE RESTRICT
                    )
                """)

                // debitAmount and creditAmount are each cast to text, so a row with debit 10.0 and
                // credit 0.0 becomes '10.0' and '0.0'. journal_entries_new declares the two
                // foreign keys but no CHECK clauses, so the amount checks declared when step 3
                // created the table are not part of the rebuilt table.
                database.execSQL("""
                    INSERT INTO journal_entries_new (
                        id, uuid, balanceTransactionUuid, accountUuid, debitAmount, creditAmount, currency,
                        organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt
                    )
                    SELECT 
                        id, uuid, balanceTransactionUuid, accountUuid, CAST(debitAmount AS TEXT), CAST(creditAmount AS TEXT), currency,
                        organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt
                    FROM journal_entries
                """)

                database.execSQL("DROP TABLE journal_entries")
                database.execSQL("ALTER TABLE journal_entries_new RENAME TO journal_entries")
                database.execSQL("CREATE UNIQUE INDEX index_journal_entries_uuid ON journal_entries (uuid)")
                // balanceTransactionUuid and accountUuid each keep their own index, so entries can
                // be found from either side of the relation.
                database.execSQL("CREATE INDEX index_journal_entries_transaction ON journal_entries (balanceTransactionUuid)")
                database.execSQL("CREATE INDEX index_journal_entries_account ON journal_entries (accountUuid)")
                database.execSQL("CREATE INDEX index_journal_entries_organisation_id ON journal_entries (organisationId)")
                database.execSQL("CREATE INDEX index_journal_entries_cursor ON journal_entries (cursor)")

                // Recreate fiscal_counters table with TEXT tax percent and fiscal value
                database.execSQL("""
                    CREATE TABLE fiscal_counters_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        fiscalDayNo INTEGER NOT NULL,
                        fiscalCounterType TEXT NOT NULL,
                        fiscalCounterCurrency TEXT NOT NULL,
                        fiscalCounterTaxPercent TEXT,
                        fiscalCounterTaxID INTEGER,
                        fiscalCounterMoneyType TEXT,
                        fiscalCounterValue TEXT NOT NULL
                    )
                """)

                // fiscalCounterTaxPercent is nullable and stays NULL when absent, otherwise it is
                // cast; fiscalCounterValue is NOT NULL and always cast. id is copied, so counters
                // keep their ids.
                database.execSQL("""
                    INSERT INTO fiscal_counters_new (
                        id, fiscalDayNo, fiscalCounterType, fiscalCounterCurrency,
                        fiscalCounterTaxPercent, fiscalCounterTaxID, fiscalCounterMoneyType, fiscalCounterValue
                    )
                    SELECT 
                        id, fiscalDayNo, fiscalCounterType, fiscalCounterCurrency,
                        CASE WHEN fiscalCounterTaxPercent IS NULL THEN NULL ELSE CAST(fiscalCounterTaxPercent AS TEXT) END,
                        fiscalCounterTaxID, fiscalCounterMoneyType, CAST(fiscalCounterValue AS TEXT)
                    FROM fiscal_counters
                """)

                // No indexes are created for fiscal_counters after the rename, and the drop
                // removes any the old table had.
                database.execSQL("DROP TABLE fiscal_counters")
                database.execSQL("ALTER TABLE fiscal_counters_new RENAME TO fiscal_counters")

                // Recreate orders table with TEXT total amount
                database.execSQL("""
                    CREATE TABLE orders_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        tableName TEXT NOT NULL,
                        lineItems TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        totalAmount TEXT NOT NULL,
                        customerUuid TEXT,
                        status TEXT NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL
                    )
                """)

                // totalAmount is the only converted column; the UNIQUE uuid constraint on
                // orders_new rejects the copy if the old table held duplicate uuids.
                database.execSQL("""
                    INSERT INTO orders_new (
                        id, uuid, tableName, lineItems, currency, totalAmount, customerUuid, status,
                        organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt, updatedAt
                    )
                    SELECT 
                        id, uuid, tableName, lineItems, currency, CAST(totalAmount AS TEXT), customerUuid, status,
                        organisationId, deviceUUID, cursor, version, lastModified, updatedBy, createdAt, updatedAt
                    FROM orders
                """)

                database.execSQL("DROP TABLE orders")
                database.execSQL("ALTER TABLE orders_new RENAME TO orders")
                // The five order indexes are recreated with the same names and columns step 4
                // used.
                database.execSQL("CREATE UNIQUE INDEX index_orders_uuid ON orders (uuid)")
                database.execSQL("CREATE INDEX index_orders_tableName ON orders (tableName)")
                database.execSQL("CREATE INDEX index_orders_status ON orders (status)")
                database.execSQL("CREATE INDEX index_orders_organisationId ON orders (organisationId)")
                database.execSQL("CREATE INDEX index_orders_cursor ON orders (cursor)")
            }
            // All six new receipt columns are nullable with no default, so existing receipts read
            // NULL in each; SQLite rejects adding a column name that already exists, and step 6's
            // receipts rebuild selects all six by name.
            5 -> {
                // Enhanced receipt processing fields
                database.execSQL("ALTER TABLE receipts ADD COLUMN proformaNumber TEXT")
                database.execSQL("ALTER TABLE receipts ADD COLUMN unknownStatusPayload TEXT")
                database.execSQL("ALTER TABLE receipts ADD COLUMN unknownResolvedAt INTEGER")
                database.execSQL("ALTER TABLE receipts ADD COLUMN unknownResolution TEXT")
                database.execSQL("ALTER TABLE receipts ADD COLUMN prinezoValidationErrors TEXT")
                database.execSQL("ALTER TABLE receipts ADD COLUMN vatInclusionMethod TEXT")
            }
            // Creates orders with totalAmount as REAL, which step 6 later rebuilds as TEXT, and
            // order_activities, whose orderUuid refers to orders only by value: no FOREIGN KEY is
            // declared, so SQLite does not check that the order exists. Neither CREATE uses IF NOT
            // EXISTS.
            4 -> {
                // Order tables
                database.execSQL("""
                    CREATE TABLE orders (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        tableName TEXT NOT NULL,
                        lineItems TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        totalAmount REAL NOT NULL,
                        customerUuid TEXT,
                        status TEXT NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL
                    )
                """)
                
                // uuid is declared UNIQUE in the column, which already gives it an automatic
                // index; this adds a second, named unique index on the same column.
                database.execSQL("CREATE UNIQUE INDEX index_orders_uuid ON orders (uuid)")
                database.execSQL("CREATE INDEX index_orders_tableName ON orders (tableName)")
                database.execSQL("CREATE INDEX index_orders_status ON orders (status)")
                database.execSQL("CREATE INDEX index_orders_organisationId ON orders (organisationId)")
                database.execSQL("CREATE INDEX index_orders_cursor ON orders (cursor)")
                
                database.execSQL("""
                    CREATE TABLE order_activities (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        orderUuid TEXT NOT NULL,
                        userId TEXT NOT NULL,
                        action TEXT NOT NULL,
                        timestamp INTEGER NOT NULL,
                        notes TEXT,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL
                    )
                """)
                
                database.execSQL("CREATE UNIQUE INDEX index_order_activities_uuid ON order_activities (uuid)")
                database.execSQL("CREATE INDEX index_order_activities_orderUuid ON order_activities (orderUuid)")
                // userId and action are NOT NULL and indexed singly, so activities can be filtered
                // by either value alone.
                database.execSQL("CREATE INDEX index_order_activities_userId ON order_activities (userId)")
                database.execSQL("CREATE INDEX index_order_activities_action ON order_activities (action)")
                // The timestamp index lets activities be read in time order without a separate
                // sort.
                database.execSQL("CREATE INDEX index_order_activities_timestamp ON order_activities (timestamp)")
                database.execSQL("CREATE INDEX index_order_activities_organisationId ON order_activities (organisationId)")
                database.execSQL("CREATE INDEX index_order_activities_cursor ON order_activities (cursor)")
            }
            // Replaces the step 20 customers layout (uuid primary key, buyer fields) with one
            // keyed by an AUTOINCREMENT id that adds name, phone, taxNumber, address, notes,
            // deviceUUID, updatedBy, createdAt and updatedAt. It then adds customer and
            // balance-account columns to receipts and creates credentials, balance_accounts,
            // accounts, balance_transactions and journal_entries.
            3 -> {
                // Recreate customers table and add account system tables
                database.execSQL("""
                    CREATE TABLE customers_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        name TEXT NOT NULL,
                        phone TEXT,
                        email TEXT,
                        taxNumber TEXT,
                        address TEXT,
                        notes TEXT,
                        buyerRegisterName TEXT,
                        buyerTradeName TEXT,
                        vatNumber TEXT,
                        buyerTIN TEXT,
                        phoneNo TEXT,
                        province TEXT,
                        city TEXT,
                        street TEXT,
                        houseNo TEXT,
                        district TEXT,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL
                    )
                """)
                
                // id is left out of the column list, so AUTOINCREMENT numbers the copied rows
                // afresh from 1. name falls back from buyerRegisterName to buyerTradeName to
                // 'Unknown'; taxNumber takes buyerTIN, else vatNumber. phoneNo is copied into both
                // phone and phoneNo. deviceUUID, updatedBy and notes start as NULL.
                database.execSQL("""
                    INSERT INTO customers_new (
                        uuid, name, phone, email, taxNumber, address, notes,
                        buyerRegisterName, buyerTradeName, vatNumber, buyerTIN,
                        phoneNo, province, city, street, houseNo, district,
                        organisationId, cursor, version, lastModified,
                        createdAt, updatedAt
                    )
                    SELECT 
                        uuid,
                        COALESCE(buyerRegisterName, buyerTradeName, 'Unknown') as name,
                        phoneNo as phone,
                        email,
                        COALESCE(buyerTIN, vatNumber) as taxNumber,
                        CASE 
                            WHEN street IS NOT NULL OR houseNo IS NOT NULL OR city IS NOT NULL 
                            THEN COALESCE(houseNo || ' ', '') || COALESCE(street || ', ', '') || COALESCE(city || ', ', '') || COALESCE(province || ', ', '') || COALESCE(district, '')
                            ELSE NULL
                        END as address,
                        NULL as notes,
                        buyerRegisterName,
                        buyerTradeName,
                        vatNumber,
                        buyerTIN,
                        phoneNo,
                        province,
                        city,
                        street,
                        houseNo,
                        district,
                        organisationId,
                        cursor,
                        version,
                        lastModified,
                        COALESCE(lastModified, (strftime('%s', 'now') * 1000)) as createdAt,
                        COALESCE(lastModified, (strftime('%s', 'now') * 1000)) as updatedAt
                    FROM customers
                """)
                
                // Reached only when the copy succeeded. There, address is built only if street,
                // houseNo or city is non-null, and each NULL part drops out together with its
                // separator: houseNo '12', street 'Main', city 'Town' with NULL province and
                // district gives '12 Main, Town, '. createdAt and updatedAt both take lastModified
                // or, when that is NULL, the current time as seconds from strftime multiplied by
                // 1000.
                database.execSQL("DROP TABLE customers")
                database.execSQL("ALTER TABLE customers_new RENAME TO customers")
                // These index names were freed by dropping the old customers table; phone and
                // email gain indexes the step 20 layout did not have.
                database.execSQL("CREATE UNIQUE INDEX index_customers_uuid ON customers (uuid)")
                database.execSQL("CREATE INDEX index_customers_organisationId ON customers (organisationId)")
                database.execSQL("CREATE INDEX index_customers_cursor ON customers (cursor)")
                database.execSQL("CREATE INDEX index_customers_phone ON customers (phone)")
                database.execSQL("CREATE INDEX index_customers_email ON customers (email)")
                
                // Add customerUuid and balanceAccountUuid to receipts table
                database.execSQL("ALTER TABLE receipts ADD COLUMN customerUuid TEXT")
                database.execSQL("ALTER TABLE receipts ADD COLUMN balanceAccountUuid TEXT")
                // receipts is altered in place rather than rebuilt, so existing receipts read NULL
                // in both new columns; step 6 recreates these two indexes after its own receipts
                // rebuild.
                database.execSQL("CREATE INDEX index_receipts_customer ON receipts (customerUuid)")
                database.execSQL("CREATE INDEX index_receipts_balance_account ON receipts (balanceAccountUuid)")
                
                // Credentials table
                database.execSQL("""
                    CREATE TABLE credentials (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        customerUuid TEXT NOT NULL,
                        credentialType TEXT NOT NULL,
                        credentialValue TEXT NOT NULL UNIQUE,
                        status TEXT NOT NULL DEFAULT 'active',
                        claimedAt INTEGER,
                        claimedByUserId TEXT,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        FOREIGN KEY (customerUuid) REFERENCES customers(uuid) ON DELETE CASCADE
                    )
                """)
                
                database.execSQL("CREATE UNIQUE INDEX index_credentials_uuid ON credentials (uuid)")
                // The customerUuid foreign key uses ON DELETE CASCADE, so while SQLite foreign-key
                // enforcement is on, deleting a customer also deletes that customer's credentials.
                database.execSQL("CREATE INDEX index_credentials_customer ON credentials (customerUuid)")
                // credentialValue is already UNIQUE on its own, so a value can belong to only one
                // credential whatever its type, and this composite unique index is satisfied
                // whenever that column constraint is.
                database.execSQL("CREATE UNIQUE INDEX index_credentials_lookup ON credentials (credentialType, credentialValue)")
                database.execSQL("CREATE INDEX index_credentials_organisation_id ON credentials (organisationId)")
                database.execSQL("CREATE INDEX index_credentials_cursor ON credentials (cursor)")
                
                // Balance accounts table
                database.execSQL("""
                    CREATE TABLE balance_accounts (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        customerUuid TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        status TEXT NOT NULL DEFAULT 'active',
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        FOREIGN KEY (customerUuid) REFERENCES customers(uuid) ON DELETE CASCADE
                    )
                """)
                
                // balance_accounts has no uniqueness over (customerUuid, currency), so one
                // customer may hold several accounts in the same currency; like credentials, its
                // rows cascade on customer deletion when foreign keys are enforced.
                database.execSQL("CREATE UNIQUE INDEX index_balance_accounts_uuid ON balance_accounts (uuid)")
                database.execSQL("CREATE INDEX index_balance_accounts_customer ON balance_accounts (customerUuid)")
                database.execSQL("CREATE INDEX index_balance_accounts_currency ON balance_accounts (currency)")
                database.execSQL("CREATE INDEX index_balance_accounts_organisation_id ON balance_accounts (organisationId)")
                database.execSQL("CREATE INDEX index_balance_accounts_cursor ON balance_accounts (cursor)")
                
                // Accounts table
                database.execSQL("""
                    CREATE TABLE accounts (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        accountType TEXT NOT NULL,
                        entityType TEXT NOT NULL,
                        entityUuid TEXT NOT NULL,
                        currency TEXT NOT NULL,
                        currentBalance REAL NOT NULL DEFAULT 0,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        UNIQUE(accountType, entityUuid, currency)
                    )
                """)
                
                // UNIQUE(accountType, entityUuid, currency) allows one account per type, entity
                // and currency: a second row with the same type, entity uuid and 'USD' fails,
                // while the same type and entity with 'ZAR' succeeds. currentBalance starts at 0
                // when omitted.
                database.execSQL("CREATE UNIQUE INDEX index_accounts_uuid ON accounts (uuid)")
                database.execSQL("CREATE INDEX index_accounts_entity ON accounts (entityType, entityUuid)")
                database.execSQL("CREATE INDEX index_accounts_currency ON accounts (currency)")
                database.execSQL("CREATE INDEX index_accounts_organisation_id ON accounts (organisationId)")
                database.execSQL("CREATE INDEX index_accounts_cursor ON accounts (cursor)")
                
                // Balance transactions table
                database.execSQL("""
                    CREATE TABLE balance_transactions (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        transactionType TEXT NOT NULL,
                        balanceAccountUuid TEXT NOT NULL,
                        amount REAL NOT NULL,
                        currency TEXT NOT NULL,
                        referenceNumber TEXT,
                        receiptUuid TEXT,
                        description TEXT,
                        processedAt INTEGER NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        FOREIGN KEY (balanceAccountUuid) REFERENCES balance_accounts(uuid) ON DELETE RESTRICT,
                        FOREIGN KEY (receiptUuid) REFERENCES receipts(uuid) ON DELETE RESTRICT
                    )
                """)
                
                // Both foreign keys use ON DELETE RESTRICT, so while enforcement is on, a balance
                // account or receipt that still has transactions cannot be deleted; receiptUuid is
                // nullable, and a NULL reference is never checked.
                database.execSQL("CREATE UNIQUE INDEX index_balance_transactions_uuid ON balance_transactions (uuid)")
                database.execSQL("CREATE INDEX index_balance_transactions_account ON balance_transactions (balanceAccountUuid)")
                database.execSQL("CREATE INDEX index_balance_transactions_receipt ON balance_transactions (receiptUuid)")
                database.execSQL("CREATE INDEX index_balance_transactions_processed_at ON balance_transactions (processedAt)")
                database.execSQL("CREATE INDEX index_balance_transactions_reference ON balance_transactions (referenceNumber)")
                database.execSQL("CREATE INDEX index_balance_transactions_organisation_id ON balance_transactions (organisationId)")
                database.execSQL("CREATE INDEX index_balance_transactions_cursor ON balance_transactions (cursor)")
                
                // Journal entries table
                database.execSQL("""
                    CREATE TABLE journal_entries (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        uuid TEXT NOT NULL UNIQUE,
                        balanceTransactionUuid TEXT NOT NULL,
                        accountUuid TEXT NOT NULL,
                        debitAmount REAL NOT NULL DEFAULT 0,
                        creditAmount REAL NOT NULL DEFAULT 0,
                        currency TEXT NOT NULL,
                        organisationId TEXT,
                        deviceUUID TEXT,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL,
                        updatedBy TEXT,
                        createdAt INTEGER NOT NULL,
                        FOREIGN KEY (balanceTransactionUuid) REFERENCES balance_transactions(uuid) ON DELETE RESTRICT,
                        FOREIGN KEY (accountUuid) REFERENCES accounts(uuid) ON DELETE RESTRICT,
                        CHECK (debitAmount >= 0 AND creditAmount >= 0),
                        CHECK ((debitAmount > 0 AND creditAmount = 0) OR (creditAmount > 0 AND debitAmount = 0))
                    )
                """)
                
                // The CHECK clauses in the table above require both amounts to be non-negative and
                // exactly one of them positive: debit 10 with credit 0 passes, debit 0 with credit
                // 0 fails the second check, and debit 5 with credit 5 fails it as well.
                database.execSQL("CREATE UNIQUE INDEX index_journal_entries_uuid ON journal_entries (uuid)")
                database.execSQL("CREATE INDEX index_journal_entries_transaction ON journal_entries (balanceTransactionUuid)")
                database.execSQL("CREATE INDEX index_journal_entries_account ON journal_entries (accountUuid)")
                database.execSQL("CREATE INDEX index_journal_entries_organisation_id ON journal_entries (organisationId)")
                database.execSQL("CREATE INDEX index_journal_entries_cursor ON journal_entries (cursor)")
            }
            // Creates currencies and seeds three rows sharing one lastModified taken from the
            // device clock when the block runs. All three have organisationId NULL, version 1 and
            // isActive 1, and only USD has isDefault 1.
            2 -> {
                // Create currencies table
                database.execSQL("""
                    CREATE TABLE currencies (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        currencyCode TEXT NOT NULL,
                        currencyName TEXT,
                        symbol TEXT,
                        isDefault INTEGER NOT NULL DEFAULT 0,
                        isActive INTEGER NOT NULL DEFAULT 1,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0,
                        updatedBy TEXT
                    )
                """)
                database.execSQL("CREATE UNIQUE INDEX index_currencies_uuid ON currencies (uuid)")
                database.execSQL("CREATE INDEX index_currencies_organisationId ON currencies (organisationId)")
                // currencyCode is indexed but not unique, so nothing in the schema stops a second
                // row with the same code.
                database.execSQL("CREATE INDEX index_currencies_currencyCode ON currencies (currencyCode)")
                database.execSQL("CREATE INDEX index_currencies_cursor ON currencies (cursor)")
                // Seed default currencies
                val now = System.currentTimeMillis()
                // randomblob(16) yields 16 random bytes and lower(hex(...)) turns them into a
                // 32-character lowercase hex string used as uuid, without dashes. In this raw
                // string ${now} is a Kotlin template that inserts the millisecond timestamp, while
                // the lone $ in '$' and 'Z$' is followed by a quote rather than a name and reaches
                // SQLite unchanged.
                database.execSQL("""
                    INSERT INTO currencies (uuid, organisationId, currencyCode, currencyName, symbol, isDefault, isActive, version, lastModified)
                    VALUES (lower(hex(randomblob(16))), NULL, 'USD', 'US Dollar', '$', 1, 1, 1, ${now})
                """)
                database.execSQL("""
                    INSERT INTO currencies (uuid, organisationId, currencyCode, currencyName, symbol, isDefault, isActive, version, lastModified)
                    VALUES (lower(hex(randomblob(16))), NULL, 'ZWG', 'Zimbabwe Gold', 'Z$', 0, 1, 1, ${now})
                """)
                database.execSQL("""
                    INSERT INTO currencies (uuid, organisationId, currencyCode, currencyName, symbol, isDefault, isActive, version, lastModified)
                    VALUES (lower(hex(randomblob(16))), NULL, 'ZAR', 'South African Rand', 'R', 0, 1, 1, ${now})
                """)
            }
            // Rebuilds items so prices and pricingMode become NOT NULL while the money columns
            // stay REAL, and rebuilds categories so color becomes NOT NULL, filling NULLs during
            // each copy. The old items table must already contain deviceUuid, prices, pricingMode
            // and updatedBy, since the SELECT names them.
            1 -> {
                // Recreate items table with non-null prices and pricingMode
                database.execSQL("""
                    CREATE TABLE items_new (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        deviceUuid TEXT,
                        variantId TEXT,
                        itemId TEXT,
                        receiptLineType TEXT,
                        receiptLineHSCode TEXT,
                        receiptLineName TEXT NOT NULL,
                        receiptLinePrice REAL,
                        taxCode TEXT,
                        taxPercent REAL,
                        taxId INTEGER,
                        handle TEXT,
                        description TEXT,
                        referenceId TEXT,
                        categoryId TEXT,
                        trackStock INTEGER NOT NULL DEFAULT 0,
                        soldByWeight INTEGER NOT NULL DEFAULT 0,
                        isComposite INTEGER NOT NULL DEFAULT 0,
                        useProduction INTEGER NOT NULL DEFAULT 0,
                        componentsJson TEXT,
                        primarySupplierId TEXT,
                        taxIdsJson TEXT,
                        modifiersIdsJson TEXT,
                        form TEXT,
                        color TEXT,
                        imageUrl TEXT,
                        option1Name TEXT,
                        option2Name TEXT,
                        option3Name TEXT,
                        option1Value TEXT,
                        option2Value TEXT,
                        option3Value TEXT,
                        sku TEXT,
                        referenceVariantId TEXT,
                        barcode TEXT,
                        cost REAL,
                        purchaseCost REAL,
                        defaultPricingType TEXT,
                        defaultPrice REAL,
                        prices TEXT NOT NULL,
                        pricingMode TEXT NOT NULL,
                        storesJson TEXT,
                        createdAt INTEGER,
                        updatedAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0,
                        updatedBy TEXT
                    )
                """)

                // COALESCE fills the two tightened columns: a row whose prices is NULL gets '[]'
                // and one whose pricingMode is NULL gets 'INHERIT'. All other columns are copied
                // unchanged, keeping REAL values as REAL.
                database.execSQL("""
                    INSERT INTO items_new (
                        uuid, organisationId, deviceUuid, variantId, itemId, receiptLineType, receiptLineHSCode,
                        receiptLineName, receiptLinePrice, taxCode, taxPercent, taxId,
                        handle, description, referenceId, categoryId,
                        trackStock, soldByWeight, isComposite, useProduction,
                        componentsJson, primarySupplierId, taxIdsJson, modifiersIdsJson,
                        form, color, imageUrl,
                        option1Name, option2Name, option3Name,
                        option1Value, option2Value, option3Value,
                        sku, referenceVariantId, barcode,
                        cost, purchaseCost, defaultPricingType, defaultPrice,
                        prices, pricingMode,
                        storesJson,
                        createdAt, updatedAt, deletedAt,
                        cursor, version, lastModified, updatedBy
                    )
                    SELECT 
                        uuid, organisationId, deviceUuid, variantId, itemId, receiptLineType, receiptLineHSCode,
                        receiptLineName, receiptLinePrice, taxCode, taxPercent, taxId,
                        handle, description, referenceId, categoryId,
                        trackStock, soldByWeight, isComposite, useProduction,
                        componentsJson, primarySupplierId, taxIdsJson, modifiersIdsJson,
                        form, color, imageUrl,
                        option1Name, option2Name, option3Name,
                        option1Value, option2Value, option3Value,
                        sku, referenceVariantId, barcode,
                        cost, purchaseCost, defaultPricingType, defaultPrice,
                        COALESCE(prices, '[]'),
                        COALESCE(pricingMode, 'INHERIT'),
                        storesJson,
                        createdAt, updatedAt, deletedAt,
                        cursor, version, lastModified, updatedBy
                    FROM items
                """)

                // The old table, and with it every index on items, is dropped only after the copy
                // has succeeded; the rename then lets the index statements below reuse the
                // original names.
                database.execSQL("DROP TABLE items")
                database.execSQL("ALTER TABLE items_new RENAME TO items")
                // Recreated as UNIQUE, whereas step 10 created index_items_uuid without it; the
                // copy cannot violate it because uuid is also the primary key of items_new.
                database.execSQL("CREATE UNIQUE INDEX index_items_uuid ON items (uuid)")
                database.execSQL("CREATE INDEX index_items_organisationId ON items (organisationId)")
                database.execSQL("CREATE INDEX index_items_deviceUuid ON items (deviceUuid)")
                database.execSQL("CREATE INDEX index_items_barcode ON items (barcode)")
                database.execSQL("CREATE INDEX index_items_sku ON items (sku)")
                database.execSQL("CREATE INDEX index_items_cursor ON items (cursor)")

                // Recreate categories table with non-null color
                database.execSQL("""
                    CREATE TABLE categories_new (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        organisationId TEXT,
                        name TEXT NOT NULL,
                        color TEXT NOT NULL,
                        createdAt INTEGER,
                        deletedAt INTEGER,
                        cursor INTEGER,
                        version INTEGER NOT NULL DEFAULT 1,
                        lastModified INTEGER NOT NULL DEFAULT 0,
                        updatedBy TEXT
                    )
                """)

                // A NULL color becomes 'GREY'. categories_new declares color NOT NULL with no
                // DEFAULT, unlike step 17's definition, so inserts after this step must always
                // pass a color.
                database.execSQL("""
                    INSERT INTO categories_new (
                        uuid, organisationId, name, color,
                        createdAt, deletedAt, cursor,
                        version, lastModified, updatedBy
                    )
                    SELECT 
                        uuid, organisationId, name,
                        COALESCE(color, 'GREY') as color,
                        createdAt, deletedAt, cursor,
                        version, lastModified, updatedBy
                    FROM categories
                """)

                database.execSQL("DROP TABLE categories")
                database.execSQL("ALTER TABLE categories_new RENAME TO categories")
                // index_categories_uuid was non-unique when step 17 created it; after the drop it
                // is recreated as UNIQUE.
                database.execSQL("CREATE UNIQUE INDEX index_categories_uuid ON categories (uuid)")
                database.execSQL("CREATE INDEX index_categories_organisationId ON categories (organisationId)")
                database.execSQL("CREATE INDEX index_categories_cursor ON categories (cursor)")
            }
            // SQLite only adds a NOT NULL column when it has a non-null default, which is why
            // rateType, isActive and priority carry defaults; existing rates then read 'CUSTOM', 1
            // and 0 there and NULL in label and notes. exchange_rates must already exist. items
            // gains pricingMode defaulting to 'INHERIT' at the end of the block under the same
            // rule.
            0 -> {
                // Add rate metadata columns to exchange_rates
                database.execSQL("""
                    ALTER TABLE exchange_rates 
                    ADD COLUMN rateType TEXT NOT NULL DEFAULT 'CUSTOM'
                """)
                database.execSQL("""
                    ALTER TABLE exchange_rates 
                    ADD COLUMN label TEXT
                """)
                database.execSQL("""
                    ALTER TABLE exchange_rates 
                    ADD COLUMN isActive INTEGER NOT NULL DEFAULT 1
                """)
                database.execSQL("""
                    ALTER TABLE exchange_rates 
                    ADD COLUMN notes TEXT
                """)
                database.execSQL("""
                    ALTER TABLE exchange_rates 
                    ADD COLUMN priority INTEGER NOT NULL DEFAULT 0
                """)

                // Organization settings table
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS organization_settings (
                        organisationId TEXT PRIMARY KEY NOT NULL,
                        pricingStrategy TEXT NOT NULL DEFAULT 'SIMPLE',
                        primaryRateId TEXT,
                        secondaryRateId TEXT,
                        tieringEnabled INTEGER NOT NULL DEFAULT 0,
                        tieringRulesJson TEXT,
                        dualCurrencyDisplay INTEGER NOT NULL DEFAULT 0,
                        preferredDisplayCurrency TEXT NOT NULL DEFAULT 'USD',
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL
                    )
                """)
                // The table is created with IF NOT EXISTS but this index is not, so the block
                // fails here if the index already exists; organisationId is already unique as the
                // primary key. createdAt and updatedAt have no default, so every settings insert
                // must supply both.
                database.execSQL("""
                    CREATE UNIQUE INDEX index_organization_settings_organisationId 
                    ON organization_settings (organisationId)
                """)

                // Add pricingMode column to items
                database.execSQL("""
                    ALTER TABLE items 
                    ADD COLUMN pricingMode TEXT NOT NULL DEFAULT 'INHERIT'
                """)
            }
            else -> {
                // Any step outside 0 to 21 lands here and removes hs_codes rows whose hscode is
                // exactly six characters long, such as '010121' but not '0101'; NULL codes are
                // kept. The version pair passed to the constructor plays no part in reaching this
                // branch.
                database.execSQL("DELETE FROM hs_codes WHERE LENGTH(hscode) = 6")
            }
        }
    }
}
