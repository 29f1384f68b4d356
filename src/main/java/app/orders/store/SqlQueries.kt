/*
 * Maps a fixed (key, index) pair onto one of sixteen fixed SQL statements over local tables
 * (items, journal entries, organization settings, preferences, HS code mappings, purchase
 * receipts, receipts, sync status and print events) and turns the result rows into entity objects.
 * invoke casts its single argument to e8.a_2 and picks a branch by index. That branch either
 * builds its statement inline or hands the argument to a private helper that follows the same
 * steps. Every branch passes key as a parameter value, and the single-mapping lookup also passes a
 * fixed integrationSource literal ahead of it. Lookups by sku, balanceTransactionUuid,
 * integrationSource or status give an ArrayList, other lookups give one entity, a value or null,
 * and index 6 deletes preferences and gives Unit; every statement is closed in a finally block,
 * even when mapping a row throws.
 */
package app.orders.store

import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

import app.db.entity.ItemEntity
import app.db.entity.JournalEntryEntity
import app.db.entity.OrganizationSettingsEntity
import app.db.entity.ProductHsCodeMappingEntity
import app.db.entity.PurchaseReceiptEntity
import app.db.entity.SyncStatusEntity
import app.bridge3.PrintEvent

import app.db.converter.PricesConverter

import app.util.BigDecimalConverter


import app.printsync.ea_2
import e8.A0
import e8.L
import e8.c0
import e8.w0

/**
 * Both properties are read-only and set once, so an instance always runs the same statement with
 * the same value; querying another key or table takes a new instance. Implementing Function1<Any?,
 * Any?> lets an instance stand wherever a one-argument function is expected. The caller supplies
 * the e8.a_2 argument and must cast the Any? result back to whatever the chosen index produces: an
 * entity, an ArrayList, a single column value, null or Unit.
 */
class SqlQueries(val key: String, val index: Int) : Function1<Any?, Any?> {
    /**
     * Secondary constructor: index is fixed at 10, so an instance built this way always runs
     * findPurchaseReceipt, with key matched against the purchase_receipts uuid column.
     */
    constructor(
        key: String, mapper: ApprovalStatusRepository
    ) : this(key, 10)

