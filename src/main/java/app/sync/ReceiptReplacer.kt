/*
 * Supplies the SQL and the parameter binding for Room updates of the synced tables and for one
 * delete, with the table and statement chosen by kind. createQuery returns the statement, and bind
 * fills it. bind first delegates the SET columns to an EntityInsertAdapter, whose kind numbers
 * differ from these, then binds the key into the WHERE parameter. That parameter's index is always
 * the number of SET columns plus one. Both methods must be given the same kind so that the
 * parameter count matches. Kind 12, and any kind outside 0 to 16, throws IllegalArgumentException
 * in both methods.
 */
package app.sync

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.db.entity.AccountEntity
import app.db.entity.BalanceAccountEntity
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CashierEntity
import app.db.entity.CategoryEntity
import app.db.entity.CredentialEntity
import app.db.entity.CurrencyEntity
import app.db.entity.CustomerEntity
import app.db.entity.ExchangeRateEntity
import app.db.entity.ItemEntity
import app.db.entity.PurchaseReceiptEntity
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

/**
 * Room update and delete adapter shared by several tables, the counterpart of
 * [EntityInsertAdapter].
 *
 * [kind] selects the table. An update sets every column, in the order of that table's insert
 * statement, so the columns are bound by the insert adapter of the same table and the primary key
 * follows as the last parameter. Kind 0 is the sync outbox, kind 13 deletes a purchase receipt by
 * id, and kind 16 is the plain update that an upsert falls back to when its insert clashes.
 */
