/*
 * Turns a numeric kind into one INSERT statement for one table and binds one entity's fields into
 * that statement, so a single Room insert adapter class serves many tables. Room's adapter
 * prepares the SQL returned by createQuery and then calls bind for each entity before stepping the
 * statement. Both methods switch on the same kind, so the order in which a bind case writes
 * indexes must match the column list in that kind's SQL. Each case casts the untyped entity to the
 * one class its table expects, converts booleans, numbers, decimals, enums and prices into SQLite
 * values, and binds NULL for absent optional fields.
 */
package app.sync

import androidx.room.EntityInsertAdapter as RoomEntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.Preference
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkProgress
import app.bridge3.PrintEvent
import app.db.converter.PricesConverter
import app.db.entity.AccountEntity
import app.db.entity.BalanceAccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CashierEntity
import app.db.entity.CategoryEntity
import app.db.entity.CredentialEntity
import app.db.entity.CurrencyEntity
import app.db.entity.CursorSequenceEntity
import app.db.entity.CustomerEntity
import app.db.entity.ExchangeRateEntity
import app.db.entity.ItemEntity
import app.db.entity.JournalEntryEntity
import app.db.entity.OrderActivityEntity
import app.db.entity.ProductHsCodeMappingEntity
import app.db.entity.PurchaseReceiptEntity
import app.orders.store.ApprovalStatusRepository
import app.util.DecimalConverter
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

/**
 * Room insert adapter shared by several tables.
 *
 * [kind] selects the table's insert SQL and how an entity is bound to it.
 */
class EntityInsertAdapter(val kind: Int) : RoomEntityInsertAdapter<Any>() {

    // The second argument is ignored.
    constructor(kind: Int, ignored: Any?) : this(kind)

