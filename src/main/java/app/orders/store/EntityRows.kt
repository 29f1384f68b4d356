/*
 * Turns rows of SELECT * results into entity objects for the query functions of this package. A
 * caller prepares and binds a statement and steps it, and while step() returns true it passes the
 * positioned statement to one reader; getByTypeAndCurrency does this once and getItemsByQuery does
 * it in a loop. The private helpers at the top put typed reads over getColumnIndexOrThrow, so
 * column order in a table never matters. Integers are read as 64-bit values and narrowed, booleans
 * are integers compared with zero, and decimals are read as text and parsed by DecimalConverter.
 * The readers never step or close the statement.
 */
package app.orders.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import app.db.converter.PricesConverter
import app.db.entity.BalanceTransactionEntity
import app.db.entity.CurrencyEntity
import app.db.entity.ItemEntity
import app.db.entity.JournalEntryEntity
import app.db.entity.OrderEntity
import app.db.entity.PurchaseReceiptEntity
import app.util.DecimalConverter
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

// Row readers of the DAO queries written out here: each maps the current row of a SELECT * on its
// table to the entity, looking the columns up by name, as Room's generated code does. A NULL in a
// column that the entity holds as non-null fails the read.

private fun SQLiteStatement.text(name: String): String = getText(getColumnIndexOrThrow(this, name))

/**
 * Checks isNull before reading, so a NULL column becomes Kotlin null instead of being read as
 * text; the column is looked up once and the index is reused.
 */
private fun SQLiteStatement.textOrNull(name: String): String? {
    val index = getColumnIndexOrThrow(this, name)
    return if (isNull(index)) null else getText(index)
}

/**
 * getColumnIndexOrThrow throws when the name is missing from the result columns, so a renamed
 * column fails the read instead of shifting values into the wrong fields.
 */
private fun SQLiteStatement.long(name: String): Long = getLong(getColumnIndexOrThrow(this, name))

/**
 * Uses the same NULL check as textOrNull, for nullable timestamps, cursors and ids such as
 * serverReceiptId.
 */
private fun SQLiteStatement.longOrNull(name: String): Long? {
    val index = getColumnIndexOrThrow(this, name)
    return if (isNull(index)) null else getLong(index)
}

/**
 * Narrows the 64-bit value with toInt, which keeps only the low 32 bits: 4294967297 (2^32 + 1)
 * comes back as 1.
 */
private fun SQLiteStatement.int(name: String): Int = long(name).toInt()

/**
 * NULL stays null; any other value is narrowed exactly as int narrows it.
 */
private fun SQLiteStatement.intOrNull(name: String): Int? = longOrNull(name)?.toInt()

/**
 * Any non-zero value gives true: 1 and -1 both read as true, and 0 reads as false.
 */
private fun SQLiteStatement.flag(name: String): Boolean = long(name).toInt() != 0

/**
 * Reads the column with getText and hands the result, null included, to DecimalConverter.parse.
 */
private fun SQLiteStatement.decimalOrNull(name: String): BigDecimal? = DecimalConverter.parse(textOrNull(name))

/**
 * Fails with IllegalStateException whenever DecimalConverter.parse yields null; the message
 * follows the wording Room uses for non-null columns.
 */
private fun SQLiteStatement.decimal(name: String): BigDecimal =
    decimalOrNull(name) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")

/**
 * The *Json columns stay raw text for the caller to decode. receiptLinesJson, receiptTaxesJson,
 * receiptPaymentsJson, receiptDeviceSignatureJson and validationErrorsJson must be present, while
 * buyer and credit/debit note JSON may be NULL. receiptTotal must parse as a decimal, and the
 * counters, fiscalDayNo and version pass through int, so they are narrowed to 32 bits.
 */