class ReceiptReplacer(val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    // The second argument is ignored.
    constructor(kind: Int, ignored: Any?) : this(kind)

    /**
     * Each UPDATE sets every column and then filters on the key. For example, sync_outbox has 12
     * SET placeholders followed by the id at placeholder 13, which is where bind writes it.
     */
    override fun createQuery(): String = when (kind) {
        // Under UPDATE OR ABORT, SQLite undoes this statement's changes on a constraint violation
        // and raises an error. Earlier statements in the same transaction are kept.
        0 -> "UPDATE OR ABORT `sync_outbox` SET `id` = ?,`entityUuid` = ?,`entityType` = ?,`operation` = ?,`payload` = ?,`baseVersion` = ?,`baseLastModified` = ?,`updatedBy` = ?,`deviceUUID` = ?,`createdAt` = ?,`retryCount` = ?,`lastError` = ? WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `accounts` SET `id` = ?,`uuid` = ?,`accountType` = ?,`entityType` = ?,`entityUuid` = ?,`currency` = ?,`currentBalance` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        2 -> "UPDATE OR ABORT `balance_accounts` SET `id` = ?,`uuid` = ?,`customerUuid` = ?,`currency` = ?,`status` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        3 -> "UPDATE OR ABORT `balance_transactions` SET `id` = ?,`uuid` = ?,`transactionType` = ?,`balanceAccountUuid` = ?,`amount` = ?,`currency` = ?,`referenceNumber` = ?,`receiptUuid` = ?,`description` = ?,`processedAt` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`createdAt` = ? WHERE `id` = ?"
        4 -> "UPDATE OR ABORT `cashiers` SET `id` = ?,`uuid` = ?,`organisationId` = ?,`name` = ?,`pinHash` = ?,`isActive` = ?,`role` = ?,`createdAt` = ?,`updatedAt` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `id` = ?"
        // categories, currencies, exchange_rates and items are keyed by the text uuid instead of
        // the numeric id, so bind uses bindText for their WHERE parameter.
        5 -> "UPDATE OR ABORT `categories` SET `uuid` = ?,`organisationId` = ?,`name` = ?,`color` = ?,`createdAt` = ?,`deletedAt` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `uuid` = ?"
        6 -> "UPDATE OR ABORT `credentials` SET `id` = ?,`uuid` = ?,`customerUuid` = ?,`credentialType` = ?,`credentialValue` = ?,`status` = ?,`claimedAt` = ?,`claimedByUserId` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        7 -> "UPDATE OR ABORT `currencies` SET `uuid` = ?,`organisationId` = ?,`currencyCode` = ?,`currencyName` = ?,`symbol` = ?,`isDefault` = ?,`isActive` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `uuid` = ?"
        8 -> "UPDATE OR ABORT `customers` SET `id` = ?,`uuid` = ?,`name` = ?,`phone` = ?,`email` = ?,`taxNumber` = ?,`address` = ?,`notes` = ?,`buyerRegisterName` = ?,`buyerTradeName` = ?,`vatNumber` = ?,`buyerTIN` = ?,`phoneNo` = ?,`province` = ?,`city` = ?,`street` = ?,`houseNo` = ?,`district` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        9 -> "UPDATE OR ABORT `exchange_rates` SET `uuid` = ?,`organisationId` = ?,`deviceUuid` = ?,`fromCurrency` = ?,`toCurrency` = ?,`rate` = ?,`effectiveFrom` = ?,`effectiveTo` = ?,`rateType` = ?,`label` = ?,`isActive` = ?,`notes` = ?,`priority` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `uuid` = ?"
        // fiscal_counters has the shortest column list: 8 SET columns, so the id is parameter 9.
        10 -> "UPDATE OR ABORT `fiscal_counters` SET `id` = ?,`fiscalDayNo` = ?,`fiscalCounterType` = ?,`fiscalCounterCurrency` = ?,`fiscalCounterTaxPercent` = ?,`fiscalCounterTaxID` = ?,`fiscalCounterMoneyType` = ?,`fiscalCounterValue` = ? WHERE `id` = ?"
        11 -> "UPDATE OR ABORT `items` SET `uuid` = ?,`organisationId` = ?,`deviceUuid` = ?,`variantId` = ?,`itemId` = ?,`receiptLineType` = ?,`receiptLineHSCode` = ?,`receiptLineName` = ?,`receiptLinePrice` = ?,`taxCode` = ?,`taxPercent` = ?,`taxId` = ?,`handle` = ?,`description` = ?,`referenceId` = ?,`categoryId` = ?,`trackStock` = ?,`soldByWeight` = ?,`isComposite` = ?,`useProduction` = ?,`componentsJson` = ?,`primarySupplierId` = ?,`taxIdsJson` = ?,`modifiersIdsJson` = ?,`form` = ?,`color` = ?,`imageUrl` = ?,`option1Name` = ?,`option2Name` = ?,`option3Name` = ?,`option1Value` = ?,`option2Value` = ?,`option3Value` = ?,`sku` = ?,`referenceVariantId` = ?,`barcode` = ?,`cost` = ?,`purchaseCost` = ?,`defaultPricingType` = ?,`defaultPrice` = ?,`prices` = ?,`pricingMode` = ?,`storesJson` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `uuid` = ?"
        14 -> "UPDATE OR ABORT `purchase_receipts` SET `id` = ?,`uuid` = ?,`businessName` = ?,`tin` = ?,`vatNumber` = ?,`businessDescription` = ?,`address` = ?,`email` = ?,`phone` = ?,`invoiceNumber` = ?,`fiscalDayNumber` = ?,`customerReference` = ?,`deviceSerialNumber` = ?,`deviceId` = ?,`date` = ?,`itemsJson` = ?,`totalUsd` = ?,`currency` = ?,`paymentMethod` = ?,`paymentAmount` = ?,`numberOfItems` = ?,`netAmount` = ?,`vatAmount` = ?,`vatPercentage` = ?,`grossAmount` = ?,`qrCodeUrl` = ?,`verificationCode` = ?,`verificationUrl` = ?,`validationId` = ?,`validationSecurityCode` = ?,`status` = ?,`scannedAt` = ?,`approvedAt` = ?,`originalUrl` = ?,`category` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ? WHERE `id` = ?"
        15 -> "UPDATE OR ABORT `receipts` SET `id` = ?,`uuid` = ?,`integrationUniqueKey` = ?,`integrationSource` = ?,`externalId` = ?,`storeId` = ?,`receiptType` = ?,`receiptCurrency` = ?,`receiptCounter` = ?,`receiptGlobalNo` = ?,`invoiceNo` = ?,`receiptDate` = ?,`receiptLinesTaxInclusive` = ?,`receiptTotal` = ?,`receiptPrintForm` = ?,`receiptNotes` = ?,`originalReceiptGlobalNo` = ?,`buyerDataJson` = ?,`creditDebitNoteJson` = ?,`receiptLinesJson` = ?,`receiptTaxesJson` = ?,`receiptPaymentsJson` = ?,`receiptDeviceSignatureJson` = ?,`fiscalDayNo` = ?,`validationErrorsJson` = ?,`status` = ?,`serverReceiptId` = ?,`submissionDate` = ?,`serverDate` = ?,`errorMessage` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`customerUuid` = ?,`balanceAccountUuid` = ?,`cashierUuid` = ?,`cashierName` = ?,`proformaNumber` = ?,`unknownStatusPayload` = ?,`unknownResolvedAt` = ?,`unknownResolution` = ?,`prinezoValidationErrors` = ?,`vatInclusionMethod` = ? WHERE `id` = ?"
        // This is the same statement as kind 15 without OR ABORT. Conflicts are therefore handled
        // by the table's declared constraint resolution, which in SQLite is ABORT unless the
        // schema says otherwise.
        16 -> "UPDATE `receipts` SET `id` = ?,`uuid` = ?,`integrationUniqueKey` = ?,`integrationSource` = ?,`externalId` = ?,`storeId` = ?,`receiptType` = ?,`receiptCurrency` = ?,`receiptCounter` = ?,`receiptGlobalNo` = ?,`invoiceNo` = ?,`receiptDate` = ?,`receiptLinesTaxInclusive` = ?,`receiptTotal` = ?,`receiptPrintForm` = ?,`receiptNotes` = ?,`originalReceiptGlobalNo` = ?,`buyerDataJson` = ?,`creditDebitNoteJson` = ?,`receiptLinesJson` = ?,`receiptTaxesJson` = ?,`receiptPaymentsJson` = ?,`receiptDeviceSignatureJson` = ?,`fiscalDayNo` = ?,`validationErrorsJson` = ?,`status` = ?,`serverReceiptId` = ?,`submissionDate` = ?,`serverDate` = ?,`errorMessage` = ?,`organisationId` = ?,`deviceUUID` = ?,`cursor` = ?,`version` = ?,`lastModified` = ?,`updatedBy` = ?,`customerUuid` = ?,`balanceAccountUuid` = ?,`cashierUuid` = ?,`cashierName` = ?,`proformaNumber` = ?,`unknownStatusPayload` = ?,`unknownResolvedAt` = ?,`unknownResolution` = ?,`prinezoValidationErrors` = ?,`vatInclusionMethod` = ? WHERE `id` = ?"
        // Kind 13 is the only delete. Its statement has a single placeholder.
        13 -> "DELETE FROM `purchase_receipts` WHERE `id` = ?"
        else -> throw IllegalArgumentException("No table for update adapter kind $kind")
    }

    /**
     * The entity must be of the table's entity class, or the cast throws ClassCastException. The
     * insert-adapter kind differs from this kind (0 uses 2, 8 uses 11, 15 and 16 use 20), and that
     * pairing must be kept when tables are added or reordered.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                // The insert adapter binds parameters 1 to 12 in its own column order. That order
                // must be the same as the SET list above for each value to land in its column.
                EntityInsertAdapter(2).bind(statement, entity)
                statement.bindLong(13, (entity as OutboxEntity).id)
            }
            1 -> {
                EntityInsertAdapter(3).bind(statement, entity)
                // accounts has 15 SET columns, so the id goes to 16.
                statement.bindLong(16, (entity as AccountEntity).id)
            }
            2 -> {
                EntityInsertAdapter(4).bind(statement, entity)
                // balance_accounts has 13 SET columns, so the id goes to 14.
                statement.bindLong(14, (entity as BalanceAccountEntity).id)
            }
            3 -> {
                EntityInsertAdapter(5).bind(statement, entity)
                // balance_transactions has 17 SET columns, so the id goes to 18.
                statement.bindLong(18, (entity as BalanceTransactionEntity).id)
            }
            4 -> {
                EntityInsertAdapter(6).bind(statement, entity)
                // cashiers has 13 SET columns, so the id goes to 14.
                statement.bindLong(14, (entity as CashierEntity).id)
            }
            5 -> {
                EntityInsertAdapter(7).bind(statement, entity)
                // categories has 10 SET columns, so the uuid goes to 11 as text.
                statement.bindText(11, (entity as CategoryEntity).uuid)
            }
            6 -> {
                EntityInsertAdapter(8).bind(statement, entity)
                // credentials has 16 SET columns, so the id goes to 17.
                statement.bindLong(17, (entity as CredentialEntity).id)
            }
            7 -> {
                EntityInsertAdapter(9).bind(statement, entity)
                // currencies has 11 SET columns, so the uuid goes to 12.
                statement.bindText(12, (entity as CurrencyEntity).uuid)
            }
            8 -> {
                EntityInsertAdapter(11).bind(statement, entity)
                // customers has 26 SET columns, so the id goes to 27.
                statement.bindLong(27, (entity as CustomerEntity).id)
            }
            9 -> {
                EntityInsertAdapter(12).bind(statement, entity)
                // exchange_rates has 20 SET columns, so the uuid goes to 21.
                statement.bindText(21, (entity as ExchangeRateEntity).uuid)
            }
            10 -> {
                EntityInsertAdapter(13).bind(statement, entity)
                // fiscal_counters has 8 SET columns, so the id goes to 9.
                statement.bindLong(9, (entity as FiscalCounterEntity).id)
            }
            11 -> {
                EntityInsertAdapter(14).bind(statement, entity)
                // items has 50 SET columns, so the uuid goes to 51. Any change to the items column
                // list shifts this number.
                statement.bindText(51, (entity as ItemEntity).uuid)
            }
            14 -> {
                EntityInsertAdapter(19).bind(statement, entity)
                // purchase_receipts has 41 SET columns, so the id goes to 42.
                statement.bindLong(42, (entity as PurchaseReceiptEntity).id)
            }
            15 -> {
                EntityInsertAdapter(20).bind(statement, entity)
                // receipts has 46 SET columns, so the id goes to 47.
                statement.bindLong(47, (entity as ReceiptEntity).id)
            }
            16 -> {
                EntityInsertAdapter(20).bind(statement, entity)
                // This binds exactly as kind 15 does, because both statements share the column
                // list. Only their conflict handling differs.
                statement.bindLong(47, (entity as ReceiptEntity).id)
            }
            // The delete has no SET columns, so the insert adapter is skipped and only the id is
            // bound, at parameter 1.
            13 -> statement.bindLong(1, (entity as PurchaseReceiptEntity).id)
            else -> throw IllegalArgumentException("No table for update adapter kind $kind")
        }
    }
}