    /**
     * Chooses the SQL text from kind alone, so the same instance always yields the same statement.
     * Kinds 0 to 27 are matched one by one, and every other value, including negative numbers and
     * anything above 27, gets the WorkProgress statement from the final branch. The conflict
     * clause differs per table: OR REPLACE deletes the row that clashes on a unique key and
     * inserts the new one, OR ABORT and a bare INSERT fail the statement with a constraint error,
     * and OR IGNORE skips the clashing row without error.
     */
    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) makes SQLite store NULL when the bound id is 0 and the bound value
        // otherwise. For example, a conflict with id 0 is inserted with a NULL id, so if id is the
        // integer primary key, SQLite assigns the next rowid. A conflict with id 12 keeps 12 and,
        // because of OR REPLACE, replaces any existing row 12.
        0 -> "INSERT OR REPLACE INTO `sync_conflicts` (`id`,`entityUuid`,`entityType`,`localVersion`,`remoteVersion`,`resolution`,`timestamp`,`description`,`notified`,`deviceUUID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        // OR ABORT means an insert that hits an existing key fails rather than overwriting it. The
        // bind case for this kind always writes 0 for id, so nullif always yields NULL and the id
        // is never taken from the entity.
        1 -> "INSERT OR ABORT INTO `sync_dead_letter` (`id`,`entityUuid`,`entityType`,`operation`,`payload`,`baseVersion`,`baseLastModified`,`updatedBy`,`deviceUUID`,`retryCount`,`lastError`,`originalCreatedAt`,`failedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
        // The outbox uses the same column set as the dead-letter table up to deviceUUID, but then
        // places createdAt before retryCount and lastError and has no failure columns. Its bind
        // case therefore puts createdAt at index 10, not at index 12.
        2 -> "INSERT OR REPLACE INTO `sync_outbox` (`id`,`entityUuid`,`entityType`,`operation`,`payload`,`baseVersion`,`baseLastModified`,`updatedBy`,`deviceUUID`,`createdAt`,`retryCount`,`lastError`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
        // Fifteen placeholders, which bind fills from index 1 to 15. currentBalance is stored as
        // text produced by the decimal converter, not as a number.
        3 -> "INSERT OR REPLACE INTO `accounts` (`id`,`uuid`,`accountType`,`entityType`,`entityUuid`,`currency`,`currentBalance`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Thirteen columns. Like most synced tables here, it ends with the cursor, version,
        // lastModified and updatedBy bookkeeping columns, followed by createdAt and updatedAt.
        4 -> "INSERT OR REPLACE INTO `balance_accounts` (`id`,`uuid`,`customerUuid`,`currency`,`status`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
        // Seventeen columns. There is no updatedAt, so createdAt is the last value bound.
        5 -> "INSERT OR REPLACE INTO `balance_transactions` (`id`,`uuid`,`transactionType`,`balanceAccountUuid`,`amount`,`currency`,`referenceNumber`,`receiptUuid`,`description`,`processedAt`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Thirteen columns. Unlike the other account tables, organisationId comes third, and
        // createdAt and updatedAt sit before the sync bookkeeping columns, so the bind indexes
        // follow that order.
        6 -> "INSERT OR REPLACE INTO `cashiers` (`id`,`uuid`,`organisationId`,`name`,`pinHash`,`isActive`,`role`,`createdAt`,`updatedAt`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
        // There is no id column and no nullif here, so uuid is the first value and is bound
        // exactly as given. Replacement happens on whichever unique key the table declares.
        7 -> "INSERT OR REPLACE INTO `categories` (`uuid`,`organisationId`,`name`,`color`,`createdAt`,`deletedAt`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // Sixteen columns. claimedAt and claimedByUserId are optional and are bound as NULL when
        // absent.
        8 -> "INSERT OR REPLACE INTO `credentials` (`id`,`uuid`,`customerUuid`,`credentialType`,`credentialValue`,`status`,`claimedAt`,`claimedByUserId`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Eleven columns keyed by uuid. isDefault and isActive are stored as 1 or 0.
        9 -> "INSERT OR REPLACE INTO `currencies` (`uuid`,`organisationId`,`currencyCode`,`currencyName`,`symbol`,`isDefault`,`isActive`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Two columns only. With OR REPLACE, writing a tableName that clashes on a unique key
        // overwrites its stored nextCursor with the new value.
        10 -> "INSERT OR REPLACE INTO `cursor_sequence` (`tableName`,`nextCursor`) VALUES (?,?)"
        // Twenty-six columns. Only id, uuid, name, version, lastModified, createdAt and updatedAt
        // are bound without a null check. Every other column accepts NULL.
        11 -> "INSERT OR REPLACE INTO `customers` (`id`,`uuid`,`name`,`phone`,`email`,`taxNumber`,`address`,`notes`,`buyerRegisterName`,`buyerTradeName`,`vatNumber`,`buyerTIN`,`phoneNo`,`province`,`city`,`street`,`houseNo`,`district`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Twenty columns with uuid first and no nullif. rate is stored as converter text.
        // effectiveFrom, effectiveTo and the timestamp columns may be NULL.
        12 -> "INSERT OR REPLACE INTO `exchange_rates` (`uuid`,`organisationId`,`deviceUuid`,`fromCurrency`,`toCurrency`,`rate`,`effectiveFrom`,`effectiveTo`,`rateType`,`label`,`isActive`,`notes`,`priority`,`createdAt`,`updatedAt`,`deletedAt`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Eight columns with nullif on id. The tax percent and the counter value pass through the
        // decimal converter and are stored as text.
        13 -> "INSERT OR REPLACE INTO `fiscal_counters` (`id`,`fiscalDayNo`,`fiscalCounterType`,`fiscalCounterCurrency`,`fiscalCounterTaxPercent`,`fiscalCounterTaxID`,`fiscalCounterMoneyType`,`fiscalCounterValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        // This is the widest statement here, with fifty placeholders. Any column added to or moved
        // within this list needs the same change in the item bind case, or values shift into the
        // wrong columns.
        14 -> "INSERT OR REPLACE INTO `items` (`uuid`,`organisationId`,`deviceUuid`,`variantId`,`itemId`,`receiptLineType`,`receiptLineHSCode`,`receiptLineName`,`receiptLinePrice`,`taxCode`,`taxPercent`,`taxId`,`handle`,`description`,`referenceId`,`categoryId`,`trackStock`,`soldByWeight`,`isComposite`,`useProduction`,`componentsJson`,`primarySupplierId`,`taxIdsJson`,`modifiersIdsJson`,`form`,`color`,`imageUrl`,`option1Name`,`option2Name`,`option3Name`,`option1Value`,`option2Value`,`option3Value`,`sku`,`referenceVariantId`,`barcode`,`cost`,`purchaseCost`,`defaultPricingType`,`defaultPrice`,`prices`,`pricingMode`,`storesJson`,`createdAt`,`updatedAt`,`deletedAt`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Fourteen columns. debitAmount and creditAmount are each stored as converter text in
        // their own column.
        15 -> "INSERT OR REPLACE INTO `journal_entries` (`id`,`uuid`,`balanceTransactionUuid`,`accountUuid`,`debitAmount`,`creditAmount`,`currency`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Fourteen columns inserted with OR ABORT, so re-inserting an activity whose key already
        // exists fails instead of replacing it.
        16 -> "INSERT OR ABORT INTO `order_activities` (`id`,`uuid`,`orderUuid`,`userId`,`action`,`timestamp`,`notes`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // A two-column key and value store. With OR REPLACE, writing an existing key overwrites
        // its value.
        17 -> "INSERT OR REPLACE INTO `preferences` (`key`,`value`) VALUES (?,?)"
        // Six columns with no surrogate id. The first four are always bound as text, hsCode may be
        // NULL, and updatedAt is an integer.
        18 -> "INSERT OR REPLACE INTO `product_hs_code_mappings` (`integrationSource`,`productId`,`productName`,`productCode`,`hsCode`,`updatedAt`) VALUES (?,?,?,?,?,?)"
        // Forty-one columns inserted with OR ABORT. status is written as the text returned by the
        // approval-status wire-name mapping.
        19 -> "INSERT OR ABORT INTO `purchase_receipts` (`id`,`uuid`,`businessName`,`tin`,`vatNumber`,`businessDescription`,`address`,`email`,`phone`,`invoiceNumber`,`fiscalDayNumber`,`customerReference`,`deviceSerialNumber`,`deviceId`,`date`,`itemsJson`,`totalUsd`,`currency`,`paymentMethod`,`paymentAmount`,`numberOfItems`,`netAmount`,`vatAmount`,`vatPercentage`,`grossAmount`,`qrCodeUrl`,`verificationCode`,`verificationUrl`,`validationId`,`validationSecurityCode`,`status`,`scannedAt`,`approvedAt`,`originalUrl`,`category`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Kinds 20, 21 and 22 use the same forty-six receipt columns and differ only in the
        // conflict clause. This one aborts when a unique key clashes.
        20 -> "INSERT OR ABORT INTO `receipts` (`id`,`uuid`,`integrationUniqueKey`,`integrationSource`,`externalId`,`storeId`,`receiptType`,`receiptCurrency`,`receiptCounter`,`receiptGlobalNo`,`invoiceNo`,`receiptDate`,`receiptLinesTaxInclusive`,`receiptTotal`,`receiptPrintForm`,`receiptNotes`,`originalReceiptGlobalNo`,`buyerDataJson`,`creditDebitNoteJson`,`receiptLinesJson`,`receiptTaxesJson`,`receiptPaymentsJson`,`receiptDeviceSignatureJson`,`fiscalDayNo`,`validationErrorsJson`,`status`,`serverReceiptId`,`submissionDate`,`serverDate`,`errorMessage`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`customerUuid`,`balanceAccountUuid`,`cashierUuid`,`cashierName`,`proformaNumber`,`unknownStatusPayload`,`unknownResolvedAt`,`unknownResolution`,`prinezoValidationErrors`,`vatInclusionMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Same columns as kind 20, but OR IGNORE leaves an existing receipt untouched and silently
        // drops the new row when a key clashes.
        21 -> "INSERT OR IGNORE INTO `receipts` (`id`,`uuid`,`integrationUniqueKey`,`integrationSource`,`externalId`,`storeId`,`receiptType`,`receiptCurrency`,`receiptCounter`,`receiptGlobalNo`,`invoiceNo`,`receiptDate`,`receiptLinesTaxInclusive`,`receiptTotal`,`receiptPrintForm`,`receiptNotes`,`originalReceiptGlobalNo`,`buyerDataJson`,`creditDebitNoteJson`,`receiptLinesJson`,`receiptTaxesJson`,`receiptPaymentsJson`,`receiptDeviceSignatureJson`,`fiscalDayNo`,`validationErrorsJson`,`status`,`serverReceiptId`,`submissionDate`,`serverDate`,`errorMessage`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`customerUuid`,`balanceAccountUuid`,`cashierUuid`,`cashierName`,`proformaNumber`,`unknownStatusPayload`,`unknownResolvedAt`,`unknownResolution`,`prinezoValidationErrors`,`vatInclusionMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // With no conflict clause, SQLite falls back to its default of ABORT, so a key clash fails
        // just as it does for kind 20.
        22 -> "INSERT INTO `receipts` (`id`,`uuid`,`integrationUniqueKey`,`integrationSource`,`externalId`,`storeId`,`receiptType`,`receiptCurrency`,`receiptCounter`,`receiptGlobalNo`,`invoiceNo`,`receiptDate`,`receiptLinesTaxInclusive`,`receiptTotal`,`receiptPrintForm`,`receiptNotes`,`originalReceiptGlobalNo`,`buyerDataJson`,`creditDebitNoteJson`,`receiptLinesJson`,`receiptTaxesJson`,`receiptPaymentsJson`,`receiptDeviceSignatureJson`,`fiscalDayNo`,`validationErrorsJson`,`status`,`serverReceiptId`,`submissionDate`,`serverDate`,`errorMessage`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`customerUuid`,`balanceAccountUuid`,`cashierUuid`,`cashierName`,`proformaNumber`,`unknownStatusPayload`,`unknownResolvedAt`,`unknownResolution`,`prinezoValidationErrors`,`vatInclusionMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Twenty-four columns. id has no nullif and is bound as text, so the caller must supply
        // it.
        23 -> "INSERT OR REPLACE INTO `print_events` (`id`,`receivedAt`,`stationLabel`,`printerMac`,`sourceIp`,`payloadSize`,`payloadFile`,`widthPx`,`heightPx`,`headBandHash`,`isReprint`,`extractedText`,`orderId`,`ticketTimeText`,`serverName`,`posName`,`orderType`,`itemSummary`,`printType`,`totalText`,`paymentMethod`,`receiptNumber`,`ticketName`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Links a work spec to a prerequisite. OR IGNORE makes inserting a pair that already
        // exists a no-op.
        24 -> "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        // Stores a long value per key. The value may be NULL, and an existing key is overwritten.
        25 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        // Three columns. work_spec_id is bound as text and the other two as integers.
        26 -> "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
        // Maps a name to a work spec. OR IGNORE keeps the first mapping when a duplicate pair
        // clashes.
        27 -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"
    }

    /**
     * Writes one entity's fields into the statement prepared from createQuery for the same kind.
     * Indexes are 1-based and must line up with the column list for that kind. The cast at the
     * start of each case throws ClassCastException if the entity is not the class that kind
     * expects, before any value has been bound.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        // The branch order mirrors createQuery. Kinds 16 and 19 to 27 hand off to private helpers,
        // and every kind outside 0 to 27 reaches the WorkProgress branch.
        when (kind) {
            0 -> {
                // A conflict record. Its fields fill indexes 1 to 10 in the column order of the
                // kind 0 SQL.
                val _e = entity as ConflictEntity
                // The raw id is bound here. The SQL's nullif turns 0 into NULL, so a new conflict
                // can keep id 0 to get a generated key.
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.entityUuid)
                statement.bindText(3, _e.entityType)
                statement.bindLong(4, _e.localVersion.toLong())
                statement.bindLong(5, _e.remoteVersion.toLong())
                // Each resolution is stored as a fixed text name. This when has no else branch, so
                // if the strategy type gains a case the code stops compiling until a name is added
                // here.
                statement.bindText(6, when(_e.resolution) {
                ConflictStrategy.LOCAL_WINS -> "LOCAL_WINS"
                ConflictStrategy.REMOTE_WINS -> "REMOTE_WINS"
                ConflictStrategy.MANUAL -> "MANUAL"
            })
                statement.bindLong(7, _e.timestamp)
                val description = _e.description
                // This is the pattern for every optional field: read it once into a local, then
                // bind NULL or the value. Reading into a local lets Kotlin smart-cast the property
                // to non-null.
                if (description == null) statement.bindNull(8) else statement.bindText(8, description)
                // Booleans are stored as integers, for example notified = true becomes 1 and false
                // becomes 0.
                statement.bindLong(9, if (_e.notified) 1L else 0L)
                val deviceUuid = _e.deviceUUID
                if (deviceUuid == null) statement.bindNull(10) else statement.bindText(10, deviceUuid)
            }
            1 -> {
                // A dead-letter record. Its thirteen values follow the kind 1 column list.
                val _e = entity as DeadLetter
                // The id is always 0 regardless of the entity. The SQL's nullif turns this into
                // NULL, so every dead-letter insert asks SQLite for a new key.
                statement.bindLong(1, 0L)
                statement.bindText(2, _e.entityUuid)
                statement.bindText(3, _e.entityType)
                // The operation is stored as its text name. OUTBOX operation values other than
                // UPSERT have no branch here, so the when is exhaustive only while UPSERT is the
                // sole case.
                statement.bindText(4, when(_e.operation) {
                app.sync.OutboxOperation.UPSERT -> "UPSERT"
            })
                statement.bindText(5, _e.payload)
                // baseVersion is converted with toLong before binding, because SQLite integers are
                // bound as Long.
                statement.bindLong(6, _e.baseVersion.toLong())
                statement.bindLong(7, _e.baseLastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(8) else statement.bindText(8, updatedBy)
                val deviceUuid = _e.deviceUUID
                if (deviceUuid == null) statement.bindNull(9) else statement.bindText(9, deviceUuid)
                statement.bindLong(10, _e.retryCount.toLong())
                val lastError = _e.lastError
                if (lastError == null) statement.bindNull(11) else statement.bindText(11, lastError)
                // originalCreatedAt and failedAt are bound as plain longs and are never NULL for
                // this table.
                statement.bindLong(12, _e.originalCreatedAt)
                statement.bindLong(13, _e.failedAt)
            }
            2 -> {
                // An outbox row with twelve values. Its id is bound as given, unlike the
                // dead-letter case.
                val _e = entity as OutboxEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.entityUuid)
                statement.bindText(3, _e.entityType)
                // This maps the operation exactly as the dead-letter case does, so both tables
                // store the same text for the same operation.
                statement.bindText(4, when(_e.operation) {
                app.sync.OutboxOperation.UPSERT -> "UPSERT"
            })
                statement.bindText(5, _e.payload)
                statement.bindLong(6, _e.baseVersion.toLong())
                statement.bindLong(7, _e.baseLastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(8) else statement.bindText(8, updatedBy)
                val deviceUUID = _e.deviceUUID
                if (deviceUUID == null) statement.bindNull(9) else statement.bindText(9, deviceUUID)
                // createdAt goes to index 10 to match the outbox column list. In the dead-letter
                // statement, index 10 holds retryCount instead.
                statement.bindLong(10, _e.createdAt)
                statement.bindLong(11, _e.retryCount.toLong())
                val lastError = _e.lastError
                if (lastError == null) statement.bindNull(12) else statement.bindText(12, lastError)
            }
            3 -> {
                // A ledger account with fifteen values following the kind 3 SQL.
                val _e = entity as AccountEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                statement.bindText(3, _e.accountType)
                statement.bindText(4, _e.entityType)
                statement.bindText(5, _e.entityUuid)
                statement.bindText(6, _e.currency)
                // The balance is turned into text by the decimal converter. If the converter
                // returns null, the column gets NULL instead of a number.
                val currentBalance = DecimalConverter.toDbString(_e.currentBalance)
                if (currentBalance == null) statement.bindNull(7) else statement.bindText(7, currentBalance)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(8) else statement.bindText(8, organisationId)
                val deviceUUID = _e.deviceUUID
                if (deviceUUID == null) statement.bindNull(9) else statement.bindText(9, deviceUUID)
                val cursor = _e.cursor
                // The cursor is optional. A null cursor is stored as NULL rather than 0, so the
                // two stay distinguishable in queries.
                if (cursor == null) statement.bindNull(10) else statement.bindLong(10, cursor)
                // version is converted with toLong. lastModified, createdAt and updatedAt are
                // bound as longs directly.
                statement.bindLong(11, _e.version.toLong())
                statement.bindLong(12, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(13) else statement.bindText(13, updatedBy)
                statement.bindLong(14, _e.createdAt)
                statement.bindLong(15, _e.updatedAt)
            }
            4 -> {
                // A balance account with thirteen values. customerUuid, currency and status are
                // required text.
                val _e = entity as BalanceAccountEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                statement.bindText(3, _e.customerUuid)
                statement.bindText(4, _e.currency)
                statement.bindText(5, _e.status)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(6) else statement.bindText(6, organisationId)
                val deviceUUID = _e.deviceUUID
                if (deviceUUID == null) statement.bindNull(7) else statement.bindText(7, deviceUUID)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(8) else statement.bindLong(8, cursor)
                statement.bindLong(9, _e.version.toLong())
                statement.bindLong(10, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(11) else statement.bindText(11, updatedBy)
                statement.bindLong(12, _e.createdAt)
                statement.bindLong(13, _e.updatedAt)
            }
            5 -> {
                // A balance transaction with seventeen values in the kind 5 order.
                val _e = entity as BalanceTransactionEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                statement.bindText(3, _e.transactionType)
                statement.bindText(4, _e.balanceAccountUuid)
                // amount follows the same converter-to-text rule as the account balance, with NULL
                // when the converter gives null.
                val amount = DecimalConverter.toDbString(_e.amount)
                if (amount == null) statement.bindNull(5) else statement.bindText(5, amount)
                statement.bindText(6, _e.currency)
                val referenceNumber = _e.referenceNumber
                if (referenceNumber == null) statement.bindNull(7) else statement.bindText(7, referenceNumber)
                val receiptUuid = _e.receiptUuid
                if (receiptUuid == null) statement.bindNull(8) else statement.bindText(8, receiptUuid)
                val description = _e.description
                if (description == null) statement.bindNull(9) else statement.bindText(9, description)
                // processedAt is required. The optional reference, receipt and description fields
                // come before it at indexes 7 to 9.
                statement.bindLong(10, _e.processedAt)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(11) else statement.bindText(11, organisationId)
                val deviceUUID = _e.deviceUUID
                if (deviceUUID == null) statement.bindNull(12) else statement.bindText(12, deviceUUID)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(13) else statement.bindLong(13, cursor)
                statement.bindLong(14, _e.version.toLong())
                statement.bindLong(15, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(16) else statement.bindText(16, updatedBy)
                statement.bindLong(17, _e.createdAt)
            }
            6 -> {
                // A cashier with thirteen values. organisationId is optional and comes third,
                // matching its place in the SQL.
                val _e = entity as CashierEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(3) else statement.bindText(3, organisationId)
                statement.bindText(4, _e.name)
                // pinHash is bound as stored on the entity, with no transformation here.
                statement.bindText(5, _e.pinHash)
                // isActive becomes 1 or 0.
                statement.bindLong(6, if (_e.isActive) 1L else 0L)
                statement.bindText(7, _e.role)
                statement.bindLong(8, _e.createdAt)
                statement.bindLong(9, _e.updatedAt)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(10) else statement.bindLong(10, cursor)
                statement.bindLong(11, _e.version.toLong())
                statement.bindLong(12, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(13) else statement.bindText(13, updatedBy)
            }
            7 -> {
                // A category keyed by uuid, which is bound at index 1 because this table has no
                // surrogate id.
                val _e = entity as CategoryEntity
                statement.bindText(1, _e.uuid)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(2) else statement.bindText(2, organisationId)
                statement.bindText(3, _e.name)
                statement.bindText(4, _e.color)
                val createdAt = _e.createdAt
                // Here createdAt is optional and may be NULL, whereas most other tables bind it as
                // a required long.
                if (createdAt == null) statement.bindNull(5) else statement.bindLong(5, createdAt)
                val deletedAt = _e.deletedAt
                // A non-null deletedAt is the only place this case records deletion. A null
                // deletedAt is stored as NULL.
                if (deletedAt == null) statement.bindNull(6) else statement.bindLong(6, deletedAt)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(7) else statement.bindLong(7, cursor)
                statement.bindLong(8, _e.version.toLong())
                statement.bindLong(9, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(10) else statement.bindText(10, updatedBy)
            }
            8 -> {
                // A credential with sixteen values in the kind 8 order.
                val _e = entity as CredentialEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                statement.bindText(3, _e.customerUuid)
                statement.bindText(4, _e.credentialType)
                statement.bindText(5, _e.credentialValue)
                statement.bindText(6, _e.status)
                val claimedAt = _e.claimedAt
                // claimedAt is an optional long. A null value means NULL in the database, not 0.
                if (claimedAt == null) statement.bindNull(7) else statement.bindLong(7, claimedAt)
                val claimedByUserId = _e.claimedByUserId
                if (claimedByUserId == null) statement.bindNull(8) else statement.bindText(8, claimedByUserId)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(9) else statement.bindText(9, organisationId)
                val deviceUUID = _e.deviceUUID
                if (deviceUUID == null) statement.bindNull(10) else statement.bindText(10, deviceUUID)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(11) else statement.bindLong(11, cursor)
                statement.bindLong(12, _e.version.toLong())
                statement.bindLong(13, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(14) else statement.bindText(14, updatedBy)
                statement.bindLong(15, _e.createdAt)
                statement.bindLong(16, _e.updatedAt)
            }
            9 -> {
                // A currency keyed by uuid with eleven values.
                val _e = entity as CurrencyEntity
                statement.bindText(1, _e.uuid)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(2) else statement.bindText(2, organisationId)
                statement.bindText(3, _e.currencyCode)
                val currencyName = _e.currencyName
                if (currencyName == null) statement.bindNull(4) else statement.bindText(4, currencyName)
                val symbol = _e.symbol
                if (symbol == null) statement.bindNull(5) else statement.bindText(5, symbol)
                // isDefault and isActive each become 1 or 0 at indexes 6 and 7.
                statement.bindLong(6, if (_e.isDefault) 1L else 0L)
                statement.bindLong(7, if (_e.isActive) 1L else 0L)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(8) else statement.bindLong(8, cursor)
                statement.bindLong(9, _e.version.toLong())
                statement.bindLong(10, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(11) else statement.bindText(11, updatedBy)
            }
            10 -> {
                // A cursor sequence row binds only the table name and the next cursor value.
                val _e = entity as CursorSequenceEntity
                statement.bindText(1, _e.tableName)
                statement.bindLong(2, _e.nextCursor)
            }
            11 -> {
                // A customer with twenty-six values. The long run of optional buyer and address
                // fields each gets its own null check, at indexes 4 to 18.
                val _e = entity as CustomerEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                statement.bindText(3, _e.name)
                val phone = _e.phone
                if (phone == null) statement.bindNull(4) else statement.bindText(4, phone)
                val email = _e.email
                if (email == null) statement.bindNull(5) else statement.bindText(5, email)
                val taxNumber = _e.taxNumber
                if (taxNumber == null) statement.bindNull(6) else statement.bindText(6, taxNumber)
                val address = _e.address
                if (address == null) statement.bindNull(7) else statement.bindText(7, address)
                val notes = _e.notes
                if (notes == null) statement.bindNull(8) else statement.bindText(8, notes)
                val buyerRegisterName = _e.buyerRegisterName
                if (buyerRegisterName == null) statement.bindNull(9) else statement.bindText(9, buyerRegisterName)
                val buyerTradeName = _e.buyerTradeName
                if (buyerTradeName == null) statement.bindNull(10) else statement.bindText(10, buyerTradeName)
                val vatNumber = _e.vatNumber
                if (vatNumber == null) statement.bindNull(11) else statement.bindText(11, vatNumber)
                val buyerTIN = _e.buyerTIN
                if (buyerTIN == null) statement.bindNull(12) else statement.bindText(12, buyerTIN)
                val phoneNo = _e.phoneNo
                if (phoneNo == null) statement.bindNull(13) else statement.bindText(13, phoneNo)
                val province = _e.province
                if (province == null) statement.bindNull(14) else statement.bindText(14, province)
                val city = _e.city
                if (city == null) statement.bindNull(15) else statement.bindText(15, city)
                val street = _e.street
                if (street == null) statement.bindNull(16) else statement.bindText(16, street)
                val houseNo = _e.houseNo
                if (houseNo == null) statement.bindNull(17) else statement.bindText(17, houseNo)
                val district = _e.district
                if (district == null) statement.bindNull(18) else statement.bindText(18, district)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(19) else statement.bindText(19, organisationId)
                val deviceUUID = _e.deviceUUID
                if (deviceUUID == null) statement.bindNull(20) else statement.bindText(20, deviceUUID)
                val cursor = _e.cursor
                // The cursor sits at index 21 here because of the sixteen optional fields before
                // it.
                if (cursor == null) statement.bindNull(21) else statement.bindLong(21, cursor)
                statement.bindLong(22, _e.version.toLong())
                statement.bindLong(23, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(24) else statement.bindText(24, updatedBy)
                statement.bindLong(25, _e.createdAt)
                statement.bindLong(26, _e.updatedAt)
            }
            12 -> {
                // An exchange rate keyed by uuid. Its twenty values match the kind 12 column list.
                val _e = entity as ExchangeRateEntity
                statement.bindText(1, _e.uuid)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(2) else statement.bindText(2, organisationId)
                val deviceUuid = _e.deviceUuid
                if (deviceUuid == null) statement.bindNull(3) else statement.bindText(3, deviceUuid)
                statement.bindText(4, _e.fromCurrency)
                statement.bindText(5, _e.toCurrency)
                // The rate is stored as converter text, or NULL when the converter returns null.
                val rate = DecimalConverter.toDbString(_e.rate)
                if (rate == null) statement.bindNull(6) else statement.bindText(6, rate)
                val effectiveFrom = _e.effectiveFrom
                // effectiveFrom and effectiveTo are optional longs, so either bound of the
                // validity window can be stored as NULL.
                if (effectiveFrom == null) statement.bindNull(7) else statement.bindLong(7, effectiveFrom)
                val effectiveTo = _e.effectiveTo
                if (effectiveTo == null) statement.bindNull(8) else statement.bindLong(8, effectiveTo)
                statement.bindText(9, _e.rateType)
                val label = _e.label
                if (label == null) statement.bindNull(10) else statement.bindText(10, label)
                statement.bindLong(11, if (_e.isActive) 1L else 0L)
                val notes = _e.notes
                if (notes == null) statement.bindNull(12) else statement.bindText(12, notes)
                // priority is converted with toLong and is always bound, never NULL.
                statement.bindLong(13, _e.priority.toLong())
                val createdAt = _e.createdAt
                if (createdAt == null) statement.bindNull(14) else statement.bindLong(14, createdAt)
                val updatedAt = _e.updatedAt
                if (updatedAt == null) statement.bindNull(15) else statement.bindLong(15, updatedAt)
                val deletedAt = _e.deletedAt
                if (deletedAt == null) statement.bindNull(16) else statement.bindLong(16, deletedAt)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(17) else statement.bindLong(17, cursor)
                statement.bindLong(18, _e.version.toLong())
                statement.bindLong(19, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(20) else statement.bindText(20, updatedBy)
            }
            13 -> {
                // A fiscal counter with eight values. id goes through nullif in the SQL.
                val _e = entity as FiscalCounterEntity
                statement.bindLong(1, _e.id)
                // fiscalDayNo is converted with toLong.
                statement.bindLong(2, _e.fiscalDayNo.toLong())
                statement.bindText(3, _e.fiscalCounterType)
                statement.bindText(4, _e.fiscalCounterCurrency)
                // The tax percent is stored as converter text, for example a decimal 15 becomes
                // whatever text the converter produces for it.
                val fiscalCounterTaxPercent = DecimalConverter.toDbString(_e.fiscalCounterTaxPercent)
                if (fiscalCounterTaxPercent == null) statement.bindNull(5) else statement.bindText(5, fiscalCounterTaxPercent)
                val fiscalCounterTaxID = _e.fiscalCounterTaxID
                // The tax id is optional and, when present, is converted with toLong before
                // binding.
                if (fiscalCounterTaxID == null) statement.bindNull(6) else statement.bindLong(6, fiscalCounterTaxID.toLong())
                val fiscalCounterMoneyType = _e.fiscalCounterMoneyType
                if (fiscalCounterMoneyType == null) statement.bindNull(7) else statement.bindText(7, fiscalCounterMoneyType)
                val fiscalCounterValue = DecimalConverter.toDbString(_e.fiscalCounterValue)
                if (fiscalCounterValue == null) statement.bindNull(8) else statement.bindText(8, fiscalCounterValue)
            }
            14 -> {
                // An item with fifty values. Every index from 1 to 50 is bound exactly once, in
                // the same order as the kind 14 column list.
                val _e = entity as ItemEntity
                statement.bindText(1, _e.uuid)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(2) else statement.bindText(2, organisationId)
                val deviceUuid = _e.deviceUuid
                if (deviceUuid == null) statement.bindNull(3) else statement.bindText(3, deviceUuid)
                val variantId = _e.variantId
                if (variantId == null) statement.bindNull(4) else statement.bindText(4, variantId)
                val itemId = _e.itemId
                if (itemId == null) statement.bindNull(5) else statement.bindText(5, itemId)
                val receiptLineType = _e.receiptLineType
                if (receiptLineType == null) statement.bindNull(6) else statement.bindText(6, receiptLineType)
                val receiptLineHSCode = _e.receiptLineHSCode
                if (receiptLineHSCode == null) statement.bindNull(7) else statement.bindText(7, receiptLineHSCode)
                // receiptLineName is one of the few required text fields on an item, together with
                // uuid and pricingMode.
                statement.bindText(8, _e.receiptLineName)
                // receiptLinePrice, taxPercent, cost, purchaseCost and defaultPrice are all stored
                // through the decimal converter, with NULL when the converter returns null.
                val receiptLinePrice = DecimalConverter.toDbString(_e.receiptLinePrice)
                if (receiptLinePrice == null) statement.bindNull(9) else statement.bindText(9, receiptLinePrice)
                val taxCode = _e.taxCode
                if (taxCode == null) statement.bindNull(10) else statement.bindText(10, taxCode)
                val taxPercent = DecimalConverter.toDbString(_e.taxPercent)
                if (taxPercent == null) statement.bindNull(11) else statement.bindText(11, taxPercent)
                val taxId = _e.taxId
                if (taxId == null) statement.bindNull(12) else statement.bindLong(12, taxId.toLong())
                val handle = _e.handle
                if (handle == null) statement.bindNull(13) else statement.bindText(13, handle)
                val description = _e.description
                if (description == null) statement.bindNull(14) else statement.bindText(14, description)
                val referenceId = _e.referenceId
                if (referenceId == null) statement.bindNull(15) else statement.bindText(15, referenceId)
                val categoryId = _e.categoryId
                if (categoryId == null) statement.bindNull(16) else statement.bindText(16, categoryId)
                // trackStock, soldByWeight, isComposite and useProduction at indexes 17 to 20 each
                // become 1 or 0.
                statement.bindLong(17, if (_e.trackStock) 1L else 0L)
                statement.bindLong(18, if (_e.soldByWeight) 1L else 0L)
                statement.bindLong(19, if (_e.isComposite) 1L else 0L)
                statement.bindLong(20, if (_e.useProduction) 1L else 0L)
                // componentsJson, taxIdsJson, modifiersIdsJson and storesJson are bound as text
                // exactly as held on the entity, with no parsing here.
                val componentsJson = _e.componentsJson
                if (componentsJson == null) statement.bindNull(21) else statement.bindText(21, componentsJson)
                val primarySupplierId = _e.primarySupplierId
                if (primarySupplierId == null) statement.bindNull(22) else statement.bindText(22, primarySupplierId)
                val taxIdsJson = _e.taxIdsJson
                if (taxIdsJson == null) statement.bindNull(23) else statement.bindText(23, taxIdsJson)
                val modifiersIdsJson = _e.modifiersIdsJson
                if (modifiersIdsJson == null) statement.bindNull(24) else statement.bindText(24, modifiersIdsJson)
                val form = _e.form
                if (form == null) statement.bindNull(25) else statement.bindText(25, form)
                val color = _e.color
                if (color == null) statement.bindNull(26) else statement.bindText(26, color)
                val imageUrl = _e.imageUrl
                if (imageUrl == null) statement.bindNull(27) else statement.bindText(27, imageUrl)
                val option1Name = _e.option1Name
                if (option1Name == null) statement.bindNull(28) else statement.bindText(28, option1Name)
                val option2Name = _e.option2Name
                if (option2Name == null) statement.bindNull(29) else statement.bindText(29, option2Name)
                val option3Name = _e.option3Name
                if (option3Name == null) statement.bindNull(30) else statement.bindText(30, option3Name)
                val option1Value = _e.option1Value
                if (option1Value == null) statement.bindNull(31) else statement.bindText(31, option1Value)
                val option2Value = _e.option2Value
                if (option2Value == null) statement.bindNull(32) else statement.bindText(32, option2Value)
                val option3Value = _e.option3Value
                if (option3Value == null) statement.bindNull(33) else statement.bindText(33, option3Value)
                val sku = _e.sku
                if (sku == null) statement.bindNull(34) else statement.bindText(34, sku)
                val referenceVariantId = _e.referenceVariantId
                if (referenceVariantId == null) statement.bindNull(35) else statement.bindText(35, referenceVariantId)
                val barcode = _e.barcode
                if (barcode == null) statement.bindNull(36) else statement.bindText(36, barcode)
                val cost = DecimalConverter.toDbString(_e.cost)
                if (cost == null) statement.bindNull(37) else statement.bindText(37, cost)
                val purchaseCost = DecimalConverter.toDbString(_e.purchaseCost)
                if (purchaseCost == null) statement.bindNull(38) else statement.bindText(38, purchaseCost)
                val defaultPricingType = _e.defaultPricingType
                if (defaultPricingType == null) statement.bindNull(39) else statement.bindText(39, defaultPricingType)
                val defaultPrice = DecimalConverter.toDbString(_e.defaultPrice)
                if (defaultPrice == null) statement.bindNull(40) else statement.bindText(40, defaultPrice)
                // The prices field goes through the prices converter into JSON text. A null result
                // from the converter leaves the column NULL.
                val prices = PricesConverter.toJson(_e.prices)
                if (prices == null) statement.bindNull(41) else statement.bindText(41, prices)
                // pricingMode is bound with no null check, so the entity must always carry a
                // value.
                statement.bindText(42, _e.pricingMode)
                val storesJson = _e.storesJson
                if (storesJson == null) statement.bindNull(43) else statement.bindText(43, storesJson)
                val createdAt = _e.createdAt
                // createdAt, updatedAt and deletedAt are all optional for items and may each be
                // NULL.
                if (createdAt == null) statement.bindNull(44) else statement.bindLong(44, createdAt)
                val updatedAt = _e.updatedAt
                if (updatedAt == null) statement.bindNull(45) else statement.bindLong(45, updatedAt)
                val deletedAt = _e.deletedAt
                if (deletedAt == null) statement.bindNull(46) else statement.bindLong(46, deletedAt)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(47) else statement.bindLong(47, cursor)
                statement.bindLong(48, _e.version.toLong())
                statement.bindLong(49, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(50) else statement.bindText(50, updatedBy)
            }
            15 -> {
                // A journal entry with fourteen values in the kind 15 order.
                val _e = entity as JournalEntryEntity
                statement.bindLong(1, _e.id)
                statement.bindText(2, _e.uuid)
                statement.bindText(3, _e.balanceTransactionUuid)
                statement.bindText(4, _e.accountUuid)
                // debitAmount and creditAmount are converted on their own. Either one can be
                // stored as NULL when the converter returns null.
                val debitAmount = DecimalConverter.toDbString(_e.debitAmount)
                if (debitAmount == null) statement.bindNull(5) else statement.bindText(5, debitAmount)
                val creditAmount = DecimalConverter.toDbString(_e.creditAmount)
                if (creditAmount == null) statement.bindNull(6) else statement.bindText(6, creditAmount)
                statement.bindText(7, _e.currency)
                val organisationId = _e.organisationId
                if (organisationId == null) statement.bindNull(8) else statement.bindText(8, organisationId)
                val deviceUuid = _e.deviceUUID
                if (deviceUuid == null) statement.bindNull(9) else statement.bindText(9, deviceUuid)
                val cursor = _e.cursor
                if (cursor == null) statement.bindNull(10) else statement.bindLong(10, cursor)
                statement.bindLong(11, _e.version.toLong())
                statement.bindLong(12, _e.lastModified)
                val updatedBy = _e.updatedBy
                if (updatedBy == null) statement.bindNull(13) else statement.bindText(13, updatedBy)
                statement.bindLong(14, _e.createdAt)
            }
            16 -> {
                // Order activities are bound by a helper that fills indexes 1 to 14.
                bindOrderActivity(statement, entity)
            }
            17 -> {
                val _e = entity as PreferencesEntity
                // Both key and value are bound as required text, with no null checks.
                statement.bindText(1, _e.key)
                statement.bindText(2, _e.value)
            }
            18 -> {
                // An HS code mapping with six values, where only hsCode is optional.
                val _e = entity as ProductHsCodeMappingEntity
                statement.bindText(1, _e.integrationSource)
                statement.bindText(2, _e.productId)
                statement.bindText(3, _e.productName)
                statement.bindText(4, _e.productCode)
                val hsCode = _e.hsCode
                if (hsCode == null) statement.bindNull(5) else statement.bindText(5, hsCode)
                statement.bindLong(6, _e.updatedAt)
            }
            19 -> {
                // Purchase receipts are bound by a helper that fills all forty-one placeholders.
                bindPurchaseReceipt(statement, entity)
            }
            20 -> {
                // Kind 20 (OR ABORT) uses its own helper, whose body matches the kind 21 and kind
                // 22 helpers line for line, so a change to the receipt columns must be made in all
                // three.
                bindReceiptAbort(statement, entity)
            }
            21 -> {
                // Kind 21 (OR IGNORE) binds the same forty-six receipt values.
                bindReceiptIgnore(statement, entity)
            }
            22 -> {
                // Kind 22 (plain INSERT) binds the same forty-six receipt values.
                bindReceipt(statement, entity)
            }
            23 -> {
                // Print events are bound by a helper that fills twenty-four placeholders.
                bindPrintEvent(statement, entity)
            }
            24 -> {
                // Each of the four helpers called from here down casts the entity to the
                // WorkManager model class for its table.
                bindDependency(statement, entity)
            }
            25 -> {
                bindPreference(statement, entity)
            }
            26 -> {
                bindSystemIdInfo(statement, entity)
            }
            27 -> {
                bindWorkName(statement, entity)
            }
            else -> {
                // Every kind not matched above arrives here, so any unmatched kind must be given a
                // WorkProgress entity or this cast throws.
                val _e = entity as WorkProgress
                statement.bindText(1, _e.workSpecId)
                // The progress data is serialized to bytes by the WorkManager Data class and
                // stored as a BLOB.
                statement.bindBlob(2, Data.toByteArrayInternalV1(_e.progress))
            }
        }
    }

    /**
     * Fills the fourteen order-activity placeholders. The SQL for this kind is OR ABORT, so a
     * duplicate key fails the statement rather than overwriting the row.
     */
    private fun bindOrderActivity(statement: SQLiteStatement, entity: Any) {
        val _e = entity as OrderActivityEntity
        statement.bindLong(1, _e.id)
        statement.bindText(2, _e.uuid)
        statement.bindText(3, _e.orderUuid)
        statement.bindText(4, _e.userId)
        statement.bindText(5, _e.action)
        // timestamp is a required long, while notes at index 7 is optional.
        statement.bindLong(6, _e.timestamp)
        val notes = _e.notes
        if (notes == null) statement.bindNull(7) else statement.bindText(7, notes)
        val organisationId = _e.organisationId
        if (organisationId == null) statement.bindNull(8) else statement.bindText(8, organisationId)
        val deviceUuid = _e.deviceUUID
        if (deviceUuid == null) statement.bindNull(9) else statement.bindText(9, deviceUuid)
        val cursor = _e.cursor
        if (cursor == null) statement.bindNull(10) else statement.bindLong(10, cursor)
        statement.bindLong(11, _e.version.toLong())
        statement.bindLong(12, _e.lastModified)
        val updatedBy = _e.updatedBy
        if (updatedBy == null) statement.bindNull(13) else statement.bindText(13, updatedBy)
        statement.bindLong(14, _e.createdAt)
    }

    /**
     * Fills the forty-one purchase-receipt placeholders. Most business and invoice fields are
     * required text, and the money fields go through the decimal converter.
     */
    private fun bindPurchaseReceipt(statement: SQLiteStatement, entity: Any) {
        val _e = entity as PurchaseReceiptEntity
        statement.bindLong(1, _e.id)
        statement.bindText(2, _e.uuid)
        statement.bindText(3, _e.businessName)
        statement.bindText(4, _e.tin)
        statement.bindText(5, _e.vatNumber)
        statement.bindText(6, _e.businessDescription)
        statement.bindText(7, _e.address)
        statement.bindText(8, _e.email)
        statement.bindText(9, _e.phone)
        statement.bindText(10, _e.invoiceNumber)
        statement.bindText(11, _e.fiscalDayNumber)
        statement.bindText(12, _e.customerReference)
        statement.bindText(13, _e.deviceSerialNumber)
        statement.bindText(14, _e.deviceId)
        // date is bound as a long. itemsJson follows as required text.
        statement.bindLong(15, _e.date)
        statement.bindText(16, _e.itemsJson)
        // totalUsd, paymentAmount, netAmount, vatAmount, vatPercentage and grossAmount are each
        // stored as converter text, or NULL when the converter returns null.
        val totalUsd = DecimalConverter.toDbString(_e.totalUsd)
        if (totalUsd == null) statement.bindNull(17) else statement.bindText(17, totalUsd)
        statement.bindText(18, _e.currency)
        statement.bindText(19, _e.paymentMethod)
        val paymentAmount = DecimalConverter.toDbString(_e.paymentAmount)
        if (paymentAmount == null) statement.bindNull(20) else statement.bindText(20, paymentAmount)
        // numberOfItems is converted with toLong.
        statement.bindLong(21, _e.numberOfItems.toLong())
        val netAmount = DecimalConverter.toDbString(_e.netAmount)
        if (netAmount == null) statement.bindNull(22) else statement.bindText(22, netAmount)
        val vatAmount = DecimalConverter.toDbString(_e.vatAmount)
        if (vatAmount == null) statement.bindNull(23) else statement.bindText(23, vatAmount)
        val vatPercentage = DecimalConverter.toDbString(_e.vatPercentage)
        if (vatPercentage == null) statement.bindNull(24) else statement.bindText(24, vatPercentage)
        val grossAmount = DecimalConverter.toDbString(_e.grossAmount)
        if (grossAmount == null) statement.bindNull(25) else statement.bindText(25, grossAmount)
        statement.bindText(26, _e.qrCodeUrl)
        statement.bindText(27, _e.verificationCode)
        statement.bindText(28, _e.verificationUrl)
        // validationId and validationSecurityCode are optional, while verificationCode and
        // verificationUrl just above are required.
        val validationId = _e.validationId
        if (validationId == null) statement.bindNull(29) else statement.bindText(29, validationId)
        val validationSecurityCode = _e.validationSecurityCode
        if (validationSecurityCode == null) statement.bindNull(30) else statement.bindText(30, validationSecurityCode)
        // The status is turned into text by the approval-status repository's wire-name mapping.
        // That text is what the status column holds.
        statement.bindText(31, ApprovalStatusRepository.toWireName(_e.status))
        statement.bindLong(32, _e.scannedAt)
        val approvedAt = _e.approvedAt
        // approvedAt is optional, so a receipt that has not been approved is stored with NULL.
        if (approvedAt == null) statement.bindNull(33) else statement.bindLong(33, approvedAt)
        statement.bindText(34, _e.originalUrl)
        statement.bindText(35, _e.category)
        val organisationId = _e.organisationId
        if (organisationId == null) statement.bindNull(36) else statement.bindText(36, organisationId)
        val deviceUUID = _e.deviceUUID
        if (deviceUUID == null) statement.bindNull(37) else statement.bindText(37, deviceUUID)
        val cursor = _e.cursor
        if (cursor == null) statement.bindNull(38) else statement.bindLong(38, cursor)
        statement.bindLong(39, _e.version.toLong())
        statement.bindLong(40, _e.lastModified)
        val updatedBy = _e.updatedBy
        if (updatedBy == null) statement.bindNull(41) else statement.bindText(41, updatedBy)
    }

    /**
     * Fills the forty-six receipt placeholders for the OR ABORT statement. The nullable fields use
     * the same read-then-check pattern as the other cases.
     */
    private fun bindReceiptAbort(statement: SQLiteStatement, entity: Any) {
        val _e = entity as ReceiptEntity
        statement.bindLong(1, _e.id)
        statement.bindText(2, _e.uuid)
        val integrationUniqueKey = _e.integrationUniqueKey
        if (integrationUniqueKey == null) statement.bindNull(3) else statement.bindText(3, integrationUniqueKey)
        val integrationSource = _e.integrationSource
        if (integrationSource == null) statement.bindNull(4) else statement.bindText(4, integrationSource)
        val externalId = _e.externalId
        if (externalId == null) statement.bindNull(5) else statement.bindText(5, externalId)
        val storeId = _e.storeId
        if (storeId == null) statement.bindNull(6) else statement.bindText(6, storeId)
        statement.bindText(7, _e.receiptType)
        statement.bindText(8, _e.receiptCurrency)
        // receiptCounter, receiptGlobalNo and receiptDate are converted with toLong and are always
        // bound.
        statement.bindLong(9, _e.receiptCounter.toLong())
        statement.bindLong(10, _e.receiptGlobalNo.toLong())
        statement.bindText(11, _e.invoiceNo)
        statement.bindLong(12, _e.receiptDate.toLong())
        // receiptLinesTaxInclusive becomes 1 or 0.
        statement.bindLong(13, if (_e.receiptLinesTaxInclusive) 1L else 0L)
        val receiptTotal = DecimalConverter.toDbString(_e.receiptTotal)
        if (receiptTotal == null) statement.bindNull(14) else statement.bindText(14, receiptTotal)
        val receiptPrintForm = _e.receiptPrintForm
        if (receiptPrintForm == null) statement.bindNull(15) else statement.bindText(15, receiptPrintForm)
        val receiptNotes = _e.receiptNotes
        if (receiptNotes == null) statement.bindNull(16) else statement.bindText(16, receiptNotes)
        val originalReceiptGlobalNo = _e.originalReceiptGlobalNo
        // originalReceiptGlobalNo is optional and, when present, is converted with toLong.
        if (originalReceiptGlobalNo == null) statement.bindNull(17) else statement.bindLong(17, originalReceiptGlobalNo.toLong())
        val buyerDataJson = _e.buyerDataJson
        if (buyerDataJson == null) statement.bindNull(18) else statement.bindText(18, buyerDataJson)
        val creditDebitNoteJson = _e.creditDebitNoteJson
        if (creditDebitNoteJson == null) statement.bindNull(19) else statement.bindText(19, creditDebitNoteJson)
        // The lines, taxes, payments and device-signature JSON fields at indexes 20 to 23 are
        // required text. The buyer and credit/debit note JSON fields above them may be NULL.
        statement.bindText(20, _e.receiptLinesJson)
        statement.bindText(21, _e.receiptTaxesJson)
        statement.bindText(22, _e.receiptPaymentsJson)
        statement.bindText(23, _e.receiptDeviceSignatureJson)
        statement.bindLong(24, _e.fiscalDayNo.toLong())
        statement.bindText(25, _e.validationErrorsJson)
        statement.bindText(26, _e.status)
        val serverReceiptId = _e.serverReceiptId
        // serverReceiptId, submissionDate and serverDate are optional longs. All three are NULL on
        // a receipt with no value set for them.
        if (serverReceiptId == null) statement.bindNull(27) else statement.bindLong(27, serverReceiptId)
        val submissionDate = _e.submissionDate
        if (submissionDate == null) statement.bindNull(28) else statement.bindLong(28, submissionDate)
        val serverDate = _e.serverDate
        if (serverDate == null) statement.bindNull(29) else statement.bindLong(29, serverDate)
        val errorMessage = _e.errorMessage
        if (errorMessage == null) statement.bindNull(30) else statement.bindText(30, errorMessage)
        val organisationId = _e.organisationId
        if (organisationId == null) statement.bindNull(31) else statement.bindText(31, organisationId)
        val deviceUUID = _e.deviceUUID
        if (deviceUUID == null) statement.bindNull(32) else statement.bindText(32, deviceUUID)
        val cursor = _e.cursor
        if (cursor == null) statement.bindNull(33) else statement.bindLong(33, cursor)
        statement.bindLong(34, _e.version.toLong())
        statement.bindLong(35, _e.lastModified)
        val updatedBy = _e.updatedBy
        if (updatedBy == null) statement.bindNull(36) else statement.bindText(36, updatedBy)
        val customerUuid = _e.customerUuid
        if (customerUuid == null) statement.bindNull(37) else statement.bindText(37, customerUuid)
        val balanceAccountUuid = _e.balanceAccountUuid
        if (balanceAccountUuid == null) statement.bindNull(38) else statement.bindText(38, balanceAccountUuid)
        val cashierUuid = _e.cashierUuid
        if (cashierUuid == null) statement.bindNull(39) else statement.bindText(39, cashierUuid)
        val cashierName = _e.cashierName
        if (cashierName == null) statement.bindNull(40) else statement.bindText(40, cashierName)
        val proformaNumber = _e.proformaNumber
        if (proformaNumber == null) statement.bindNull(41) else statement.bindText(41, proformaNumber)
        val unknownStatusPayload = _e.unknownStatusPayload
        if (unknownStatusPayload == null) statement.bindNull(42) else statement.bindText(42, unknownStatusPayload)
        // unknownResolvedAt is an optional long. unknownStatusPayload and unknownResolution around
        // it are optional text.
        val unknownResolvedAt = _e.unknownResolvedAt
        if (unknownResolvedAt == null) statement.bindNull(43) else statement.bindLong(43, unknownResolvedAt)
        val unknownResolution = _e.unknownResolution
        if (unknownResolution == null) statement.bindNull(44) else statement.bindText(44, unknownResolution)
        val prinezoValidationErrors = _e.prinezoValidationErrors
        if (prinezoValidationErrors == null) statement.bindNull(45) else statement.bindText(45, prinezoValidationErrors)
        val vatInclusionMethod = _e.vatInclusionMethod
        if (vatInclusionMethod == null) statement.bindNull(46) else statement.bindText(46, vatInclusionMethod)
    }

    /**
     * Fills the same forty-six receipt values as the abort helper, for the OR IGNORE statement,
     * where a key clash drops the new row.
     */
    private fun bindReceiptIgnore(statement: SQLiteStatement, entity: Any) {
        val _e = entity as ReceiptEntity
        statement.bindLong(1, _e.id)
        statement.bindText(2, _e.uuid)
        val integrationUniqueKey = _e.integrationUniqueKey
        if (integrationUniqueKey == null) statement.bindNull(3) else statement.bindText(3, integrationUniqueKey)
        val integrationSource = _e.integrationSource
        if (integrationSource == null) statement.bindNull(4) else statement.bindText(4, integrationSource)
        val externalId = _e.externalId
        if (externalId == null) statement.bindNull(5) else statement.bindText(5, externalId)
        val storeId = _e.storeId
        if (storeId == null) statement.bindNull(6) else statement.bindText(6, storeId)
        statement.bindText(7, _e.receiptType)
        statement.bindText(8, _e.receiptCurrency)
        // The numeric receipt fields are converted with toLong, the same way the abort helper does
        // it.
        statement.bindLong(9, _e.receiptCounter.toLong())
        statement.bindLong(10, _e.receiptGlobalNo.toLong())
        statement.bindText(11, _e.invoiceNo)
        statement.bindLong(12, _e.receiptDate.toLong())
        statement.bindLong(13, if (_e.receiptLinesTaxInclusive) 1L else 0L)
        val receiptTotal = DecimalConverter.toDbString(_e.receiptTotal)
        if (receiptTotal == null) statement.bindNull(14) else statement.bindText(14, receiptTotal)
        val receiptPrintForm = _e.receiptPrintForm
        if (receiptPrintForm == null) statement.bindNull(15) else statement.bindText(15, receiptPrintForm)
        val receiptNotes = _e.receiptNotes
        if (receiptNotes == null) statement.bindNull(16) else statement.bindText(16, receiptNotes)
        val originalReceiptGlobalNo = _e.originalReceiptGlobalNo
        if (originalReceiptGlobalNo == null) statement.bindNull(17) else statement.bindLong(17, originalReceiptGlobalNo.toLong())
        val buyerDataJson = _e.buyerDataJson
        if (buyerDataJson == null) statement.bindNull(18) else statement.bindText(18, buyerDataJson)
        val creditDebitNoteJson = _e.creditDebitNoteJson
        if (creditDebitNoteJson == null) statement.bindNull(19) else statement.bindText(19, creditDebitNoteJson)
        statement.bindText(20, _e.receiptLinesJson)
        statement.bindText(21, _e.receiptTaxesJson)
        statement.bindText(22, _e.receiptPaymentsJson)
        statement.bindText(23, _e.receiptDeviceSignatureJson)
        statement.bindLong(24, _e.fiscalDayNo.toLong())
        statement.bindText(25, _e.validationErrorsJson)
        statement.bindText(26, _e.status)
        val serverReceiptId = _e.serverReceiptId
        if (serverReceiptId == null) statement.bindNull(27) else statement.bindLong(27, serverReceiptId)
        val submissionDate = _e.submissionDate
        if (submissionDate == null) statement.bindNull(28) else statement.bindLong(28, submissionDate)
        val serverDate = _e.serverDate
        if (serverDate == null) statement.bindNull(29) else statement.bindLong(29, serverDate)
        val errorMessage = _e.errorMessage
        if (errorMessage == null) statement.bindNull(30) else statement.bindText(30, errorMessage)
        val organisationId = _e.organisationId
        if (organisationId == null) statement.bindNull(31) else statement.bindText(31, organisationId)
        val deviceUUID = _e.deviceUUID
        if (deviceUUID == null) statement.bindNull(32) else statement.bindText(32, deviceUUID)
        val cursor = _e.cursor
        if (cursor == null) statement.bindNull(33) else statement.bindLong(33, cursor)
        statement.bindLong(34, _e.version.toLong())
        statement.bindLong(35, _e.lastModified)
        val updatedBy = _e.updatedBy
        if (updatedBy == null) statement.bindNull(36) else statement.bindText(36, updatedBy)
        val customerUuid = _e.customerUuid
        if (customerUuid == null) statement.bindNull(37) else statement.bindText(37, customerUuid)
        val balanceAccountUuid = _e.balanceAccountUuid
        if (balanceAccountUuid == null) statement.bindNull(38) else statement.bindText(38, balanceAccountUuid)
        val cashierUuid = _e.cashierUuid
        if (cashierUuid == null) statement.bindNull(39) else statement.bindText(39, cashierUuid)
        val cashierName = _e.cashierName
        if (cashierName == null) statement.bindNull(40) else statement.bindText(40, cashierName)
        val proformaNumber = _e.proformaNumber
        if (proformaNumber == null) statement.bindNull(41) else statement.bindText(41, proformaNumber)
        val unknownStatusPayload = _e.unknownStatusPayload
        if (unknownStatusPayload == null) statement.bindNull(42) else statement.bindText(42, unknownStatusPayload)
        val unknownResolvedAt = _e.unknownResolvedAt
        if (unknownResolvedAt == null) statement.bindNull(43) else statement.bindLong(43, unknownResolvedAt)
        val unknownResolution = _e.unknownResolution
        if (unknownResolution == null) statement.bindNull(44) else statement.bindText(44, unknownResolution)
        val prinezoValidationErrors = _e.prinezoValidationErrors
        if (prinezoValidationErrors == null) statement.bindNull(45) else statement.bindText(45, prinezoValidationErrors)
        val vatInclusionMethod = _e.vatInclusionMethod
        if (vatInclusionMethod == null) statement.bindNull(46) else statement.bindText(46, vatInclusionMethod)
    }

    /**
     * Fills the forty-six receipt values for the statement with no conflict clause, which behaves
     * like ABORT when a key clashes.
     */
    private fun bindReceipt(statement: SQLiteStatement, entity: Any) {
        val _e = entity as ReceiptEntity
        statement.bindLong(1, _e.id)
        statement.bindText(2, _e.uuid)
        val integrationUniqueKey = _e.integrationUniqueKey
        if (integrationUniqueKey == null) statement.bindNull(3) else statement.bindText(3, integrationUniqueKey)
        val integrationSource = _e.integrationSource
        if (integrationSource == null) statement.bindNull(4) else statement.bindText(4, integrationSource)
        val externalId = _e.externalId
        if (externalId == null) statement.bindNull(5) else statement.bindText(5, externalId)
        val storeId = _e.storeId
        if (storeId == null) statement.bindNull(6) else statement.bindText(6, storeId)
        statement.bindText(7, _e.receiptType)
        statement.bindText(8, _e.receiptCurrency)
        // Keep this numeric ordering identical to the other two receipt helpers so all three
        // statements store a receipt the same way.
        statement.bindLong(9, _e.receiptCounter.toLong())
        statement.bindLong(10, _e.receiptGlobalNo.toLong())
        statement.bindText(11, _e.invoiceNo)
        statement.bindLong(12, _e.receiptDate.toLong())
        statement.bindLong(13, if (_e.receiptLinesTaxInclusive) 1L else 0L)
        val receiptTotal = DecimalConverter.toDbString(_e.receiptTotal)
        if (receiptTotal == null) statement.bindNull(14) else statement.bindText(14, receiptTotal)
        val receiptPrintForm = _e.receiptPrintForm
        if (receiptPrintForm == null) statement.bindNull(15) else statement.bindText(15, receiptPrintForm)
        val receiptNotes = _e.receiptNotes
        if (receiptNotes == null) statement.bindNull(16) else statement.bindText(16, receiptNotes)
        val originalReceiptGlobalNo = _e.originalReceiptGlobalNo
        if (originalReceiptGlobalNo == null) statement.bindNull(17) else statement.bindLong(17, originalReceiptGlobalNo.toLong())
        val buyerDataJson = _e.buyerDataJson
        if (buyerDataJson == null) statement.bindNull(18) else statement.bindText(18, buyerDataJson)
        val creditDebitNoteJson = _e.creditDebitNoteJson
        if (creditDebitNoteJson == null) statement.bindNull(19) else statement.bindText(19, creditDebitNoteJson)
        statement.bindText(20, _e.receiptLinesJson)
        statement.bindText(21, _e.receiptTaxesJson)
        statement.bindText(22, _e.receiptPaymentsJson)
        statement.bindText(23, _e.receiptDeviceSignatureJson)
        statement.bindLong(24, _e.fiscalDayNo.toLong())
        statement.bindText(25, _e.validationErrorsJson)
        statement.bindText(26, _e.status)
        val serverReceiptId = _e.serverReceiptId
        if (serverReceiptId == null) statement.bindNull(27) else statement.bindLong(27, serverReceiptId)
        val submissionDate = _e.submissionDate
        if (submissionDate == null) statement.bindNull(28) else statement.bindLong(28, submissionDate)
        val serverDate = _e.serverDate
        if (serverDate == null) statement.bindNull(29) else statement.bindLong(29, serverDate)
        val errorMessage = _e.errorMessage
        if (errorMessage == null) statement.bindNull(30) else statement.bindText(30, errorMessage)
        val organisationId = _e.organisationId
        if (organisationId == null) statement.bindNull(31) else statement.bindText(31, organisationId)
        val deviceUUID = _e.deviceUUID
        if (deviceUUID == null) statement.bindNull(32) else statement.bindText(32, deviceUUID)
        val cursor = _e.cursor
        if (cursor == null) statement.bindNull(33) else statement.bindLong(33, cursor)
        statement.bindLong(34, _e.version.toLong())
        statement.bindLong(35, _e.lastModified)
        val updatedBy = _e.updatedBy
        if (updatedBy == null) statement.bindNull(36) else statement.bindText(36, updatedBy)
        val customerUuid = _e.customerUuid
        if (customerUuid == null) statement.bindNull(37) else statement.bindText(37, customerUuid)
        val balanceAccountUuid = _e.balanceAccountUuid
        if (balanceAccountUuid == null) statement.bindNull(38) else statement.bindText(38, balanceAccountUuid)
        val cashierUuid = _e.cashierUuid
        if (cashierUuid == null) statement.bindNull(39) else statement.bindText(39, cashierUuid)
        val cashierName = _e.cashierName
        if (cashierName == null) statement.bindNull(40) else statement.bindText(40, cashierName)
        val proformaNumber = _e.proformaNumber
        if (proformaNumber == null) statement.bindNull(41) else statement.bindText(41, proformaNumber)
        val unknownStatusPayload = _e.unknownStatusPayload
        if (unknownStatusPayload == null) statement.bindNull(42) else statement.bindText(42, unknownStatusPayload)
        val unknownResolvedAt = _e.unknownResolvedAt
        if (unknownResolvedAt == null) statement.bindNull(43) else statement.bindLong(43, unknownResolvedAt)
        val unknownResolution = _e.unknownResolution
        if (unknownResolution == null) statement.bindNull(44) else statement.bindText(44, unknownResolution)
        val prinezoValidationErrors = _e.prinezoValidationErrors
        if (prinezoValidationErrors == null) statement.bindNull(45) else statement.bindText(45, prinezoValidationErrors)
        val vatInclusionMethod = _e.vatInclusionMethod
        if (vatInclusionMethod == null) statement.bindNull(46) else statement.bindText(46, vatInclusionMethod)
    }

    /**
     * Fills the twenty-four print-event placeholders. The id is text and required, because the SQL
     * has no nullif for it.
     */
    private fun bindPrintEvent(statement: SQLiteStatement, entity: Any) {
        val _e = entity as PrintEvent
        statement.bindText(1, _e.id)
        statement.bindLong(2, _e.receivedAt)
        statement.bindText(3, _e.stationLabel)
        val printerMac = _e.printerMac
        if (printerMac == null) statement.bindNull(4) else statement.bindText(4, printerMac)
        val sourceIp = _e.sourceIp
        if (sourceIp == null) statement.bindNull(5) else statement.bindText(5, sourceIp)
        // payloadSize is converted with toLong. payloadFile just below is required text.
        statement.bindLong(6, _e.payloadSize.toLong())
        statement.bindText(7, _e.payloadFile)
        val widthPx = _e.widthPx
        // widthPx and heightPx are optional integers converted with toLong, so an event without
        // those dimensions stores NULL.
        if (widthPx == null) statement.bindNull(8) else statement.bindLong(8, widthPx.toLong())
        val heightPx = _e.heightPx
        if (heightPx == null) statement.bindNull(9) else statement.bindLong(9, heightPx.toLong())
        val headBandHash = _e.headBandHash
        // headBandHash is an optional long bound as is.
        if (headBandHash == null) statement.bindNull(10) else statement.bindLong(10, headBandHash)
        // isReprint becomes 1 or 0.
        statement.bindLong(11, if (_e.isReprint) 1L else 0L)
        val extractedText = _e.extractedText
        if (extractedText == null) statement.bindNull(12) else statement.bindText(12, extractedText)
        val orderId = _e.orderId
        if (orderId == null) statement.bindNull(13) else statement.bindText(13, orderId)
        val ticketTimeText = _e.ticketTimeText
        if (ticketTimeText == null) statement.bindNull(14) else statement.bindText(14, ticketTimeText)
        val serverName = _e.serverName
        if (serverName == null) statement.bindNull(15) else statement.bindText(15, serverName)
        val posName = _e.posName
        if (posName == null) statement.bindNull(16) else statement.bindText(16, posName)
        val orderType = _e.orderType
        if (orderType == null) statement.bindNull(17) else statement.bindText(17, orderType)
        val itemSummary = _e.itemSummary
        if (itemSummary == null) statement.bindNull(18) else statement.bindText(18, itemSummary)
        // printType is required, while the text fields around it are optional.
        statement.bindText(19, _e.printType)
        val totalText = _e.totalText
        if (totalText == null) statement.bindNull(20) else statement.bindText(20, totalText)
        val paymentMethod = _e.paymentMethod
        if (paymentMethod == null) statement.bindNull(21) else statement.bindText(21, paymentMethod)
        val receiptNumber = _e.receiptNumber
        if (receiptNumber == null) statement.bindNull(22) else statement.bindText(22, receiptNumber)
        val ticketName = _e.ticketName
        if (ticketName == null) statement.bindNull(23) else statement.bindText(23, ticketName)
        // synced becomes 1 or 0 and is the last of the twenty-four values.
        statement.bindLong(24, if (_e.synced) 1L else 0L)
    }

    /**
     * Binds the two ids of a dependency link as required text. OR IGNORE in the SQL turns a
     * repeated pair into a no-op.
     */
    private fun bindDependency(statement: SQLiteStatement, entity: Any) {
        val _e = entity as Dependency
        statement.bindText(1, _e.workSpecId)
        statement.bindText(2, _e.prerequisiteId)
    }

    /**
     * Binds a preference key and its optional long value.
     */
    private fun bindPreference(statement: SQLiteStatement, entity: Any) {
        val _e = entity as Preference
        statement.bindText(1, _e.key)
        val value = _e.value
        // A null value is stored as NULL rather than 0.
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }

    /**
     * Binds the work spec id, then generation and systemId, each converted with toLong.
     */
    private fun bindSystemIdInfo(statement: SQLiteStatement, entity: Any) {
        val _e = entity as SystemIdInfo
        statement.bindText(1, _e.workSpecId)
        statement.bindLong(2, _e.generation.toLong())
        statement.bindLong(3, _e.systemId.toLong())
    }

    /**
     * Binds the name first and the work spec id second, matching the WorkName column order in the
     * SQL.
     */
    private fun bindWorkName(statement: SQLiteStatement, entity: Any) {
        val _e = entity as WorkName
        statement.bindText(1, _e.name)
        statement.bindText(2, _e.workSpecId)
    }
}