    /**
     * Returns every items row whose sku equals key, as an ArrayList of ItemEntity built in the
     * order the rows arrive. The SQL has no ORDER BY, so that order is left to the database. When
     * nothing matches, the method returns an empty list, not null. invoke reaches this method
     * through index 1; branch 0 in invoke maps the same columns for a single item looked up by
     * uuid.
     */
    private fun findItemsBySku(arg: Any?): Any {
        val _connection = arg as e8.a_2
        // SELECT * ties the available columns to the current items schema, and every column the
        // mapping below needs is named explicitly in the position block that follows.
        val _stmt = _connection.A0("SELECT * FROM items WHERE sku = ?")
        // _result is created before the try so it is still in scope for the return after finally;
        // its element type is Any? because the method itself returns Any.
        val _result = ArrayList<Any?>()
        // The try starts before key is passed in, so a failure while passing the value or
        // computing positions still reaches the finally and closes _stmt.
        try {
            // Position 1 corresponds to the single ? in the WHERE clause; no other value is passed
            // to this statement.
            _stmt.L(1, key)
            // All the *Idx values are computed once, after key is passed in and before any row is
            // mapped, and are then reused unchanged for every pass of the loop.
            val uuidIdx = ea_2.c(_stmt,"uuid")
            val organisationIdIdx = ea_2.c(_stmt,"organisationId")
            val deviceUuidIdx = ea_2.c(_stmt,"deviceUuid")
            val variantIdIdx = ea_2.c(_stmt,"variantId")
            val itemIdIdx = ea_2.c(_stmt,"itemId")
            val receiptLineTypeIdx = ea_2.c(_stmt,"receiptLineType")
            val receiptLineHSCodeIdx = ea_2.c(_stmt,"receiptLineHSCode")
            val receiptLineNameIdx = ea_2.c(_stmt,"receiptLineName")
            val receiptLinePriceIdx = ea_2.c(_stmt,"receiptLinePrice")
            val taxCodeIdx = ea_2.c(_stmt,"taxCode")
            val taxPercentIdx = ea_2.c(_stmt,"taxPercent")
            val taxIdIdx = ea_2.c(_stmt,"taxId")
            val handleIdx = ea_2.c(_stmt,"handle")
            val descriptionIdx = ea_2.c(_stmt,"description")
            val referenceIdIdx = ea_2.c(_stmt,"referenceId")
            val categoryIdIdx = ea_2.c(_stmt,"categoryId")
            val trackStockIdx = ea_2.c(_stmt,"trackStock")
            val soldByWeightIdx = ea_2.c(_stmt,"soldByWeight")
            val isCompositeIdx = ea_2.c(_stmt,"isComposite")
            val useProductionIdx = ea_2.c(_stmt,"useProduction")
            val componentsJsonIdx = ea_2.c(_stmt,"componentsJson")
            val primarySupplierIdIdx = ea_2.c(_stmt,"primarySupplierId")
            val taxIdsJsonIdx = ea_2.c(_stmt,"taxIdsJson")
            val modifiersIdsJsonIdx = ea_2.c(_stmt,"modifiersIdsJson")
            val formIdx = ea_2.c(_stmt,"form")
            val colorIdx = ea_2.c(_stmt,"color")
            val imageUrlIdx = ea_2.c(_stmt,"imageUrl")
            val option1NameIdx = ea_2.c(_stmt,"option1Name")
            val option2NameIdx = ea_2.c(_stmt,"option2Name")
            val option3NameIdx = ea_2.c(_stmt,"option3Name")
            val option1ValueIdx = ea_2.c(_stmt,"option1Value")
            val option2ValueIdx = ea_2.c(_stmt,"option2Value")
            val option3ValueIdx = ea_2.c(_stmt,"option3Value")
            val skuIdx = ea_2.c(_stmt,"sku")
            val referenceVariantIdIdx = ea_2.c(_stmt,"referenceVariantId")
            val barcodeIdx = ea_2.c(_stmt,"barcode")
            val costIdx = ea_2.c(_stmt,"cost")
            val purchaseCostIdx = ea_2.c(_stmt,"purchaseCost")
            val defaultPricingTypeIdx = ea_2.c(_stmt,"defaultPricingType")
            val defaultPriceIdx = ea_2.c(_stmt,"defaultPrice")
            val pricesIdx = ea_2.c(_stmt,"prices")
            val pricingModeIdx = ea_2.c(_stmt,"pricingMode")
            val storesJsonIdx = ea_2.c(_stmt,"storesJson")
            val createdAtIdx = ea_2.c(_stmt,"createdAt")
            val updatedAtIdx = ea_2.c(_stmt,"updatedAt")
            val deletedAtIdx = ea_2.c(_stmt,"deletedAt")
            val cursorIdx = ea_2.c(_stmt,"cursor")
            val versionIdx = ea_2.c(_stmt,"version")
            val lastModifiedIdx = ea_2.c(_stmt,"lastModified")
            val updatedByIdx = ea_2.c(_stmt,"updatedBy")
            // Each pass of the loop maps the current row into one ItemEntity and appends it. If
            // the loop condition is false on its first check, the body never runs and the empty
            // _result is returned.
            while (_stmt.w0()) {
                // uuid, receiptLineName and pricingMode are read without an isNull guard, unlike
                // most columns around them, so these three are handled as values every row must
                // have.
                val uuid = _stmt.c0(uuidIdx)
                val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                    _stmt.c0(organisationIdIdx)
                val deviceUuid = if (_stmt.isNull(deviceUuidIdx)) null else
                    _stmt.c0(deviceUuidIdx)
                val variantId = if (_stmt.isNull(variantIdIdx)) null else
                    _stmt.c0(variantIdIdx)
                val itemId = if (_stmt.isNull(itemIdIdx)) null else
                    _stmt.c0(itemIdIdx)
                val receiptLineType = if (_stmt.isNull(receiptLineTypeIdx)) null else
                    _stmt.c0(receiptLineTypeIdx)
                val receiptLineHSCode = if (_stmt.isNull(receiptLineHSCodeIdx)) null else
                    _stmt.c0(receiptLineHSCodeIdx)
                val receiptLineName = _stmt.c0(receiptLineNameIdx)
                // receiptLinePrice, cost, purchaseCost and defaultPrice pass through
                // BigDecimalConverter with no check afterwards, so whatever the converter returns
                // for them, null included, goes straight into the ItemEntity.
                val receiptLinePrice = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(receiptLinePriceIdx)) null else
                    _stmt.c0(receiptLinePriceIdx))
                // taxCode and the other text columns with an isNull guard become Kotlin null when
                // the column is SQL NULL, so the entity keeps the difference between an absent
                // value and an empty one.
                val taxCode = if (_stmt.isNull(taxCodeIdx)) null else _stmt.c0(taxCodeIdx)
                // taxPercent is the one required decimal in an item row. If the converted value is
                // null, the elvis throws IllegalStateException, which ends the whole call and
                // discards rows already collected, while finally still closes the statement.
                val taxPercent = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(taxPercentIdx)) null else
                    _stmt.c0(taxPercentIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                // taxId is read as a Long and narrowed by toInt, which keeps only the low 32 bits.
                // For example, a stored 4294967297 (2^32 + 1) would come out as 1.
                val taxId = if (_stmt.isNull(taxIdIdx)) null else
                    _stmt.getLong(taxIdIdx).toInt()
                val handle = if (_stmt.isNull(handleIdx)) null else _stmt.c0(handleIdx)
                val description = if (_stmt.isNull(descriptionIdx)) null else
                    _stmt.c0(descriptionIdx)
                val referenceId = if (_stmt.isNull(referenceIdIdx)) null else
                    _stmt.c0(referenceIdIdx)
                val categoryId = if (_stmt.isNull(categoryIdIdx)) null else
                    _stmt.c0(categoryIdIdx)
                // Flag columns become Boolean by comparing the narrowed integer with 0, so 1 and
                // -1 give true and 0 gives false. Because toInt runs first, a stored 4294967296
                // also gives false. None of the four flags has an isNull guard.
                val trackStock = _stmt.getLong(trackStockIdx).toInt() != 0
                val soldByWeight = _stmt.getLong(soldByWeightIdx).toInt() != 0
                val isComposite = _stmt.getLong(isCompositeIdx).toInt() != 0
                val useProduction = _stmt.getLong(useProductionIdx).toInt() != 0
                val componentsJson = if (_stmt.isNull(componentsJsonIdx)) null else
                    _stmt.c0(componentsJsonIdx)
                val primarySupplierId = if (_stmt.isNull(primarySupplierIdIdx)) null else
                    _stmt.c0(primarySupplierIdIdx)
                val taxIdsJson = if (_stmt.isNull(taxIdsJsonIdx)) null else
                    _stmt.c0(taxIdsJsonIdx)
                val modifiersIdsJson = if (_stmt.isNull(modifiersIdsJsonIdx)) null else
                    _stmt.c0(modifiersIdsJsonIdx)
                val form = if (_stmt.isNull(formIdx)) null else _stmt.c0(formIdx)
                val color = if (_stmt.isNull(colorIdx)) null else _stmt.c0(colorIdx)
                val imageUrl = if (_stmt.isNull(imageUrlIdx)) null else
                    _stmt.c0(imageUrlIdx)
                val option1Name = if (_stmt.isNull(option1NameIdx)) null else
                    _stmt.c0(option1NameIdx)
                val option2Name = if (_stmt.isNull(option2NameIdx)) null else
                    _stmt.c0(option2NameIdx)
                val option3Name = if (_stmt.isNull(option3NameIdx)) null else
                    _stmt.c0(option3NameIdx)
                val option1Value = if (_stmt.isNull(option1ValueIdx)) null else
                    _stmt.c0(option1ValueIdx)
                val option2Value = if (_stmt.isNull(option2ValueIdx)) null else
                    _stmt.c0(option2ValueIdx)
                val option3Value = if (_stmt.isNull(option3ValueIdx)) null else
                    _stmt.c0(option3ValueIdx)
                // sku is guarded like its neighbours, although rows reaching this loop matched sku
                // = ? and an SQL comparison with NULL is never true, so a NULL sku cannot pass the
                // WHERE clause here.
                val sku = if (_stmt.isNull(skuIdx)) null else _stmt.c0(skuIdx)
                val referenceVariantId = if (_stmt.isNull(referenceVariantIdIdx)) null else
                    _stmt.c0(referenceVariantIdIdx)
                val barcode = if (_stmt.isNull(barcodeIdx)) null else _stmt.c0(barcodeIdx)
                val cost = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(costIdx)) null else
                    _stmt.c0(costIdx))
                val purchaseCost = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(purchaseCostIdx)) null else
                    _stmt.c0(purchaseCostIdx))
                val defaultPricingType = if (_stmt.isNull(defaultPricingTypeIdx)) null else
                    _stmt.c0(defaultPricingTypeIdx)
                val defaultPrice = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(defaultPriceIdx)) null else
                    _stmt.c0(defaultPriceIdx))
                // prices is decoded by PricesConverter.fromString, which receives null when the
                // column is NULL.
                val prices = PricesConverter.fromString(if (_stmt.isNull(pricesIdx)) null else
                    _stmt.c0(pricesIdx))
                val pricingMode = _stmt.c0(pricingModeIdx)
                val storesJson = if (_stmt.isNull(storesJsonIdx)) null else
                    _stmt.c0(storesJsonIdx)
                // createdAt, updatedAt, deletedAt and cursor keep the full Long and become null
                // when the column is NULL, so a caller can tell an absent timestamp from a stored
                // 0.
                val createdAt = if (_stmt.isNull(createdAtIdx)) null else
                    _stmt.getLong(createdAtIdx)
                val updatedAt = if (_stmt.isNull(updatedAtIdx)) null else
                    _stmt.getLong(updatedAtIdx)
                val deletedAt = if (_stmt.isNull(deletedAtIdx)) null else
                    _stmt.getLong(deletedAtIdx)
                val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                // version and lastModified have no isNull guard; version is narrowed to Int in the
                // same way as taxId, while lastModified stays a full Long.
                val version = _stmt.getLong(versionIdx).toInt()
                val lastModified = _stmt.getLong(lastModifiedIdx)
                val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                    _stmt.c0(updatedByIdx)
                // The entity is built with named arguments, so moving the reads above around does
                // not change which value lands in which property.
                _result += ItemEntity(
                    uuid = uuid,
                    organisationId = organisationId,
                    deviceUuid = deviceUuid,
                    variantId = variantId,
                    itemId = itemId,
                    receiptLineType = receiptLineType,
                    receiptLineHSCode = receiptLineHSCode,
                    receiptLineName = receiptLineName,
                    receiptLinePrice = receiptLinePrice,
                    taxCode = taxCode,
                    taxPercent = taxPercent,
                    taxId = taxId,
                    handle = handle,
                    description = description,
                    referenceId = referenceId,
                    categoryId = categoryId,
                    trackStock = trackStock,
                    soldByWeight = soldByWeight,
                    isComposite = isComposite,
                    useProduction = useProduction,
                    componentsJson = componentsJson,
                    primarySupplierId = primarySupplierId,
                    taxIdsJson = taxIdsJson,
                    modifiersIdsJson = modifiersIdsJson,
                    form = form,
                    color = color,
                    imageUrl = imageUrl,
                    option1Name = option1Name,
                    option2Name = option2Name,
                    option3Name = option3Name,
                    option1Value = option1Value,
                    option2Value = option2Value,
                    option3Value = option3Value,
                    sku = sku,
                    referenceVariantId = referenceVariantId,
                    barcode = barcode,
                    cost = cost,
                    purchaseCost = purchaseCost,
                    defaultPricingType = defaultPricingType,
                    defaultPrice = defaultPrice,
                    prices = prices,
                    pricingMode = pricingMode,
                    storesJson = storesJson,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    deletedAt = deletedAt,
                    cursor = cursor,
                    version = version,
                    lastModified = lastModified,
                    updatedBy = updatedBy
                )
            }
        } finally {
            // close runs in finally, so the statement is released when the loop finishes normally,
            // when taxPercent throws, and when any of the reads throws.
            _stmt.close()
        }
        // The return comes after finally, so the caller receives the list only when every matching
        // row was mapped without an exception.
        return _result
    }

    /**
     * Returns column 0 of the preferences row for key, or null both when no row matches and when
     * the value is NULL, and the caller cannot tell those two cases apart. invoke runs this method
     * for index 7, and branch 5 holds the same SQL and the same null handling inline.
     */
    private fun getPreferenceValue(it: Any?): Any? {
        val connection = it as e8.a_2
        // Only the value column is selected, which is why the code below can use the fixed
        // position 0 instead of a computed one.
        val stmt = connection.A0("SELECT value FROM preferences WHERE key = ?")
        try {
            stmt.L(1, key)
            // && short-circuits, so isNull(0) is evaluated only after the first operand has
            // returned true. If either operand fails, the else branch supplies null.
            return if (stmt.w0() && !stmt.isNull(0)) {
                stmt.c0(0)
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }

    /**
     * Returns all product_hs_code_mappings rows whose integrationSource equals key, sorted by
     * productName ascending. Rows sharing a productName come in no defined order among themselves.
     * A source with no rows gives an empty list. invoke runs this method for index 8.
     */
    private fun findHsCodeMappings(arg: Any?): Any {
        val _connection = arg as e8.a_2
        // The SQL is split over two string literals joined with +, and the trailing space in the
        // first literal keeps WHERE and integrationSource apart; dropping it would produce
        // WHEREintegrationSource.
        val _stmt = _connection.A0("SELECT * FROM product_hs_code_mappings WHERE " +
                "integrationSource = ? ORDER BY productName ASC")
        // Created before the try, like the item list, so it can be returned after the finally
        // block.
        val _result = ArrayList<Any?>()
        try {
            // key goes to position 1, the only ? in this statement, and is compared with
            // integrationSource, not with productId.
            _stmt.L(1, key)
            val integrationSourceIdx = ea_2.c(_stmt, "integrationSource")
            val productIdIdx = ea_2.c(_stmt, "productId")
            val productNameIdx = ea_2.c(_stmt, "productName")
            val productCodeIdx = ea_2.c(_stmt, "productCode")
            val hsCodeIdx = ea_2.c(_stmt, "hsCode")
            val updatedAtIdx = ea_2.c(_stmt, "updatedAt")
            // One ProductHsCodeMappingEntity is appended per pass of the loop. Because of the
            // ORDER BY, the list stays in productName order.
            while (_stmt.w0()) {
                val integrationSource = _stmt.c0(integrationSourceIdx)
                val productId = _stmt.c0(productIdIdx)
                val productName = _stmt.c0(productNameIdx)
                val productCode = _stmt.c0(productCodeIdx)
                // hsCode is the only column here with an isNull guard, so a row whose hsCode is
                // NULL still yields an entity, with hsCode set to null.
                val hsCode = if (_stmt.isNull(hsCodeIdx)) null else _stmt.c0(hsCodeIdx)
                // updatedAt is read as a full Long without a null guard.
                val updatedAt = _stmt.getLong(updatedAtIdx)
                // Named arguments keep each value on its matching property regardless of the order
                // of the reads above.
                _result += ProductHsCodeMappingEntity(
                    integrationSource = integrationSource,
                    productId = productId,
                    productName = productName,
                    productCode = productCode,
                    hsCode = hsCode,
                    updatedAt = updatedAt
                )
            }
        } finally {
            _stmt.close()
        }
        return _result
    }

    /**
     * Looks up the mapping for product key under a fixed integrationSource literal, so unlike
     * findHsCodeMappings the caller does not choose the source. LIMIT 1 caps the statement at one
     * row, and the method returns that row as an entity or null. invoke runs this method for index
     * 9.
     */
    private fun findHsCodeMapping(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        // Two ? marks appear in order, integrationSource first and productId second; the two
        // position calls below follow that order.
        val _stmt = _connection.A0("SELECT * FROM product_hs_code_mappings WHERE " +
                "integrationSource = ? AND productId = ? LIMIT 1")
        try {
            // Positions follow the order of the ? marks, so swapping these two calls would compare
            // each value with the other column.
            _stmt.L(1, "SALESINTELLECT")
            _stmt.L(2, key)
            val integrationSourceIdx = ea_2.c(_stmt, "integrationSource")
            val productIdIdx = ea_2.c(_stmt, "productId")
            val productNameIdx = ea_2.c(_stmt, "productName")
            val productCodeIdx = ea_2.c(_stmt, "productCode")
            val hsCodeIdx = ea_2.c(_stmt, "hsCode")
            val updatedAtIdx = ea_2.c(_stmt, "updatedAt")
            // The if stands where the list methods have a loop, so at most one entity is built;
            // with LIMIT 1 there is no second row anyway.
            return if (_stmt.w0()) {
                val integrationSource = _stmt.c0(integrationSourceIdx)
                val productId = _stmt.c0(productIdIdx)
                val productName = _stmt.c0(productNameIdx)
                val productCode = _stmt.c0(productCodeIdx)
                val hsCode = if (_stmt.isNull(hsCodeIdx)) null else _stmt.c0(hsCodeIdx)
                val updatedAt = _stmt.getLong(updatedAtIdx)
                ProductHsCodeMappingEntity(
                    integrationSource = integrationSource,
                    productId = productId,
                    productName = productName,
                    productCode = productCode,
                    hsCode = hsCode,
                    updatedAt = updatedAt
                )
            } else {
                // null here means no mapping for that product under the fixed source.
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the purchase_receipts row whose uuid equals key as a PurchaseReceiptEntity, or null.
     * The SQL has no LIMIT, but the if below maps at most one row. If uuid were repeated, which
     * row is mapped would follow the database's unspecified row order. invoke runs this method for
     * index 10, the index that the secondary constructor fixes.
     */
    private fun findPurchaseReceipt(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        // key is the single value for this statement and is compared with the uuid column, not
        // with the numeric id.
        val _stmt = _connection.A0("SELECT * FROM purchase_receipts WHERE uuid = ?")
        try {
            _stmt.L(1, key)
            // Every column position is computed before the if, so this work is done even when no
            // row matches and null is returned.
            val idIdx = ea_2.c(_stmt, "id")
            val uuidIdx = ea_2.c(_stmt, "uuid")
            val businessNameIdx = ea_2.c(_stmt, "businessName")
            val tinIdx = ea_2.c(_stmt, "tin")
            val vatNumberIdx = ea_2.c(_stmt, "vatNumber")
            val businessDescriptionIdx = ea_2.c(_stmt, "businessDescription")
            val addressIdx = ea_2.c(_stmt, "address")
            val emailIdx = ea_2.c(_stmt, "email")
            val phoneIdx = ea_2.c(_stmt, "phone")
            val invoiceNumberIdx = ea_2.c(_stmt, "invoiceNumber")
            val fiscalDayNumberIdx = ea_2.c(_stmt, "fiscalDayNumber")
            val customerReferenceIdx = ea_2.c(_stmt, "customerReference")
            val deviceSerialNumberIdx = ea_2.c(_stmt, "deviceSerialNumber")
            val deviceIdIdx = ea_2.c(_stmt, "deviceId")
            val dateIdx = ea_2.c(_stmt, "date")
            val itemsJsonIdx = ea_2.c(_stmt, "itemsJson")
            val totalUsdIdx = ea_2.c(_stmt, "totalUsd")
            val currencyIdx = ea_2.c(_stmt, "currency")
            val paymentMethodIdx = ea_2.c(_stmt, "paymentMethod")
            val paymentAmountIdx = ea_2.c(_stmt, "paymentAmount")
            val numberOfItemsIdx = ea_2.c(_stmt, "numberOfItems")
            val netAmountIdx = ea_2.c(_stmt, "netAmount")
            val vatAmountIdx = ea_2.c(_stmt, "vatAmount")
            val vatPercentageIdx = ea_2.c(_stmt, "vatPercentage")
            val grossAmountIdx = ea_2.c(_stmt, "grossAmount")
            val qrCodeUrlIdx = ea_2.c(_stmt, "qrCodeUrl")
            val verificationCodeIdx = ea_2.c(_stmt, "verificationCode")
            val verificationUrlIdx = ea_2.c(_stmt, "verificationUrl")
            val validationIdIdx = ea_2.c(_stmt, "validationId")
            val validationSecurityCodeIdx = ea_2.c(_stmt, "validationSecurityCode")
            val statusIdx = ea_2.c(_stmt, "status")
            val scannedAtIdx = ea_2.c(_stmt, "scannedAt")
            val approvedAtIdx = ea_2.c(_stmt, "approvedAt")
            val originalUrlIdx = ea_2.c(_stmt, "originalUrl")
            val categoryIdx = ea_2.c(_stmt, "category")
            val organisationIdIdx = ea_2.c(_stmt, "organisationId")
            val deviceUUIDIdx = ea_2.c(_stmt, "deviceUUID")
            val cursorIdx = ea_2.c(_stmt, "cursor")
            val versionIdx = ea_2.c(_stmt, "version")
            val lastModifiedIdx = ea_2.c(_stmt, "lastModified")
            val updatedByIdx = ea_2.c(_stmt, "updatedBy")
            return if (_stmt.w0()) {
                // id and date are read as full Long values with no null guard.
                val id = _stmt.getLong(idIdx)
                val uuid = _stmt.c0(uuidIdx)
                // Every column from businessName through deviceId, plus itemsJson, currency,
                // paymentMethod, qrCodeUrl, verificationCode, verificationUrl, originalUrl and
                // category, is read without an isNull guard. Among the columns read through c0,
                // only validationId, validationSecurityCode, organisationId, deviceUUID and
                // updatedBy are allowed to be null.
                val businessName = _stmt.c0(businessNameIdx)
                val tin = _stmt.c0(tinIdx)
                val vatNumber = _stmt.c0(vatNumberIdx)
                val businessDescription = _stmt.c0(businessDescriptionIdx)
                val address = _stmt.c0(addressIdx)
                val email = _stmt.c0(emailIdx)
                val phone = _stmt.c0(phoneIdx)
                val invoiceNumber = _stmt.c0(invoiceNumberIdx)
                val fiscalDayNumber = _stmt.c0(fiscalDayNumberIdx)
                val customerReference = _stmt.c0(customerReferenceIdx)
                val deviceSerialNumber = _stmt.c0(deviceSerialNumberIdx)
                val deviceId = _stmt.c0(deviceIdIdx)
                val date = _stmt.getLong(dateIdx)
                val itemsJson = _stmt.c0(itemsJsonIdx)
                // Six amount and rate columns, totalUsd, paymentAmount, netAmount, vatAmount,
                // vatPercentage and grossAmount, are all required. If any one of them converts to
                // null, IllegalStateException is thrown and the lookup fails instead of returning
                // a partly filled receipt.
                val totalUsd = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(totalUsdIdx)) null else
                    _stmt.c0(totalUsdIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val currency = _stmt.c0(currencyIdx)
                val paymentMethod = _stmt.c0(paymentMethodIdx)
                val paymentAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(paymentAmountIdx)) null else
                    _stmt.c0(paymentAmountIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                // numberOfItems is narrowed to Int with toInt, which keeps only the low 32 bits of
                // the stored value.
                val numberOfItems = _stmt.getLong(numberOfItemsIdx).toInt()
                val netAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(netAmountIdx)) null else
                    _stmt.c0(netAmountIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val vatAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(vatAmountIdx)) null else
                    _stmt.c0(vatAmountIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val vatPercentage = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(vatPercentageIdx)) null else
                    _stmt.c0(vatPercentageIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val grossAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(grossAmountIdx)) null else
                    _stmt.c0(grossAmountIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val qrCodeUrl = _stmt.c0(qrCodeUrlIdx)
                val verificationCode = _stmt.c0(verificationCodeIdx)
                val verificationUrl = _stmt.c0(verificationUrlIdx)
                val validationId = if (_stmt.isNull(validationIdIdx)) null else
                    _stmt.c0(validationIdIdx)
                val validationSecurityCode = if (_stmt.isNull(validationSecurityCodeIdx)) null else
                    _stmt.c0(validationSecurityCodeIdx)
                // Purchase receipt status is converted through ApprovalStatusRepository.fromWireName.
                // Receipts keep status as raw text.
                val status = _stmt.c0(statusIdx).let { ApprovalStatusRepository.fromWireName(it) }
                // scannedAt is required, while approvedAt becomes null when its column is NULL, so
                // every entity carries a scan time but an approval time only when one is stored.
                val scannedAt = _stmt.getLong(scannedAtIdx)
                val approvedAt = if (_stmt.isNull(approvedAtIdx)) null else
                    _stmt.getLong(approvedAtIdx)
                val originalUrl = _stmt.c0(originalUrlIdx)
                val category = _stmt.c0(categoryIdx)
                val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                    _stmt.c0(organisationIdIdx)
                val deviceUUID = if (_stmt.isNull(deviceUUIDIdx)) null else
                    _stmt.c0(deviceUUIDIdx)
                val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                val version = _stmt.getLong(versionIdx).toInt()
                val lastModified = _stmt.getLong(lastModifiedIdx)
                val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                    _stmt.c0(updatedByIdx)
                // Named arguments map every local onto the PurchaseReceiptEntity property of the
                // same name.
                PurchaseReceiptEntity(
                    id = id,
                    uuid = uuid,
                    businessName = businessName,
                    tin = tin,
                    vatNumber = vatNumber,
                    businessDescription = businessDescription,
                    address = address,
                    email = email,
                    phone = phone,
                    invoiceNumber = invoiceNumber,
                    fiscalDayNumber = fiscalDayNumber,
                    customerReference = customerReference,
                    deviceSerialNumber = deviceSerialNumber,
                    deviceId = deviceId,
                    date = date,
                    itemsJson = itemsJson,
                    totalUsd = totalUsd,
                    currency = currency,
                    paymentMethod = paymentMethod,
                    paymentAmount = paymentAmount,
                    numberOfItems = numberOfItems,
                    netAmount = netAmount,
                    vatAmount = vatAmount,
                    vatPercentage = vatPercentage,
                    grossAmount = grossAmount,
                    qrCodeUrl = qrCodeUrl,
                    verificationCode = verificationCode,
                    verificationUrl = verificationUrl,
                    validationId = validationId,
                    validationSecurityCode = validationSecurityCode,
                    status = status,
                    scannedAt = scannedAt,
                    approvedAt = approvedAt,
                    originalUrl = originalUrl,
                    category = category,
                    organisationId = organisationId,
                    deviceUUID = deviceUUID,
                    cursor = cursor,
                    version = version,
                    lastModified = lastModified,
                    updatedBy = updatedBy
                )
            } else {
                // No matching uuid gives null rather than an exception.
                null
            }
        } finally {
            // close runs whether the method returns an entity, returns null, or throws from one of
            // the required amounts.
            _stmt.close()
        }
    }

    /**
     * Returns the receipts row whose uuid equals key as a ReceiptEntity, or null; LIMIT 1 caps the
     * result at one row. invoke runs this method for index 11. findReceiptEntityByUuid, used by
     * index 13, has the same SQL text and the same row mapping, so both indices give equal results
     * for the same key.
     */
    private fun findReceiptByUuid(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        // key is compared with uuid, a text column, and the numeric id column plays no part in the
        // match.
        val _stmt = _connection.A0("SELECT * FROM receipts WHERE uuid = ? LIMIT 1")
        try {
            _stmt.L(1, key)
            val idIdx = ea_2.c(_stmt, "id")
            val uuidIdx = ea_2.c(_stmt, "uuid")
            val integrationUniqueKeyIdx = ea_2.c(_stmt, "integrationUniqueKey")
            val integrationSourceIdx = ea_2.c(_stmt, "integrationSource")
            val externalIdIdx = ea_2.c(_stmt, "externalId")
            val storeIdIdx = ea_2.c(_stmt, "storeId")
            val receiptTypeIdx = ea_2.c(_stmt, "receiptType")
            val receiptCurrencyIdx = ea_2.c(_stmt, "receiptCurrency")
            val receiptCounterIdx = ea_2.c(_stmt, "receiptCounter")
            val receiptGlobalNoIdx = ea_2.c(_stmt, "receiptGlobalNo")
            val invoiceNoIdx = ea_2.c(_stmt, "invoiceNo")
            val receiptDateIdx = ea_2.c(_stmt, "receiptDate")
            val receiptLinesTaxInclusiveIdx = ea_2.c(_stmt, "receiptLinesTaxInclusive")
            val receiptTotalIdx = ea_2.c(_stmt, "receiptTotal")
            val receiptPrintFormIdx = ea_2.c(_stmt, "receiptPrintForm")
            val receiptNotesIdx = ea_2.c(_stmt, "receiptNotes")
            val originalReceiptGlobalNoIdx = ea_2.c(_stmt, "originalReceiptGlobalNo")
            val buyerDataJsonIdx = ea_2.c(_stmt, "buyerDataJson")
            val creditDebitNoteJsonIdx = ea_2.c(_stmt, "creditDebitNoteJson")
            val receiptLinesJsonIdx = ea_2.c(_stmt, "receiptLinesJson")
            val receiptTaxesJsonIdx = ea_2.c(_stmt, "receiptTaxesJson")
            val receiptPaymentsJsonIdx = ea_2.c(_stmt, "receiptPaymentsJson")
            val receiptDeviceSignatureJsonIdx = ea_2.c(_stmt,
                "receiptDeviceSignatureJson")
            val fiscalDayNoIdx = ea_2.c(_stmt, "fiscalDayNo")
            val validationErrorsJsonIdx = ea_2.c(_stmt, "validationErrorsJson")
            val statusIdx = ea_2.c(_stmt, "status")
            val serverReceiptIdIdx = ea_2.c(_stmt, "serverReceiptId")
            val submissionDateIdx = ea_2.c(_stmt, "submissionDate")
            val serverDateIdx = ea_2.c(_stmt, "serverDate")
            val errorMessageIdx = ea_2.c(_stmt, "errorMessage")
            val organisationIdIdx = ea_2.c(_stmt, "organisationId")
            val deviceUUIDIdx = ea_2.c(_stmt, "deviceUUID")
            val cursorIdx = ea_2.c(_stmt, "cursor")
            val versionIdx = ea_2.c(_stmt, "version")
            val lastModifiedIdx = ea_2.c(_stmt, "lastModified")
            val updatedByIdx = ea_2.c(_stmt, "updatedBy")
            val customerUuidIdx = ea_2.c(_stmt, "customerUuid")
            val balanceAccountUuidIdx = ea_2.c(_stmt, "balanceAccountUuid")
            val cashierUuidIdx = ea_2.c(_stmt, "cashierUuid")
            val cashierNameIdx = ea_2.c(_stmt, "cashierName")
            val proformaNumberIdx = ea_2.c(_stmt, "proformaNumber")
            val unknownStatusPayloadIdx = ea_2.c(_stmt, "unknownStatusPayload")
            val unknownResolvedAtIdx = ea_2.c(_stmt, "unknownResolvedAt")
            val unknownResolutionIdx = ea_2.c(_stmt, "unknownResolution")
            val prinezoValidationErrorsIdx = ea_2.c(_stmt, "prinezoValidationErrors")
            val vatInclusionMethodIdx = ea_2.c(_stmt, "vatInclusionMethod")
            // At most one row is mapped. The same reads appear in findReceiptsByStatus and
            // findReceiptEntityByUuid, so a column added to receipts has to be read in all three
            // places before every ReceiptEntity built here carries it.
            return if (_stmt.w0()) {
                val id = _stmt.getLong(idIdx)
                val uuid = _stmt.c0(uuidIdx)
                val integrationUniqueKey = if (_stmt.isNull(integrationUniqueKeyIdx)) null else
                    _stmt.c0(integrationUniqueKeyIdx)
                val integrationSource = if (_stmt.isNull(integrationSourceIdx)) null else
                    _stmt.c0(integrationSourceIdx)
                val externalId = if (_stmt.isNull(externalIdIdx)) null else
                    _stmt.c0(externalIdIdx)
                val storeId = if (_stmt.isNull(storeIdIdx)) null else
                    _stmt.c0(storeIdIdx)
                // receiptType, receiptCurrency and invoiceNo have no isNull guard. Neither do the
                // four JSON columns for lines, taxes, payments and device signature, nor
                // validationErrorsJson and status.
                val receiptType = _stmt.c0(receiptTypeIdx)
                val receiptCurrency = _stmt.c0(receiptCurrencyIdx)
                // receiptCounter, receiptGlobalNo and fiscalDayNo are narrowed to Int by toInt.
                // originalReceiptGlobalNo is narrowed the same way but becomes null when its
                // column is NULL, so a receipt with no original global number stays distinct from
                // one pointing at 0.
                val receiptCounter = _stmt.getLong(receiptCounterIdx).toInt()
                val receiptGlobalNo = _stmt.getLong(receiptGlobalNoIdx).toInt()
                val invoiceNo = _stmt.c0(invoiceNoIdx)
                val receiptDate = _stmt.getLong(receiptDateIdx)
                // receiptLinesTaxInclusive is true for any value that is non-zero after narrowing:
                // 1 gives true and 0 gives false.
                val receiptLinesTaxInclusive = _stmt.getLong(receiptLinesTaxInclusiveIdx).toInt() != 0
                // receiptTotal is the one required decimal of a receipt. A null result from the
                // converter throws IllegalStateException, and the finally still closes the
                // statement.
                val receiptTotal = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(receiptTotalIdx)) null else
                    _stmt.c0(receiptTotalIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val receiptPrintForm = if (_stmt.isNull(receiptPrintFormIdx)) null else
                    _stmt.c0(receiptPrintFormIdx)
                val receiptNotes = if (_stmt.isNull(receiptNotesIdx)) null else
                    _stmt.c0(receiptNotesIdx)
                val originalReceiptGlobalNo = if (_stmt.isNull(originalReceiptGlobalNoIdx)) null
                    else _stmt.getLong(originalReceiptGlobalNoIdx).toInt()
                val buyerDataJson = if (_stmt.isNull(buyerDataJsonIdx)) null else
                    _stmt.c0(buyerDataJsonIdx)
                val creditDebitNoteJson = if (_stmt.isNull(creditDebitNoteJsonIdx)) null else
                    _stmt.c0(creditDebitNoteJsonIdx)
                val receiptLinesJson = _stmt.c0(receiptLinesJsonIdx)
                val receiptTaxesJson = _stmt.c0(receiptTaxesJsonIdx)
                val receiptPaymentsJson = _stmt.c0(receiptPaymentsJsonIdx)
                val receiptDeviceSignatureJson = _stmt.c0(receiptDeviceSignatureJsonIdx)
                val fiscalDayNo = _stmt.getLong(fiscalDayNoIdx).toInt()
                val validationErrorsJson = _stmt.c0(validationErrorsJsonIdx)
                val status = _stmt.c0(statusIdx)
                // serverReceiptId, submissionDate and serverDate become null when their columns
                // are NULL, and they stay full Long values rather than being narrowed to Int.
                val serverReceiptId = if (_stmt.isNull(serverReceiptIdIdx)) null else
                    _stmt.getLong(serverReceiptIdIdx)
                val submissionDate = if (_stmt.isNull(submissionDateIdx)) null else
                    _stmt.getLong(submissionDateIdx)
                val serverDate = if (_stmt.isNull(serverDateIdx)) null else
                    _stmt.getLong(serverDateIdx)
                val errorMessage = if (_stmt.isNull(errorMessageIdx)) null else
                    _stmt.c0(errorMessageIdx)
                val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                    _stmt.c0(organisationIdIdx)
                val deviceUUID = if (_stmt.isNull(deviceUUIDIdx)) null else
                    _stmt.c0(deviceUUIDIdx)
                val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                val version = _stmt.getLong(versionIdx).toInt()
                val lastModified = _stmt.getLong(lastModifiedIdx)
                val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                    _stmt.c0(updatedByIdx)
                val customerUuid = if (_stmt.isNull(customerUuidIdx)) null else
                    _stmt.c0(customerUuidIdx)
                val balanceAccountUuid = if (_stmt.isNull(balanceAccountUuidIdx)) null else
                    _stmt.c0(balanceAccountUuidIdx)
                val cashierUuid = if (_stmt.isNull(cashierUuidIdx)) null else
                    _stmt.c0(cashierUuidIdx)
                val cashierName = if (_stmt.isNull(cashierNameIdx)) null else
                    _stmt.c0(cashierNameIdx)
                val proformaNumber = if (_stmt.isNull(proformaNumberIdx)) null else
                    _stmt.c0(proformaNumberIdx)
                val unknownStatusPayload = if (_stmt.isNull(unknownStatusPayloadIdx)) null else
                    _stmt.c0(unknownStatusPayloadIdx)
                val unknownResolvedAt = if (_stmt.isNull(unknownResolvedAtIdx)) null else
                    _stmt.getLong(unknownResolvedAtIdx)
                val unknownResolution = if (_stmt.isNull(unknownResolutionIdx)) null else
                    _stmt.c0(unknownResolutionIdx)
                val prinezoValidationErrors = if (_stmt.isNull(prinezoValidationErrorsIdx)) null else
                    _stmt.c0(prinezoValidationErrorsIdx)
                val vatInclusionMethod = if (_stmt.isNull(vatInclusionMethodIdx)) null else
                    _stmt.c0(vatInclusionMethodIdx)
                // The ReceiptEntity is filled with named arguments, one per column read above.
                ReceiptEntity(
                    id = id,
                    uuid = uuid,
                    integrationUniqueKey = integrationUniqueKey,
                    integrationSource = integrationSource,
                    externalId = externalId,
                    storeId = storeId,
                    receiptType = receiptType,
                    receiptCurrency = receiptCurrency,
                    receiptCounter = receiptCounter,
                    receiptGlobalNo = receiptGlobalNo,
                    invoiceNo = invoiceNo,
                    receiptDate = receiptDate,
                    receiptLinesTaxInclusive = receiptLinesTaxInclusive,
                    receiptTotal = receiptTotal,
                    receiptPrintForm = receiptPrintForm,
                    receiptNotes = receiptNotes,
                    originalReceiptGlobalNo = originalReceiptGlobalNo,
                    buyerDataJson = buyerDataJson,
                    creditDebitNoteJson = creditDebitNoteJson,
                    receiptLinesJson = receiptLinesJson,
                    receiptTaxesJson = receiptTaxesJson,
                    receiptPaymentsJson = receiptPaymentsJson,
                    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
                    fiscalDayNo = fiscalDayNo,
                    validationErrorsJson = validationErrorsJson,
                    status = status,
                    serverReceiptId = serverReceiptId,
                    submissionDate = submissionDate,
                    serverDate = serverDate,
                    errorMessage = errorMessage,
                    organisationId = organisationId,
                    deviceUUID = deviceUUID,
                    cursor = cursor,
                    version = version,
                    lastModified = lastModified,
                    updatedBy = updatedBy,
                    customerUuid = customerUuid,
                    balanceAccountUuid = balanceAccountUuid,
                    cashierUuid = cashierUuid,
                    cashierName = cashierName,
                    proformaNumber = proformaNumber,
                    unknownStatusPayload = unknownStatusPayload,
                    unknownResolvedAt = unknownResolvedAt,
                    unknownResolution = unknownResolution,
                    prinezoValidationErrors = prinezoValidationErrors,
                    vatInclusionMethod = vatInclusionMethod
                )
            } else {
                // An unknown uuid gives null.
                null
            }
        } finally {
            // close runs on both the entity path and the null path, and also when receiptTotal
            // throws.
            _stmt.close()
        }
    }

    /**
     * Returns every receipts row whose status equals key, as an ArrayList of ReceiptEntity. key is
     * compared with the stored status value by SQL equality, with no conversion like the
     * fromWireName step used for purchase receipts, so it has to match the stored spelling
     * exactly. invoke runs this method for index 12. The SQL has no ORDER BY, so the list order is
     * left to the database.
     */
    private fun findReceiptsByStatus(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT * FROM receipts WHERE status = ?")
        // The list lives outside the try so it can be returned once finally has closed the
        // statement.
        val _result = ArrayList<Any?>()
        try {
            _stmt.L(1, key)
            val idIdx = ea_2.c(_stmt, "id")
            val uuidIdx = ea_2.c(_stmt, "uuid")
            val integrationUniqueKeyIdx = ea_2.c(_stmt, "integrationUniqueKey")
            val integrationSourceIdx = ea_2.c(_stmt, "integrationSource")
            val externalIdIdx = ea_2.c(_stmt, "externalId")
            val storeIdIdx = ea_2.c(_stmt, "storeId")
            val receiptTypeIdx = ea_2.c(_stmt, "receiptType")
            val receiptCurrencyIdx = ea_2.c(_stmt, "receiptCurrency")
            val receiptCounterIdx = ea_2.c(_stmt, "receiptCounter")
            val receiptGlobalNoIdx = ea_2.c(_stmt, "receiptGlobalNo")
            val invoiceNoIdx = ea_2.c(_stmt, "invoiceNo")
            val receiptDateIdx = ea_2.c(_stmt, "receiptDate")
            val receiptLinesTaxInclusiveIdx = ea_2.c(_stmt, "receiptLinesTaxInclusive")
            val receiptTotalIdx = ea_2.c(_stmt, "receiptTotal")
            val receiptPrintFormIdx = ea_2.c(_stmt, "receiptPrintForm")
            val receiptNotesIdx = ea_2.c(_stmt, "receiptNotes")
            val originalReceiptGlobalNoIdx = ea_2.c(_stmt, "originalReceiptGlobalNo")
            val buyerDataJsonIdx = ea_2.c(_stmt, "buyerDataJson")
            val creditDebitNoteJsonIdx = ea_2.c(_stmt, "creditDebitNoteJson")
            val receiptLinesJsonIdx = ea_2.c(_stmt, "receiptLinesJson")
            val receiptTaxesJsonIdx = ea_2.c(_stmt, "receiptTaxesJson")
            val receiptPaymentsJsonIdx = ea_2.c(_stmt, "receiptPaymentsJson")
            val receiptDeviceSignatureJsonIdx = ea_2.c(_stmt,
                "receiptDeviceSignatureJson")
            val fiscalDayNoIdx = ea_2.c(_stmt, "fiscalDayNo")
            val validationErrorsJsonIdx = ea_2.c(_stmt, "validationErrorsJson")
            val statusIdx = ea_2.c(_stmt, "status")
            val serverReceiptIdIdx = ea_2.c(_stmt, "serverReceiptId")
            val submissionDateIdx = ea_2.c(_stmt, "submissionDate")
            val serverDateIdx = ea_2.c(_stmt, "serverDate")
            val errorMessageIdx = ea_2.c(_stmt, "errorMessage")
            val organisationIdIdx = ea_2.c(_stmt, "organisationId")
            val deviceUUIDIdx = ea_2.c(_stmt, "deviceUUID")
            val cursorIdx = ea_2.c(_stmt, "cursor")
            val versionIdx = ea_2.c(_stmt, "version")
            val lastModifiedIdx = ea_2.c(_stmt, "lastModified")
            val updatedByIdx = ea_2.c(_stmt, "updatedBy")
            val customerUuidIdx = ea_2.c(_stmt, "customerUuid")
            val balanceAccountUuidIdx = ea_2.c(_stmt, "balanceAccountUuid")
            val cashierUuidIdx = ea_2.c(_stmt, "cashierUuid")
            val cashierNameIdx = ea_2.c(_stmt, "cashierName")
            val proformaNumberIdx = ea_2.c(_stmt, "proformaNumber")
            val unknownStatusPayloadIdx = ea_2.c(_stmt, "unknownStatusPayload")
            val unknownResolvedAtIdx = ea_2.c(_stmt, "unknownResolvedAt")
            val unknownResolutionIdx = ea_2.c(_stmt, "unknownResolution")
            val prinezoValidationErrorsIdx = ea_2.c(_stmt, "prinezoValidationErrors")
            val vatInclusionMethodIdx = ea_2.c(_stmt, "vatInclusionMethod")
            // A row that fails the receiptTotal check throws out of the loop, so the caller gets
            // either the complete list or an exception, never a partial list.
            while (_stmt.w0()) {
                val id = _stmt.getLong(idIdx)
                val uuid = _stmt.c0(uuidIdx)
                val integrationUniqueKey = if (_stmt.isNull(integrationUniqueKeyIdx)) null else
                    _stmt.c0(integrationUniqueKeyIdx)
                val integrationSource = if (_stmt.isNull(integrationSourceIdx)) null else
                    _stmt.c0(integrationSourceIdx)
                val externalId = if (_stmt.isNull(externalIdIdx)) null else
                    _stmt.c0(externalIdIdx)
                val storeId = if (_stmt.isNull(storeIdIdx)) null else
                    _stmt.c0(storeIdIdx)
                val receiptType = _stmt.c0(receiptTypeIdx)
                val receiptCurrency = _stmt.c0(receiptCurrencyIdx)
                val receiptCounter = _stmt.getLong(receiptCounterIdx).toInt()
                val receiptGlobalNo = _stmt.getLong(receiptGlobalNoIdx).toInt()
                val invoiceNo = _stmt.c0(invoiceNoIdx)
                val receiptDate = _stmt.getLong(receiptDateIdx)
                val receiptLinesTaxInclusive = _stmt.getLong(receiptLinesTaxInclusiveIdx).toInt() != 0
                val receiptTotal = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(receiptTotalIdx)) null else
                    _stmt.c0(receiptTotalIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val receiptPrintForm = if (_stmt.isNull(receiptPrintFormIdx)) null else
                    _stmt.c0(receiptPrintFormIdx)
                val receiptNotes = if (_stmt.isNull(receiptNotesIdx)) null else
                    _stmt.c0(receiptNotesIdx)
                val originalReceiptGlobalNo = if (_stmt.isNull(originalReceiptGlobalNoIdx)) null
                    else _stmt.getLong(originalReceiptGlobalNoIdx).toInt()
                val buyerDataJson = if (_stmt.isNull(buyerDataJsonIdx)) null else
                    _stmt.c0(buyerDataJsonIdx)
                val creditDebitNoteJson = if (_stmt.isNull(creditDebitNoteJsonIdx)) null else
                    _stmt.c0(creditDebitNoteJsonIdx)
                val receiptLinesJson = _stmt.c0(receiptLinesJsonIdx)
                val receiptTaxesJson = _stmt.c0(receiptTaxesJsonIdx)
                val receiptPaymentsJson = _stmt.c0(receiptPaymentsJsonIdx)
                val receiptDeviceSignatureJson = _stmt.c0(receiptDeviceSignatureJsonIdx)
                val fiscalDayNo = _stmt.getLong(fiscalDayNoIdx).toInt()
                val validationErrorsJson = _stmt.c0(validationErrorsJsonIdx)
                val status = _stmt.c0(statusIdx)
                val serverReceiptId = if (_stmt.isNull(serverReceiptIdIdx)) null else
                    _stmt.getLong(serverReceiptIdIdx)
                val submissionDate = if (_stmt.isNull(submissionDateIdx)) null else
                    _stmt.getLong(submissionDateIdx)
                val serverDate = if (_stmt.isNull(serverDateIdx)) null else
                    _stmt.getLong(serverDateIdx)
                val errorMessage = if (_stmt.isNull(errorMessageIdx)) null else
                    _stmt.c0(errorMessageIdx)
                val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                    _stmt.c0(organisationIdIdx)
                val deviceUUID = if (_stmt.isNull(deviceUUIDIdx)) null else
                    _stmt.c0(deviceUUIDIdx)
                val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                val version = _stmt.getLong(versionIdx).toInt()
                val lastModified = _stmt.getLong(lastModifiedIdx)
                val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                    _stmt.c0(updatedByIdx)
                val customerUuid = if (_stmt.isNull(customerUuidIdx)) null else
                    _stmt.c0(customerUuidIdx)
                val balanceAccountUuid = if (_stmt.isNull(balanceAccountUuidIdx)) null else
                    _stmt.c0(balanceAccountUuidIdx)
                val cashierUuid = if (_stmt.isNull(cashierUuidIdx)) null else
                    _stmt.c0(cashierUuidIdx)
                val cashierName = if (_stmt.isNull(cashierNameIdx)) null else
                    _stmt.c0(cashierNameIdx)
                val proformaNumber = if (_stmt.isNull(proformaNumberIdx)) null else
                    _stmt.c0(proformaNumberIdx)
                val unknownStatusPayload = if (_stmt.isNull(unknownStatusPayloadIdx)) null else
                    _stmt.c0(unknownStatusPayloadIdx)
                val unknownResolvedAt = if (_stmt.isNull(unknownResolvedAtIdx)) null else
                    _stmt.getLong(unknownResolvedAtIdx)
                val unknownResolution = if (_stmt.isNull(unknownResolutionIdx)) null else
                    _stmt.c0(unknownResolutionIdx)
                val prinezoValidationErrors = if (_stmt.isNull(prinezoValidationErrorsIdx)) null else
                    _stmt.c0(prinezoValidationErrorsIdx)
                val vatInclusionMethod = if (_stmt.isNull(vatInclusionMethodIdx)) null else
                    _stmt.c0(vatInclusionMethodIdx)
                // += on the ArrayList calls add, so entities are appended in the order their rows
                // are mapped.
                _result += ReceiptEntity(
                    id = id,
                    uuid = uuid,
                    integrationUniqueKey = integrationUniqueKey,
                    integrationSource = integrationSource,
                    externalId = externalId,
                    storeId = storeId,
                    receiptType = receiptType,
                    receiptCurrency = receiptCurrency,
                    receiptCounter = receiptCounter,
                    receiptGlobalNo = receiptGlobalNo,
                    invoiceNo = invoiceNo,
                    receiptDate = receiptDate,
                    receiptLinesTaxInclusive = receiptLinesTaxInclusive,
                    receiptTotal = receiptTotal,
                    receiptPrintForm = receiptPrintForm,
                    receiptNotes = receiptNotes,
                    originalReceiptGlobalNo = originalReceiptGlobalNo,
                    buyerDataJson = buyerDataJson,
                    creditDebitNoteJson = creditDebitNoteJson,
                    receiptLinesJson = receiptLinesJson,
                    receiptTaxesJson = receiptTaxesJson,
                    receiptPaymentsJson = receiptPaymentsJson,
                    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
                    fiscalDayNo = fiscalDayNo,
                    validationErrorsJson = validationErrorsJson,
                    status = status,
                    serverReceiptId = serverReceiptId,
                    submissionDate = submissionDate,
                    serverDate = serverDate,
                    errorMessage = errorMessage,
                    organisationId = organisationId,
                    deviceUUID = deviceUUID,
                    cursor = cursor,
                    version = version,
                    lastModified = lastModified,
                    updatedBy = updatedBy,
                    customerUuid = customerUuid,
                    balanceAccountUuid = balanceAccountUuid,
                    cashierUuid = cashierUuid,
                    cashierName = cashierName,
                    proformaNumber = proformaNumber,
                    unknownStatusPayload = unknownStatusPayload,
                    unknownResolvedAt = unknownResolvedAt,
                    unknownResolution = unknownResolution,
                    prinezoValidationErrors = prinezoValidationErrors,
                    vatInclusionMethod = vatInclusionMethod
                )
            }
        } finally {
            // The statement is closed before _result is returned, including after an exception
            // from any row.
            _stmt.close()
        }
        // An empty list means no receipt currently has that status value.
        return _result
    }

    /**
     * Has the same SQL text and the same field-by-field mapping as findReceiptByUuid. invoke
     * reaches it through index 13, so index 11 and index 13 return equal ReceiptEntity values for
     * the same key. An edit to one of the two methods does not carry over to the other.
     */
    private fun findReceiptEntityByUuid(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        // LIMIT 1 caps the result at one row, the same as the query in findReceiptByUuid.
        val _stmt = _connection.A0("SELECT * FROM receipts WHERE uuid = ? LIMIT 1")
        try {
            _stmt.L(1, key)
            val idIdx = ea_2.c(_stmt, "id")
            val uuidIdx = ea_2.c(_stmt, "uuid")
            val integrationUniqueKeyIdx = ea_2.c(_stmt, "integrationUniqueKey")
            val integrationSourceIdx = ea_2.c(_stmt, "integrationSource")
            val externalIdIdx = ea_2.c(_stmt, "externalId")
            val storeIdIdx = ea_2.c(_stmt, "storeId")
            val receiptTypeIdx = ea_2.c(_stmt, "receiptType")
            val receiptCurrencyIdx = ea_2.c(_stmt, "receiptCurrency")
            val receiptCounterIdx = ea_2.c(_stmt, "receiptCounter")
            val receiptGlobalNoIdx = ea_2.c(_stmt, "receiptGlobalNo")
            val invoiceNoIdx = ea_2.c(_stmt, "invoiceNo")
            val receiptDateIdx = ea_2.c(_stmt, "receiptDate")
            val receiptLinesTaxInclusiveIdx = ea_2.c(_stmt, "receiptLinesTaxInclusive")
            val receiptTotalIdx = ea_2.c(_stmt, "receiptTotal")
            val receiptPrintFormIdx = ea_2.c(_stmt, "receiptPrintForm")
            val receiptNotesIdx = ea_2.c(_stmt, "receiptNotes")
            val originalReceiptGlobalNoIdx = ea_2.c(_stmt, "originalReceiptGlobalNo")
            val buyerDataJsonIdx = ea_2.c(_stmt, "buyerDataJson")
            val creditDebitNoteJsonIdx = ea_2.c(_stmt, "creditDebitNoteJson")
            val receiptLinesJsonIdx = ea_2.c(_stmt, "receiptLinesJson")
            val receiptTaxesJsonIdx = ea_2.c(_stmt, "receiptTaxesJson")
            val receiptPaymentsJsonIdx = ea_2.c(_stmt, "receiptPaymentsJson")
            val receiptDeviceSignatureJsonIdx = ea_2.c(_stmt,
                "receiptDeviceSignatureJson")
            val fiscalDayNoIdx = ea_2.c(_stmt, "fiscalDayNo")
            val validationErrorsJsonIdx = ea_2.c(_stmt, "validationErrorsJson")
            val statusIdx = ea_2.c(_stmt, "status")
            val serverReceiptIdIdx = ea_2.c(_stmt, "serverReceiptId")
            val submissionDateIdx = ea_2.c(_stmt, "submissionDate")
            val serverDateIdx = ea_2.c(_stmt, "serverDate")
            val errorMessageIdx = ea_2.c(_stmt, "errorMessage")
            val organisationIdIdx = ea_2.c(_stmt, "organisationId")
            val deviceUUIDIdx = ea_2.c(_stmt, "deviceUUID")
            val cursorIdx = ea_2.c(_stmt, "cursor")
            val versionIdx = ea_2.c(_stmt, "version")
            val lastModifiedIdx = ea_2.c(_stmt, "lastModified")
            val updatedByIdx = ea_2.c(_stmt, "updatedBy")
            val customerUuidIdx = ea_2.c(_stmt, "customerUuid")
            val balanceAccountUuidIdx = ea_2.c(_stmt, "balanceAccountUuid")
            val cashierUuidIdx = ea_2.c(_stmt, "cashierUuid")
            val cashierNameIdx = ea_2.c(_stmt, "cashierName")
            val proformaNumberIdx = ea_2.c(_stmt, "proformaNumber")
            val unknownStatusPayloadIdx = ea_2.c(_stmt, "unknownStatusPayload")
            val unknownResolvedAtIdx = ea_2.c(_stmt, "unknownResolvedAt")
            val unknownResolutionIdx = ea_2.c(_stmt, "unknownResolution")
            val prinezoValidationErrorsIdx = ea_2.c(_stmt, "prinezoValidationErrors")
            val vatInclusionMethodIdx = ea_2.c(_stmt, "vatInclusionMethod")
            // The if stands in place of a loop, so at most one entity is built, and an unknown
            // uuid gives null.
            return if (_stmt.w0()) {
                val id = _stmt.getLong(idIdx)
                val uuid = _stmt.c0(uuidIdx)
                val integrationUniqueKey = if (_stmt.isNull(integrationUniqueKeyIdx)) null else
                    _stmt.c0(integrationUniqueKeyIdx)
                val integrationSource = if (_stmt.isNull(integrationSourceIdx)) null else
                    _stmt.c0(integrationSourceIdx)
                val externalId = if (_stmt.isNull(externalIdIdx)) null else
                    _stmt.c0(externalIdIdx)
                val storeId = if (_stmt.isNull(storeIdIdx)) null else
                    _stmt.c0(storeIdIdx)
                val receiptType = _stmt.c0(receiptTypeIdx)
                val receiptCurrency = _stmt.c0(receiptCurrencyIdx)
                val receiptCounter = _stmt.getLong(receiptCounterIdx).toInt()
                val receiptGlobalNo = _stmt.getLong(receiptGlobalNoIdx).toInt()
                val invoiceNo = _stmt.c0(invoiceNoIdx)
                val receiptDate = _stmt.getLong(receiptDateIdx)
                val receiptLinesTaxInclusive = _stmt.getLong(receiptLinesTaxInclusiveIdx).toInt() != 0
                val receiptTotal = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(receiptTotalIdx)) null else
                    _stmt.c0(receiptTotalIdx))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val receiptPrintForm = if (_stmt.isNull(receiptPrintFormIdx)) null else
                    _stmt.c0(receiptPrintFormIdx)
                val receiptNotes = if (_stmt.isNull(receiptNotesIdx)) null else
                    _stmt.c0(receiptNotesIdx)
                val originalReceiptGlobalNo = if (_stmt.isNull(originalReceiptGlobalNoIdx)) null
                    else _stmt.getLong(originalReceiptGlobalNoIdx).toInt()
                val buyerDataJson = if (_stmt.isNull(buyerDataJsonIdx)) null else
                    _stmt.c0(buyerDataJsonIdx)
                val creditDebitNoteJson = if (_stmt.isNull(creditDebitNoteJsonIdx)) null else
                    _stmt.c0(creditDebitNoteJsonIdx)
                val receiptLinesJson = _stmt.c0(receiptLinesJsonIdx)
                val receiptTaxesJson = _stmt.c0(receiptTaxesJsonIdx)
                val receiptPaymentsJson = _stmt.c0(receiptPaymentsJsonIdx)
                val receiptDeviceSignatureJson = _stmt.c0(receiptDeviceSignatureJsonIdx)
                val fiscalDayNo = _stmt.getLong(fiscalDayNoIdx).toInt()
                val validationErrorsJson = _stmt.c0(validationErrorsJsonIdx)
                val status = _stmt.c0(statusIdx)
                val serverReceiptId = if (_stmt.isNull(serverReceiptIdIdx)) null else
                    _stmt.getLong(serverReceiptIdIdx)
                val submissionDate = if (_stmt.isNull(submissionDateIdx)) null else
                    _stmt.getLong(submissionDateIdx)
                val serverDate = if (_stmt.isNull(serverDateIdx)) null else
                    _stmt.getLong(serverDateIdx)
                val errorMessage = if (_stmt.isNull(errorMessageIdx)) null else
                    _stmt.c0(errorMessageIdx)
                val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                    _stmt.c0(organisationIdIdx)
                val deviceUUID = if (_stmt.isNull(deviceUUIDIdx)) null else
                    _stmt.c0(deviceUUIDIdx)
                val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                val version = _stmt.getLong(versionIdx).toInt()
                val lastModified = _stmt.getLong(lastModifiedIdx)
                val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                    _stmt.c0(updatedByIdx)
                val customerUuid = if (_stmt.isNull(customerUuidIdx)) null else
                    _stmt.c0(customerUuidIdx)
                val balanceAccountUuid = if (_stmt.isNull(balanceAccountUuidIdx)) null else
                    _stmt.c0(balanceAccountUuidIdx)
                val cashierUuid = if (_stmt.isNull(cashierUuidIdx)) null else
                    _stmt.c0(cashierUuidIdx)
                val cashierName = if (_stmt.isNull(cashierNameIdx)) null else
                    _stmt.c0(cashierNameIdx)
                val proformaNumber = if (_stmt.isNull(proformaNumberIdx)) null else
                    _stmt.c0(proformaNumberIdx)
                val unknownStatusPayload = if (_stmt.isNull(unknownStatusPayloadIdx)) null else
                    _stmt.c0(unknownStatusPayloadIdx)
                val unknownResolvedAt = if (_stmt.isNull(unknownResolvedAtIdx)) null else
                    _stmt.getLong(unknownResolvedAtIdx)
                val unknownResolution = if (_stmt.isNull(unknownResolutionIdx)) null else
                    _stmt.c0(unknownResolutionIdx)
                val prinezoValidationErrors = if (_stmt.isNull(prinezoValidationErrorsIdx)) null else
                    _stmt.c0(prinezoValidationErrorsIdx)
                val vatInclusionMethod = if (_stmt.isNull(vatInclusionMethodIdx)) null else
                    _stmt.c0(vatInclusionMethodIdx)
                ReceiptEntity(
                    id = id,
                    uuid = uuid,
                    integrationUniqueKey = integrationUniqueKey,
                    integrationSource = integrationSource,
                    externalId = externalId,
                    storeId = storeId,
                    receiptType = receiptType,
                    receiptCurrency = receiptCurrency,
                    receiptCounter = receiptCounter,
                    receiptGlobalNo = receiptGlobalNo,
                    invoiceNo = invoiceNo,
                    receiptDate = receiptDate,
                    receiptLinesTaxInclusive = receiptLinesTaxInclusive,
                    receiptTotal = receiptTotal,
                    receiptPrintForm = receiptPrintForm,
                    receiptNotes = receiptNotes,
                    originalReceiptGlobalNo = originalReceiptGlobalNo,
                    buyerDataJson = buyerDataJson,
                    creditDebitNoteJson = creditDebitNoteJson,
                    receiptLinesJson = receiptLinesJson,
                    receiptTaxesJson = receiptTaxesJson,
                    receiptPaymentsJson = receiptPaymentsJson,
                    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
                    fiscalDayNo = fiscalDayNo,
                    validationErrorsJson = validationErrorsJson,
                    status = status,
                    serverReceiptId = serverReceiptId,
                    submissionDate = submissionDate,
                    serverDate = serverDate,
                    errorMessage = errorMessage,
                    organisationId = organisationId,
                    deviceUUID = deviceUUID,
                    cursor = cursor,
                    version = version,
                    lastModified = lastModified,
                    updatedBy = updatedBy,
                    customerUuid = customerUuid,
                    balanceAccountUuid = balanceAccountUuid,
                    cashierUuid = cashierUuid,
                    cashierName = cashierName,
                    proformaNumber = proformaNumber,
                    unknownStatusPayload = unknownStatusPayload,
                    unknownResolvedAt = unknownResolvedAt,
                    unknownResolution = unknownResolution,
                    prinezoValidationErrors = prinezoValidationErrors,
                    vatInclusionMethod = vatInclusionMethod
                )
            } else {
                // No row for the uuid gives null.
                null
            }
        } finally {
            // Closed on every exit path through finally.
            _stmt.close()
        }
    }

    /**
     * Returns the sync_status row whose tableName equals key, mapped to SyncStatusEntity, or null
     * when no row exists for that name. The SQL has no LIMIT, but the if maps at most one row even
     * if tableName is repeated. invoke runs this method for index 14.
     */
    private fun findSyncStatus(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        // key is compared with tableName, a text column, and the numeric id is read back into the
        // entity but plays no part in the match.
        val _stmt = _connection.A0("SELECT * FROM sync_status WHERE tableName = ?")
        try {
            _stmt.L(1, key)
            val idIdx = ea_2.c(_stmt, "id")
            val tableNameIdx = ea_2.c(_stmt, "tableName")
            val lastSyncTimestampIdx = ea_2.c(_stmt, "lastSyncTimestamp")
            val lastSyncCursorIdx = ea_2.c(_stmt, "lastSyncCursor")
            val syncStatusIdx = ea_2.c(_stmt, "syncStatus")
            val errorMessageIdx = ea_2.c(_stmt, "errorMessage")
            val recordsSyncedIdx = ea_2.c(_stmt, "recordsSynced")
            val recordsPendingIdx = ea_2.c(_stmt, "recordsPending")
            // All eight column positions are computed before this check, including when no row
            // exists.
            return if (_stmt.w0()) {
                val id = _stmt.getLong(idIdx)
                val tableName = _stmt.c0(tableNameIdx)
                // lastSyncTimestamp and lastSyncCursor are nullable Longs, so a NULL column yields
                // null rather than 0.
                val lastSyncTimestamp = if (_stmt.isNull(lastSyncTimestampIdx)) null else
                    _stmt.getLong(lastSyncTimestampIdx)
                val lastSyncCursor = if (_stmt.isNull(lastSyncCursorIdx)) null else
                    _stmt.getLong(lastSyncCursorIdx)
                // syncStatus has no isNull guard, while errorMessage just below does.
                val syncStatus = _stmt.c0(syncStatusIdx)
                val errorMessage = if (_stmt.isNull(errorMessageIdx)) null else
                    _stmt.c0(errorMessageIdx)
                // recordsSynced and recordsPending are narrowed to Int, so a stored 3000000000
                // would wrap to -1294967296 (3000000000 - 2^32).
                val recordsSynced = _stmt.getLong(recordsSyncedIdx).toInt()
                val recordsPending = _stmt.getLong(recordsPendingIdx).toInt()
                SyncStatusEntity(
                    id = id,
                    tableName = tableName,
                    lastSyncTimestamp = lastSyncTimestamp,
                    lastSyncCursor = lastSyncCursor,
                    syncStatus = syncStatus,
                    errorMessage = errorMessage,
                    recordsSynced = recordsSynced,
                    recordsPending = recordsPending
                )
            } else {
                // null when no sync_status row carries that tableName.
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the print_events row whose id equals key as a PrintEvent, or null. The id column is
     * both the match column and the first value passed into PrintEvent. invoke runs this method
     * for index 15, the highest index it accepts.
     */
    private fun findPrintEvent(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        // The SQL has no LIMIT; the single if below keeps the result to at most one row.
        val _stmt = _connection.A0("SELECT * FROM print_events WHERE id = ?")
        try {
            _stmt.L(1, key)
            val idIdx = ea_2.c(_stmt, "id")
            val receivedAtIdx = ea_2.c(_stmt, "receivedAt")
            val stationLabelIdx = ea_2.c(_stmt, "stationLabel")
            val printerMacIdx = ea_2.c(_stmt, "printerMac")
            val sourceIpIdx = ea_2.c(_stmt, "sourceIp")
            val payloadSizeIdx = ea_2.c(_stmt, "payloadSize")
            val payloadFileIdx = ea_2.c(_stmt, "payloadFile")
            val widthPxIdx = ea_2.c(_stmt, "widthPx")
            val heightPxIdx = ea_2.c(_stmt, "heightPx")
            val headBandHashIdx = ea_2.c(_stmt, "headBandHash")
            val isReprintIdx = ea_2.c(_stmt, "isReprint")
            val extractedTextIdx = ea_2.c(_stmt, "extractedText")
            val orderIdIdx = ea_2.c(_stmt, "orderId")
            val ticketTimeTextIdx = ea_2.c(_stmt, "ticketTimeText")
            val serverNameIdx = ea_2.c(_stmt, "serverName")
            val posNameIdx = ea_2.c(_stmt, "posName")
            val orderTypeIdx = ea_2.c(_stmt, "orderType")
            val itemSummaryIdx = ea_2.c(_stmt, "itemSummary")
            val printTypeIdx = ea_2.c(_stmt, "printType")
            val totalTextIdx = ea_2.c(_stmt, "totalText")
            val paymentMethodIdx = ea_2.c(_stmt, "paymentMethod")
            val receiptNumberIdx = ea_2.c(_stmt, "receiptNumber")
            val ticketNameIdx = ea_2.c(_stmt, "ticketName")
            val syncedIdx = ea_2.c(_stmt, "synced")
            // The if replaces a loop, so at most one PrintEvent is built.
            return if (_stmt.w0()) {
                // id, stationLabel and payloadFile are read without isNull guards, and receivedAt
                // is a required Long.
                val id = _stmt.c0(idIdx)
                val receivedAt = _stmt.getLong(receivedAtIdx)
                val stationLabel = _stmt.c0(stationLabelIdx)
                val printerMac = if (_stmt.isNull(printerMacIdx)) null else
                    _stmt.c0(printerMacIdx)
                val sourceIp = if (_stmt.isNull(sourceIpIdx)) null else
                    _stmt.c0(sourceIpIdx)
                // payloadSize is required and narrowed to Int; payloadFile below is required as
                // well.
                val payloadSize = _stmt.getLong(payloadSizeIdx).toInt()
                val payloadFile = _stmt.c0(payloadFileIdx)
                // widthPx and heightPx are narrowed to Int but become null when NULL, so a missing
                // size stays distinct from a size of 0.
                val widthPx = if (_stmt.isNull(widthPxIdx)) null else
                    _stmt.getLong(widthPxIdx).toInt()
                val heightPx = if (_stmt.isNull(heightPxIdx)) null else
                    _stmt.getLong(heightPxIdx).toInt()
                // headBandHash stays a full 64-bit Long, unlike the Int-narrowed sizes, so none of
                // the stored bits are dropped.
                val headBandHash = if (_stmt.isNull(headBandHashIdx)) null else
                    _stmt.getLong(headBandHashIdx)
                // isReprint, like synced further down, is true for any value that is non-zero
                // after narrowing, with no null guard.
                val isReprint = _stmt.getLong(isReprintIdx).toInt() != 0
                val extractedText = if (_stmt.isNull(extractedTextIdx)) null else
                    _stmt.c0(extractedTextIdx)
                val orderId = if (_stmt.isNull(orderIdIdx)) null else _stmt.c0(orderIdIdx)
                val ticketTimeText = if (_stmt.isNull(ticketTimeTextIdx)) null else
                    _stmt.c0(ticketTimeTextIdx)
                val serverName = if (_stmt.isNull(serverNameIdx)) null else
                    _stmt.c0(serverNameIdx)
                val posName = if (_stmt.isNull(posNameIdx)) null else _stmt.c0(posNameIdx)
                val orderType = if (_stmt.isNull(orderTypeIdx)) null else
                    _stmt.c0(orderTypeIdx)
                val itemSummary = if (_stmt.isNull(itemSummaryIdx)) null else
                    _stmt.c0(itemSummaryIdx)
                // printType is the one required text column among the descriptive fields. The
                // others around it become null when their columns are NULL.
                val printType = _stmt.c0(printTypeIdx)
                val totalText = if (_stmt.isNull(totalTextIdx)) null else
                    _stmt.c0(totalTextIdx)
                val paymentMethod = if (_stmt.isNull(paymentMethodIdx)) null else
                    _stmt.c0(paymentMethodIdx)
                val receiptNumber = if (_stmt.isNull(receiptNumberIdx)) null else
                    _stmt.c0(receiptNumberIdx)
                val ticketName = if (_stmt.isNull(ticketNameIdx)) null else
                    _stmt.c0(ticketNameIdx)
                val synced = _stmt.getLong(syncedIdx).toInt() != 0
                // Named arguments fill every PrintEvent property from the locals above.
                PrintEvent(
                    id = id,
                    receivedAt = receivedAt,
                    stationLabel = stationLabel,
                    printerMac = printerMac,
                    sourceIp = sourceIp,
                    payloadSize = payloadSize,
                    payloadFile = payloadFile,
                    widthPx = widthPx,
                    heightPx = heightPx,
                    headBandHash = headBandHash,
                    isReprint = isReprint,
                    extractedText = extractedText,
                    orderId = orderId,
                    ticketTimeText = ticketTimeText,
                    serverName = serverName,
                    posName = posName,
                    orderType = orderType,
                    itemSummary = itemSummary,
                    printType = printType,
                    totalText = totalText,
                    paymentMethod = paymentMethod,
                    receiptNumber = receiptNumber,
                    ticketName = ticketName,
                    synced = synced
                )
            } else {
                // null when no print event has that id.
                null
            }
        } finally {
            // close runs whether an entity or null is returned.
            _stmt.close()
        }
    }

    /**
     * The index picks the one statement that runs, and key is its only bound value, except in
     * branch 9 where key is the second parameter. p1 must be an e8.a_2, otherwise the cast throws
     * ClassCastException before any statement is created.
     */
    override fun invoke(p1: Any?): Any? {
        // when is used as an expression. Branches 0, 2, 4 and 5 leave invoke through the return
        // inside their try, and the other branches yield the value of their last expression. An
        // index outside 0..15 goes to else and throws IllegalArgumentException naming that index,
        // e.g. index 16 gives the message "SqlQueries has no statement 16". The else branch never
        // looks at p1.
        return when (index) {
        // Single item by uuid: the inline counterpart of findItemsBySku, with the same columns and
        // the same per-column rules, except that it maps one row and gives an ItemEntity or null
        // instead of a list.
        0 -> {
            val _connection = p1 as e8.a_2
            // The SQL has no LIMIT; the single if below keeps the result to at most one item even
            // if uuid were repeated.
            val _stmt = _connection.A0("SELECT * FROM items WHERE uuid = ?")
            try {
                _stmt.L(1, key)
                val uuidIdx = ea_2.c(_stmt,"uuid")
                val organisationIdIdx = ea_2.c(_stmt,"organisationId")
                val deviceUuidIdx = ea_2.c(_stmt,"deviceUuid")
                val variantIdIdx = ea_2.c(_stmt,"variantId")
                val itemIdIdx = ea_2.c(_stmt,"itemId")
                val receiptLineTypeIdx = ea_2.c(_stmt,"receiptLineType")
                val receiptLineHSCodeIdx = ea_2.c(_stmt,"receiptLineHSCode")
                val receiptLineNameIdx = ea_2.c(_stmt,"receiptLineName")
                val receiptLinePriceIdx = ea_2.c(_stmt,"receiptLinePrice")
                val taxCodeIdx = ea_2.c(_stmt,"taxCode")
                val taxPercentIdx = ea_2.c(_stmt,"taxPercent")
                val taxIdIdx = ea_2.c(_stmt,"taxId")
                val handleIdx = ea_2.c(_stmt,"handle")
                val descriptionIdx = ea_2.c(_stmt,"description")
                val referenceIdIdx = ea_2.c(_stmt,"referenceId")
                val categoryIdIdx = ea_2.c(_stmt,"categoryId")
                val trackStockIdx = ea_2.c(_stmt,"trackStock")
                val soldByWeightIdx = ea_2.c(_stmt,"soldByWeight")
                val isCompositeIdx = ea_2.c(_stmt,"isComposite")
                val useProductionIdx = ea_2.c(_stmt,"useProduction")
                val componentsJsonIdx = ea_2.c(_stmt,"componentsJson")
                val primarySupplierIdIdx = ea_2.c(_stmt,"primarySupplierId")
                val taxIdsJsonIdx = ea_2.c(_stmt,"taxIdsJson")
                val modifiersIdsJsonIdx = ea_2.c(_stmt,"modifiersIdsJson")
                val formIdx = ea_2.c(_stmt,"form")
                val colorIdx = ea_2.c(_stmt,"color")
                val imageUrlIdx = ea_2.c(_stmt,"imageUrl")
                val option1NameIdx = ea_2.c(_stmt,"option1Name")
                val option2NameIdx = ea_2.c(_stmt,"option2Name")
                val option3NameIdx = ea_2.c(_stmt,"option3Name")
                val option1ValueIdx = ea_2.c(_stmt,"option1Value")
                val option2ValueIdx = ea_2.c(_stmt,"option2Value")
                val option3ValueIdx = ea_2.c(_stmt,"option3Value")
                val skuIdx = ea_2.c(_stmt,"sku")
                val referenceVariantIdIdx = ea_2.c(_stmt,"referenceVariantId")
                val barcodeIdx = ea_2.c(_stmt,"barcode")
                val costIdx = ea_2.c(_stmt,"cost")
                val purchaseCostIdx = ea_2.c(_stmt,"purchaseCost")
                val defaultPricingTypeIdx = ea_2.c(_stmt,"defaultPricingType")
                val defaultPriceIdx = ea_2.c(_stmt,"defaultPrice")
                val pricesIdx = ea_2.c(_stmt,"prices")
                val pricingModeIdx = ea_2.c(_stmt,"pricingMode")
                val storesJsonIdx = ea_2.c(_stmt,"storesJson")
                val createdAtIdx = ea_2.c(_stmt,"createdAt")
                val updatedAtIdx = ea_2.c(_stmt,"updatedAt")
                val deletedAtIdx = ea_2.c(_stmt,"deletedAt")
                val cursorIdx = ea_2.c(_stmt,"cursor")
                val versionIdx = ea_2.c(_stmt,"version")
                val lastModifiedIdx = ea_2.c(_stmt,"lastModified")
                val updatedByIdx = ea_2.c(_stmt,"updatedBy")
                // This return leaves invoke itself, not just the when branch, and finally still
                // runs first, so the statement is closed before the caller gets the entity.
                return if (_stmt.w0()) {
                    val uuid = _stmt.c0(uuidIdx)
                    val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                        _stmt.c0(organisationIdIdx)
                    val deviceUuid = if (_stmt.isNull(deviceUuidIdx)) null else
                        _stmt.c0(deviceUuidIdx)
                    val variantId = if (_stmt.isNull(variantIdIdx)) null else
                        _stmt.c0(variantIdIdx)
                    val itemId = if (_stmt.isNull(itemIdIdx)) null else
                        _stmt.c0(itemIdIdx)
                    val receiptLineType = if (_stmt.isNull(receiptLineTypeIdx)) null else
                        _stmt.c0(receiptLineTypeIdx)
                    val receiptLineHSCode = if (_stmt.isNull(receiptLineHSCodeIdx)) null else
                        _stmt.c0(receiptLineHSCodeIdx)
                    val receiptLineName = _stmt.c0(receiptLineNameIdx)
                    val receiptLinePrice = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(receiptLinePriceIdx)) null else
                        _stmt.c0(receiptLinePriceIdx))
                    val taxCode = if (_stmt.isNull(taxCodeIdx)) null else _stmt.c0(taxCodeIdx)
                    // A null converted taxPercent throws IllegalStateException here too, so one
                    // bad row turns the lookup into an exception rather than null.
                    val taxPercent = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(taxPercentIdx)) null else
                        _stmt.c0(taxPercentIdx))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val taxId = if (_stmt.isNull(taxIdIdx)) null else
                        _stmt.getLong(taxIdIdx).toInt()
                    val handle = if (_stmt.isNull(handleIdx)) null else _stmt.c0(handleIdx)
                    val description = if (_stmt.isNull(descriptionIdx)) null else
                        _stmt.c0(descriptionIdx)
                    val referenceId = if (_stmt.isNull(referenceIdIdx)) null else
                        _stmt.c0(referenceIdIdx)
                    val categoryId = if (_stmt.isNull(categoryIdIdx)) null else
                        _stmt.c0(categoryIdIdx)
                    val trackStock = _stmt.getLong(trackStockIdx).toInt() != 0
                    val soldByWeight = _stmt.getLong(soldByWeightIdx).toInt() != 0
                    val isComposite = _stmt.getLong(isCompositeIdx).toInt() != 0
                    val useProduction = _stmt.getLong(useProductionIdx).toInt() != 0
                    val componentsJson = if (_stmt.isNull(componentsJsonIdx)) null else
                        _stmt.c0(componentsJsonIdx)
                    val primarySupplierId = if (_stmt.isNull(primarySupplierIdIdx)) null else
                        _stmt.c0(primarySupplierIdIdx)
                    val taxIdsJson = if (_stmt.isNull(taxIdsJsonIdx)) null else
                        _stmt.c0(taxIdsJsonIdx)
                    val modifiersIdsJson = if (_stmt.isNull(modifiersIdsJsonIdx)) null else
                        _stmt.c0(modifiersIdsJsonIdx)
                    val form = if (_stmt.isNull(formIdx)) null else _stmt.c0(formIdx)
                    val color = if (_stmt.isNull(colorIdx)) null else _stmt.c0(colorIdx)
                    val imageUrl = if (_stmt.isNull(imageUrlIdx)) null else
                        _stmt.c0(imageUrlIdx)
                    val option1Name = if (_stmt.isNull(option1NameIdx)) null else
                        _stmt.c0(option1NameIdx)
                    val option2Name = if (_stmt.isNull(option2NameIdx)) null else
                        _stmt.c0(option2NameIdx)
                    val option3Name = if (_stmt.isNull(option3NameIdx)) null else
                        _stmt.c0(option3NameIdx)
                    val option1Value = if (_stmt.isNull(option1ValueIdx)) null else
                        _stmt.c0(option1ValueIdx)
                    val option2Value = if (_stmt.isNull(option2ValueIdx)) null else
                        _stmt.c0(option2ValueIdx)
                    val option3Value = if (_stmt.isNull(option3ValueIdx)) null else
                        _stmt.c0(option3ValueIdx)
                    val sku = if (_stmt.isNull(skuIdx)) null else _stmt.c0(skuIdx)
                    val referenceVariantId = if (_stmt.isNull(referenceVariantIdIdx)) null else
                        _stmt.c0(referenceVariantIdIdx)
                    val barcode = if (_stmt.isNull(barcodeIdx)) null else _stmt.c0(barcodeIdx)
                    val cost = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(costIdx)) null else
                        _stmt.c0(costIdx))
                    val purchaseCost = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(purchaseCostIdx)) null else
                        _stmt.c0(purchaseCostIdx))
                    val defaultPricingType = if (_stmt.isNull(defaultPricingTypeIdx)) null else
                        _stmt.c0(defaultPricingTypeIdx)
                    val defaultPrice = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(defaultPriceIdx)) null else
                        _stmt.c0(defaultPriceIdx))
                    val prices = PricesConverter.fromString(if (_stmt.isNull(pricesIdx)) null else
                        _stmt.c0(pricesIdx))
                    val pricingMode = _stmt.c0(pricingModeIdx)
                    val storesJson = if (_stmt.isNull(storesJsonIdx)) null else
                        _stmt.c0(storesJsonIdx)
                    val createdAt = if (_stmt.isNull(createdAtIdx)) null else
                        _stmt.getLong(createdAtIdx)
                    val updatedAt = if (_stmt.isNull(updatedAtIdx)) null else
                        _stmt.getLong(updatedAtIdx)
                    val deletedAt = if (_stmt.isNull(deletedAtIdx)) null else
                        _stmt.getLong(deletedAtIdx)
                    val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                    val version = _stmt.getLong(versionIdx).toInt()
                    val lastModified = _stmt.getLong(lastModifiedIdx)
                    val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                        _stmt.c0(updatedByIdx)
                    ItemEntity(
                        uuid = uuid,
                        organisationId = organisationId,
                        deviceUuid = deviceUuid,
                        variantId = variantId,
                        itemId = itemId,
                        receiptLineType = receiptLineType,
                        receiptLineHSCode = receiptLineHSCode,
                        receiptLineName = receiptLineName,
                        receiptLinePrice = receiptLinePrice,
                        taxCode = taxCode,
                        taxPercent = taxPercent,
                        taxId = taxId,
                        handle = handle,
                        description = description,
                        referenceId = referenceId,
                        categoryId = categoryId,
                        trackStock = trackStock,
                        soldByWeight = soldByWeight,
                        isComposite = isComposite,
                        useProduction = useProduction,
                        componentsJson = componentsJson,
                        primarySupplierId = primarySupplierId,
                        taxIdsJson = taxIdsJson,
                        modifiersIdsJson = modifiersIdsJson,
                        form = form,
                        color = color,
                        imageUrl = imageUrl,
                        option1Name = option1Name,
                        option2Name = option2Name,
                        option3Name = option3Name,
                        option1Value = option1Value,
                        option2Value = option2Value,
                        option3Value = option3Value,
                        sku = sku,
                        referenceVariantId = referenceVariantId,
                        barcode = barcode,
                        cost = cost,
                        purchaseCost = purchaseCost,
                        defaultPricingType = defaultPricingType,
                        defaultPrice = defaultPrice,
                        prices = prices,
                        pricingMode = pricingMode,
                        storesJson = storesJson,
                        createdAt = createdAt,
                        updatedAt = updatedAt,
                        deletedAt = deletedAt,
                        cursor = cursor,
                        version = version,
                        lastModified = lastModified,
                        updatedBy = updatedBy
                    )
                } else {
                    // An unknown uuid gives null.
                    null
                }
            } finally {
                // Closed on every exit path, including the IllegalStateException from taxPercent.
                _stmt.close()
            }
        }
        // Index 1 gives an ArrayList of ItemEntity, possibly empty, rather than a single entity or
        // null.
        1 -> {
            findItemsBySku(p1)
        }
        // Single journal entry by uuid, given as JournalEntryEntity or null. The SQL has no LIMIT,
        // but at most one row is mapped.
        2 -> {
            val _connection = p1 as e8.a_2
            // key is compared with uuid; branch 3 uses balanceTransactionUuid instead and returns
            // a list.
            val _stmt = _connection.A0("SELECT * FROM journal_entries WHERE uuid = ?")
            try {
                _stmt.L(1, key)
                val idIdx = ea_2.c(_stmt,"id")
                val uuidIdx = ea_2.c(_stmt,"uuid")
                val balanceTransactionUuidIdx = ea_2.c(_stmt,"balanceTransactionUuid")
                val accountUuidIdx = ea_2.c(_stmt,"accountUuid")
                val debitAmountIdx = ea_2.c(_stmt,"debitAmount")
                val creditAmountIdx = ea_2.c(_stmt,"creditAmount")
                val currencyIdx = ea_2.c(_stmt,"currency")
                val organisationIdIdx = ea_2.c(_stmt,"organisationId")
                val deviceUUIDIdx = ea_2.c(_stmt,"deviceUUID")
                val cursorIdx = ea_2.c(_stmt,"cursor")
                val versionIdx = ea_2.c(_stmt,"version")
                val lastModifiedIdx = ea_2.c(_stmt,"lastModified")
                val updatedByIdx = ea_2.c(_stmt,"updatedBy")
                val createdAtIdx = ea_2.c(_stmt,"createdAt")
                // return exits invoke directly once finally has closed the statement.
                return if (_stmt.w0()) {
                    val id = _stmt.getLong(idIdx)
                    val uuid = _stmt.c0(uuidIdx)
                    val balanceTransactionUuid = _stmt.c0(balanceTransactionUuidIdx)
                    val accountUuid = _stmt.c0(accountUuidIdx)
                    // debitAmount and creditAmount are both required: if the converted value of
                    // either one is null, IllegalStateException is thrown and no entity is
                    // returned.
                    val debitAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(debitAmountIdx)) null else
                        _stmt.c0(debitAmountIdx))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val creditAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(creditAmountIdx)) null else
                        _stmt.c0(creditAmountIdx))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val currency = _stmt.c0(currencyIdx)
                    val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                        _stmt.c0(organisationIdIdx)
                    val deviceUUID = if (_stmt.isNull(deviceUUIDIdx)) null else
                        _stmt.c0(deviceUUIDIdx)
                    val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                    val version = _stmt.getLong(versionIdx).toInt()
                    val lastModified = _stmt.getLong(lastModifiedIdx)
                    val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                        _stmt.c0(updatedByIdx)
                    // createdAt is a required Long here, whereas items carry a nullable createdAt.
                    val createdAt = _stmt.getLong(createdAtIdx)
                    JournalEntryEntity(
                        id = id,
                        uuid = uuid,
                        balanceTransactionUuid = balanceTransactionUuid,
                        accountUuid = accountUuid,
                        debitAmount = debitAmount,
                        creditAmount = creditAmount,
                        currency = currency,
                        organisationId = organisationId,
                        deviceUUID = deviceUUID,
                        cursor = cursor,
                        version = version,
                        lastModified = lastModified,
                        updatedBy = updatedBy,
                        createdAt = createdAt
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        // All journal entries whose balanceTransactionUuid equals key, as an ArrayList. Each row
        // is mapped exactly as in branch 2, so entries from the two branches are built the same
        // way. An unknown transaction uuid gives an empty list.
        3 -> {
            val _connection = p1 as e8.a_2
            val _stmt = _connection.A0("SELECT * FROM journal_entries WHERE " +
                    "balanceTransactionUuid = ?")
            // Created before the try so the list is still available after finally runs.
            val _result = ArrayList<Any?>()
            try {
                _stmt.L(1, key)
                val idIdx = ea_2.c(_stmt,"id")
                val uuidIdx = ea_2.c(_stmt,"uuid")
                val balanceTransactionUuidIdx = ea_2.c(_stmt,"balanceTransactionUuid")
                val accountUuidIdx = ea_2.c(_stmt,"accountUuid")
                val debitAmountIdx = ea_2.c(_stmt,"debitAmount")
                val creditAmountIdx = ea_2.c(_stmt,"creditAmount")
                val currencyIdx = ea_2.c(_stmt,"currency")
                val organisationIdIdx = ea_2.c(_stmt,"organisationId")
                val deviceUUIDIdx = ea_2.c(_stmt,"deviceUUID")
                val cursorIdx = ea_2.c(_stmt,"cursor")
                val versionIdx = ea_2.c(_stmt,"version")
                val lastModifiedIdx = ea_2.c(_stmt,"lastModified")
                val updatedByIdx = ea_2.c(_stmt,"updatedBy")
                val createdAtIdx = ea_2.c(_stmt,"createdAt")
                // One JournalEntryEntity is appended per pass of the loop. A null debit or credit
                // amount throws and discards the rows already collected.
                while (_stmt.w0()) {
                    val id = _stmt.getLong(idIdx)
                    val uuid = _stmt.c0(uuidIdx)
                    val balanceTransactionUuid = _stmt.c0(balanceTransactionUuidIdx)
                    val accountUuid = _stmt.c0(accountUuidIdx)
                    val debitAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(debitAmountIdx)) null else
                        _stmt.c0(debitAmountIdx))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val creditAmount = BigDecimalConverter.toBigDecimal(if (_stmt.isNull(creditAmountIdx)) null else
                        _stmt.c0(creditAmountIdx))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val currency = _stmt.c0(currencyIdx)
                    val organisationId = if (_stmt.isNull(organisationIdIdx)) null else
                        _stmt.c0(organisationIdIdx)
                    val deviceUUID = if (_stmt.isNull(deviceUUIDIdx)) null else
                        _stmt.c0(deviceUUIDIdx)
                    val cursor = if (_stmt.isNull(cursorIdx)) null else _stmt.getLong(cursorIdx)
                    val version = _stmt.getLong(versionIdx).toInt()
                    val lastModified = _stmt.getLong(lastModifiedIdx)
                    val updatedBy = if (_stmt.isNull(updatedByIdx)) null else
                        _stmt.c0(updatedByIdx)
                    val createdAt = _stmt.getLong(createdAtIdx)
                    _result += JournalEntryEntity(
                        id = id,
                        uuid = uuid,
                        balanceTransactionUuid = balanceTransactionUuid,
                        accountUuid = accountUuid,
                        debitAmount = debitAmount,
                        creditAmount = creditAmount,
                        currency = currency,
                        organisationId = organisationId,
                        deviceUUID = deviceUUID,
                        cursor = cursor,
                        version = version,
                        lastModified = lastModified,
                        updatedBy = updatedBy,
                        createdAt = createdAt
                    )
                }
            } finally {
                _stmt.close()
            }
            // Unlike branch 2, this branch does not return from inside try; the list becomes the
            // branch's value after finally has closed the statement.
            _result
        }
        // Organization settings for organisationId key. LIMIT 1 caps the result at one row, and
        // the branch gives null when no settings row exists for that organisation.
        4 -> {
            val _connection = p1 as e8.a_2
            // The two literals are joined with +, and the trailing space after WHERE keeps the
            // keyword apart from organisationId.
            val _stmt = _connection.A0("SELECT * FROM organization_settings WHERE " +
                    "organisationId = ? LIMIT 1")
            try {
                _stmt.L(1, key)
                val organisationIdIdx = ea_2.c(_stmt,"organisationId")
                val pricingStrategyIdx = ea_2.c(_stmt,"pricingStrategy")
                val primaryRateIdIdx = ea_2.c(_stmt,"primaryRateId")
                val secondaryRateIdIdx = ea_2.c(_stmt,"secondaryRateId")
                val tieringEnabledIdx = ea_2.c(_stmt,"tieringEnabled")
                val tieringRulesJsonIdx = ea_2.c(_stmt,"tieringRulesJson")
                val dualCurrencyDisplayIdx = ea_2.c(_stmt,"dualCurrencyDisplay")
                val preferredDisplayCurrencyIdx = ea_2.c(_stmt,"preferredDisplayCurrency")
                val createdAtIdx = ea_2.c(_stmt,"createdAt")
                val updatedAtIdx = ea_2.c(_stmt,"updatedAt")
                // return exits invoke directly; the statement is closed in finally before the
                // caller sees the entity or null.
                return if (_stmt.w0()) {
                    val organisationId = _stmt.c0(organisationIdIdx)
                    val pricingStrategy = _stmt.c0(pricingStrategyIdx)
                    val primaryRateId = if (_stmt.isNull(primaryRateIdIdx)) null else
                        _stmt.c0(primaryRateIdIdx)
                    val secondaryRateId = if (_stmt.isNull(secondaryRateIdIdx)) null else
                        _stmt.c0(secondaryRateIdIdx)
                    // tieringEnabled and dualCurrencyDisplay are true for any value that is
                    // non-zero after narrowing to Int, and neither has a null guard.
                    val tieringEnabled = _stmt.getLong(tieringEnabledIdx).toInt() != 0
                    val tieringRulesJson = if (_stmt.isNull(tieringRulesJsonIdx)) null else
                        _stmt.c0(tieringRulesJsonIdx)
                    val dualCurrencyDisplay = _stmt.getLong(dualCurrencyDisplayIdx).toInt() != 0
                    // pricingStrategy and preferredDisplayCurrency are read without guards, while
                    // primaryRateId, secondaryRateId and tieringRulesJson become null when their
                    // columns are NULL.
                    val preferredDisplayCurrency = _stmt.c0(preferredDisplayCurrencyIdx)
                    val createdAt = _stmt.getLong(createdAtIdx)
                    val updatedAt = _stmt.getLong(updatedAtIdx)
                    OrganizationSettingsEntity(
                        organisationId = organisationId,
                        pricingStrategy = pricingStrategy,
                        primaryRateId = primaryRateId,
                        secondaryRateId = secondaryRateId,
                        tieringEnabled = tieringEnabled,
                        tieringRulesJson = tieringRulesJson,
                        dualCurrencyDisplay = dualCurrencyDisplay,
                        preferredDisplayCurrency = preferredDisplayCurrency,
                        createdAt = createdAt,
                        updatedAt = updatedAt
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        // Reads a preference value inline with the same SQL and null handling as
        // getPreferenceValue, which index 7 calls, so index 5 and index 7 give the same result for
        // the same key.
        5 -> {
            val _connection = p1 as e8.a_2
            val _stmt = _connection.A0("SELECT value FROM preferences WHERE key = ?")
            try {
                _stmt.L(1, key)
                // Column 0 is the only column the SELECT lists, so the position is fixed. A
                // missing row and a NULL value both give null.
                return if (_stmt.w0() && !_stmt.isNull(0)) {
                    _stmt.c0(0)
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        // Deletes the preferences rows whose key equals key. The result of the w0 call is
        // discarded and the branch yields Unit whenever it finishes without an exception, so the
        // return value does not show whether any row existed.
        6 -> {
            val _connection = p1 as e8.a_2
            // The SQL has no LIMIT, so every row with that key is removed, not just one.
            val _stmt = _connection.A0("DELETE FROM preferences WHERE key = ?")
            try {
                _stmt.L(1, key)
                // The result of this call is ignored; only its side effect matters to this branch.
                _stmt.w0()
            } finally {
                _stmt.close()
            }
            // Unit is written out so this branch, like the others, produces a value for the when
            // expression.
            Unit
        }
        // Index 7 gives the same result as index 5, through the helper instead of inline code.
        7 -> {
            getPreferenceValue(p1)
        }
        // Index 8 gives a possibly empty ArrayList ordered by productName.
        8 -> {
            findHsCodeMappings(p1)
        }
        // Index 9 gives one mapping or null, unlike index 8, which gives a list.
        9 -> {
            findHsCodeMapping(p1)
        }
        // Index 10 is also the index the secondary constructor fixes.
        10 -> {
            findPurchaseReceipt(p1)
        }
        // Index 11 and index 13 run the same SQL with the same mapping.
        11 -> {
            findReceiptByUuid(p1)
        }
        // Index 12 gives a possibly empty list of receipts whose status text equals key.
        12 -> {
            findReceiptsByStatus(p1)
        }
        // The same ReceiptEntity as index 11 for the same key.
        13 -> {
            findReceiptEntityByUuid(p1)
        }
        // Index 14 gives a SyncStatusEntity or null for the table name in key.
        14 -> {
            findSyncStatus(p1)
        }
        // Index 15 is the last accepted value; any higher or negative index falls through to the
        // else branch and throws.
        15 -> {
            findPrintEvent(p1)
        }
        else -> throw IllegalArgumentException("SqlQueries has no statement $index")
        }
    }
}