internal fun readReceiptEntity(stmt: SQLiteStatement): ReceiptEntity = ReceiptEntity(
    id = stmt.long("id"),
    uuid = stmt.text("uuid"),
    integrationUniqueKey = stmt.textOrNull("integrationUniqueKey"),
    integrationSource = stmt.textOrNull("integrationSource"),
    externalId = stmt.textOrNull("externalId"),
    storeId = stmt.textOrNull("storeId"),
    receiptType = stmt.text("receiptType"),
    receiptCurrency = stmt.text("receiptCurrency"),
    receiptCounter = stmt.int("receiptCounter"),
    receiptGlobalNo = stmt.int("receiptGlobalNo"),
    invoiceNo = stmt.text("invoiceNo"),
    receiptDate = stmt.long("receiptDate"),
    receiptLinesTaxInclusive = stmt.flag("receiptLinesTaxInclusive"),
    receiptTotal = stmt.decimal("receiptTotal"),
    receiptPrintForm = stmt.textOrNull("receiptPrintForm"),
    receiptNotes = stmt.textOrNull("receiptNotes"),
    originalReceiptGlobalNo = stmt.intOrNull("originalReceiptGlobalNo"),
    buyerDataJson = stmt.textOrNull("buyerDataJson"),
    creditDebitNoteJson = stmt.textOrNull("creditDebitNoteJson"),
    receiptLinesJson = stmt.text("receiptLinesJson"),
    receiptTaxesJson = stmt.text("receiptTaxesJson"),
    receiptPaymentsJson = stmt.text("receiptPaymentsJson"),
    receiptDeviceSignatureJson = stmt.text("receiptDeviceSignatureJson"),
    fiscalDayNo = stmt.int("fiscalDayNo"),
    validationErrorsJson = stmt.text("validationErrorsJson"),
    status = stmt.text("status"),
    serverReceiptId = stmt.longOrNull("serverReceiptId"),
    submissionDate = stmt.longOrNull("submissionDate"),
    serverDate = stmt.longOrNull("serverDate"),
    errorMessage = stmt.textOrNull("errorMessage"),
    organisationId = stmt.textOrNull("organisationId"),
    deviceUUID = stmt.textOrNull("deviceUUID"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy"),
    customerUuid = stmt.textOrNull("customerUuid"),
    balanceAccountUuid = stmt.textOrNull("balanceAccountUuid"),
    cashierUuid = stmt.textOrNull("cashierUuid"),
    cashierName = stmt.textOrNull("cashierName"),
    proformaNumber = stmt.textOrNull("proformaNumber"),
    unknownStatusPayload = stmt.textOrNull("unknownStatusPayload"),
    unknownResolvedAt = stmt.longOrNull("unknownResolvedAt"),
    unknownResolution = stmt.textOrNull("unknownResolution"),
    prinezoValidationErrors = stmt.textOrNull("prinezoValidationErrors"),
    vatInclusionMethod = stmt.textOrNull("vatInclusionMethod")
)

/**
 * A currency row is keyed by uuid and has no numeric id. uuid and currencyCode are its only
 * required text columns, and isDefault and isActive are integers read through flag.
 */
internal fun readCurrencyEntity(stmt: SQLiteStatement): CurrencyEntity = CurrencyEntity(
    uuid = stmt.text("uuid"),
    organisationId = stmt.textOrNull("organisationId"),
    currencyCode = stmt.text("currencyCode"),
    currencyName = stmt.textOrNull("currencyName"),
    symbol = stmt.textOrNull("symbol"),
    isDefault = stmt.flag("isDefault"),
    isActive = stmt.flag("isActive"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy")
)

/**
 * Called after the caller's step() returned true, as both fiscal counter lookups do. Tax percent,
 * tax id and money type may be NULL, which matches the IS ? comparisons that those lookups bind
 * null into; fiscalCounterValue must parse as a decimal.
 */
internal fun readFiscalCounterEntity(stmt: SQLiteStatement): FiscalCounterEntity = FiscalCounterEntity(
    id = stmt.long("id"),
    fiscalDayNo = stmt.int("fiscalDayNo"),
    fiscalCounterType = stmt.text("fiscalCounterType"),
    fiscalCounterCurrency = stmt.text("fiscalCounterCurrency"),
    fiscalCounterTaxPercent = stmt.decimalOrNull("fiscalCounterTaxPercent"),
    fiscalCounterTaxID = stmt.intOrNull("fiscalCounterTaxID"),
    fiscalCounterMoneyType = stmt.textOrNull("fiscalCounterMoneyType"),
    fiscalCounterValue = stmt.decimal("fiscalCounterValue")
)

/**
 * Only validationId, validationSecurityCode, organisationId, deviceUUID and updatedBy may be NULL
 * among the text columns, and all six decimal columns are required. status is read as text and
 * mapped through ApprovalStatusRepository.fromWireName, so that function decides how an unknown
 * status reads.
 */
internal fun readPurchaseReceiptEntity(stmt: SQLiteStatement): PurchaseReceiptEntity = PurchaseReceiptEntity(
    id = stmt.long("id"),
    uuid = stmt.text("uuid"),
    businessName = stmt.text("businessName"),
    tin = stmt.text("tin"),
    vatNumber = stmt.text("vatNumber"),
    businessDescription = stmt.text("businessDescription"),
    address = stmt.text("address"),
    email = stmt.text("email"),
    phone = stmt.text("phone"),
    invoiceNumber = stmt.text("invoiceNumber"),
    fiscalDayNumber = stmt.text("fiscalDayNumber"),
    customerReference = stmt.text("customerReference"),
    deviceSerialNumber = stmt.text("deviceSerialNumber"),
    deviceId = stmt.text("deviceId"),
    date = stmt.long("date"),
    itemsJson = stmt.text("itemsJson"),
    totalUsd = stmt.decimal("totalUsd"),
    currency = stmt.text("currency"),
    paymentMethod = stmt.text("paymentMethod"),
    paymentAmount = stmt.decimal("paymentAmount"),
    numberOfItems = stmt.int("numberOfItems"),
    netAmount = stmt.decimal("netAmount"),
    vatAmount = stmt.decimal("vatAmount"),
    vatPercentage = stmt.decimal("vatPercentage"),
    grossAmount = stmt.decimal("grossAmount"),
    qrCodeUrl = stmt.text("qrCodeUrl"),
    verificationCode = stmt.text("verificationCode"),
    verificationUrl = stmt.text("verificationUrl"),
    validationId = stmt.textOrNull("validationId"),
    validationSecurityCode = stmt.textOrNull("validationSecurityCode"),
    status = ApprovalStatusRepository.fromWireName(stmt.text("status")),
    scannedAt = stmt.long("scannedAt"),
    approvedAt = stmt.longOrNull("approvedAt"),
    originalUrl = stmt.text("originalUrl"),
    category = stmt.text("category"),
    organisationId = stmt.textOrNull("organisationId"),
    deviceUUID = stmt.textOrNull("deviceUUID"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy")
)

/**
 * getItemsByQuery and findBySku call this once per step(). prices is required text that
 * PricesConverter.fromString turns into a value. taxPercent is the one required decimal, while the
 * price and cost columns may be NULL. deletedAt reads as null for every row those queries return,
 * since both filter on deletedAt IS NULL.
 */
internal fun readItemEntity(stmt: SQLiteStatement): ItemEntity = ItemEntity(
    uuid = stmt.text("uuid"),
    organisationId = stmt.textOrNull("organisationId"),
    deviceUuid = stmt.textOrNull("deviceUuid"),
    variantId = stmt.textOrNull("variantId"),
    itemId = stmt.textOrNull("itemId"),
    receiptLineType = stmt.textOrNull("receiptLineType"),
    receiptLineHSCode = stmt.textOrNull("receiptLineHSCode"),
    receiptLineName = stmt.text("receiptLineName"),
    receiptLinePrice = stmt.decimalOrNull("receiptLinePrice"),
    taxCode = stmt.textOrNull("taxCode"),
    taxPercent = stmt.decimal("taxPercent"),
    taxId = stmt.intOrNull("taxId"),
    handle = stmt.textOrNull("handle"),
    description = stmt.textOrNull("description"),
    referenceId = stmt.textOrNull("referenceId"),
    categoryId = stmt.textOrNull("categoryId"),
    trackStock = stmt.flag("trackStock"),
    soldByWeight = stmt.flag("soldByWeight"),
    isComposite = stmt.flag("isComposite"),
    useProduction = stmt.flag("useProduction"),
    componentsJson = stmt.textOrNull("componentsJson"),
    primarySupplierId = stmt.textOrNull("primarySupplierId"),
    taxIdsJson = stmt.textOrNull("taxIdsJson"),
    modifiersIdsJson = stmt.textOrNull("modifiersIdsJson"),
    form = stmt.textOrNull("form"),
    color = stmt.textOrNull("color"),
    imageUrl = stmt.textOrNull("imageUrl"),
    option1Name = stmt.textOrNull("option1Name"),
    option2Name = stmt.textOrNull("option2Name"),
    option3Name = stmt.textOrNull("option3Name"),
    option1Value = stmt.textOrNull("option1Value"),
    option2Value = stmt.textOrNull("option2Value"),
    option3Value = stmt.textOrNull("option3Value"),
    sku = stmt.textOrNull("sku"),
    referenceVariantId = stmt.textOrNull("referenceVariantId"),
    barcode = stmt.textOrNull("barcode"),
    cost = stmt.decimalOrNull("cost"),
    purchaseCost = stmt.decimalOrNull("purchaseCost"),
    defaultPricingType = stmt.textOrNull("defaultPricingType"),
    defaultPrice = stmt.decimalOrNull("defaultPrice"),
    prices = PricesConverter.fromString(stmt.text("prices")),
    pricingMode = stmt.text("pricingMode"),
    storesJson = stmt.textOrNull("storesJson"),
    createdAt = stmt.longOrNull("createdAt"),
    updatedAt = stmt.longOrNull("updatedAt"),
    deletedAt = stmt.longOrNull("deletedAt"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy")
)

/**
 * Needs an OrderLineConverters from the caller to turn the lineItems text into ReceiptLine
 * objects. A null result from toReceiptLines fails the read with IllegalStateException, and so
 * does a totalAmount that does not parse; createdAt and updatedAt are required.
 */
internal fun readOrderEntity(stmt: SQLiteStatement, converters: OrderLineConverters): OrderEntity = OrderEntity(
    id = stmt.long("id"),
    uuid = stmt.text("uuid"),
    tableName = stmt.text("tableName"),
    lineItems = converters.toReceiptLines(stmt.text("lineItems"))
        ?: error("Expected NON-NULL 'kotlin.collections.List<net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine>', but it was NULL."),
    currency = stmt.text("currency"),
    totalAmount = stmt.decimal("totalAmount"),
    customerUuid = stmt.textOrNull("customerUuid"),
    status = stmt.text("status"),
    organisationId = stmt.textOrNull("organisationId"),
    deviceUUID = stmt.textOrNull("deviceUUID"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy"),
    createdAt = stmt.long("createdAt"),
    updatedAt = stmt.long("updatedAt")
)

/**
 * balanceAccountUuid and amount are required, while referenceNumber, receiptUuid and description
 * may be NULL, so a transaction row need not point at a receipt.
 */
internal fun readBalanceTransactionEntity(stmt: SQLiteStatement): BalanceTransactionEntity = BalanceTransactionEntity(
    id = stmt.long("id"),
    uuid = stmt.text("uuid"),
    transactionType = stmt.text("transactionType"),
    balanceAccountUuid = stmt.text("balanceAccountUuid"),
    amount = stmt.decimal("amount"),
    currency = stmt.text("currency"),
    referenceNumber = stmt.textOrNull("referenceNumber"),
    receiptUuid = stmt.textOrNull("receiptUuid"),
    description = stmt.textOrNull("description"),
    processedAt = stmt.long("processedAt"),
    organisationId = stmt.textOrNull("organisationId"),
    deviceUUID = stmt.textOrNull("deviceUUID"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy"),
    createdAt = stmt.long("createdAt")
)

/**
 * debitAmount and creditAmount are both required decimals, so both must parse on every row.
 */
internal fun readJournalEntryEntity(stmt: SQLiteStatement): JournalEntryEntity = JournalEntryEntity(
    id = stmt.long("id"),
    uuid = stmt.text("uuid"),
    balanceTransactionUuid = stmt.text("balanceTransactionUuid"),
    accountUuid = stmt.text("accountUuid"),
    debitAmount = stmt.decimal("debitAmount"),
    creditAmount = stmt.decimal("creditAmount"),
    currency = stmt.text("currency"),
    organisationId = stmt.textOrNull("organisationId"),
    deviceUUID = stmt.textOrNull("deviceUUID"),
    cursor = stmt.longOrNull("cursor"),
    version = stmt.int("version"),
    lastModified = stmt.long("lastModified"),
    updatedBy = stmt.textOrNull("updatedBy"),
    createdAt = stmt.long("createdAt")
)
