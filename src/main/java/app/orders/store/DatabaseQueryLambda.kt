/*
 * Runs one of several single-argument callbacks, chosen by the integer id fixed at construction.
 * Ids 0 to 4 take an open SQLite connection and either read or clear the items, preferences and
 * receipts tables. Ids 12, 13, 27 and 28 turn a map entry, a purchase item or a regex match into
 * text or a QuantityItem, and any id without its own branch formats a QuantityItem as text. Each
 * branch first casts its argument to the type it needs, so a mismatched argument throws
 * ClassCastException before any work is done. Database branches prepare one statement, step
 * through its rows, read columns at fixed positions and close the statement in a finally block.
 * The only state is the optional date range set by the secondary constructor, which only id 4
 * reads.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.converter.PricesConverter
import app.db.entity.ItemEntity
import app.parsing.QuantityItem
import app.util.DecimalConverter
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.domain.model.PurchaseItem
import p2.f
import p2.l
import p2.T
import b3.f

// One class for several callbacks: database queries and state savers; [id] selects which one runs.
class DatabaseQueryLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

  /** Kind 4's date range [from, to] (both inclusive, as the history's list takes it); null reads every receipt. */
  private var range: LongArray? = null

  /**
   * Builds a kind-4 summary limited to receiptDate values from [from] through [to]. For example,
   * (4, 1000, 2000) counts a receipt dated 2000 but not one dated 2001. The id is not checked, so
   * a range passed with any other id is stored but never read. If from is greater than to, BETWEEN
   * matches no row and all twelve totals come out zero.
   */
  constructor(id: Int, from: Long, to: Long) : this(id) {
    range = longArrayOf(from, to)
  }

  /**
   * Dispatches on [id], which never changes after construction, so one instance always runs the
   * same branch. The return type depends on the branch: a list of entities, a summary entity,
   * Unit, the Int argument itself, a String, a QuantityItem or null. Callers therefore cast the
   * result to whatever their id produces.
   */
  override fun invoke(p1: Any?): Any? {
    when (id) {
      0 -> {
        // Ids 0 to 4 use the connection the caller passes in and never open, commit or close it;
        // only the statement prepared in each branch is closed there.
        val _connection = p1 as SQLiteConnection
        // Selects all fifty item columns of every row, with no WHERE or ORDER BY, so rows arrive
        // in whatever order SQLite returns them. The order of the column list is what the fixed
        // indexes below depend on.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT `items`.`uuid` AS `uuid`, `items`.`organisationId` AS `organisationId`, `items`.`deviceUuid` AS `deviceUuid`, `items`.`variantId` AS `variantId`, `items`.`itemId` AS `itemId`, `items`.`receiptLineType` AS `receiptLineType`, `items`.`receiptLineHSCode` AS `receiptLineHSCode`, `items`.`receiptLineName` AS `receiptLineName`, `items`.`receiptLinePrice` AS `receiptLinePrice`, `items`.`taxCode` AS `taxCode`, `items`.`taxPercent` AS `taxPercent`, `items`.`taxId` AS `taxId`, `items`.`handle` AS `handle`, `items`.`description` AS `description`, `items`.`referenceId` AS `referenceId`, `items`.`categoryId` AS `categoryId`, `items`.`trackStock` AS `trackStock`, `items`.`soldByWeight` AS `soldByWeight`, `items`.`isComposite` AS `isComposite`, `items`.`useProduction` AS `useProduction`, `items`.`componentsJson` AS `componentsJson`, `items`.`primarySupplierId` AS `primarySupplierId`, `items`.`taxIdsJson` AS `taxIdsJson`, `items`.`modifiersIdsJson` AS `modifiersIdsJson`, `items`.`form` AS `form`, `items`.`color` AS `color`, `items`.`imageUrl` AS `imageUrl`, `items`.`option1Name` AS `option1Name`, `items`.`option2Name` AS `option2Name`, `items`.`option3Name` AS `option3Name`, `items`.`option1Value` AS `option1Value`, `items`.`option2Value` AS `option2Value`, `items`.`option3Value` AS `option3Value`, `items`.`sku` AS `sku`, `items`.`referenceVariantId` AS `referenceVariantId`, `items`.`barcode` AS `barcode`, `items`.`cost` AS `cost`, `items`.`purchaseCost` AS `purchaseCost`, `items`.`defaultPricingType` AS `defaultPricingType`, `items`.`defaultPrice` AS `defaultPrice`, `items`.`prices` AS `prices`, `items`.`pricingMode` AS `pricingMode`, `items`.`storesJson` AS `storesJson`, `items`.`createdAt` AS `createdAt`, `items`.`updatedAt` AS `updatedAt`, `items`.`deletedAt` AS `deletedAt`, `items`.`cursor` AS `cursor`, `items`.`version` AS `version`, `items`.`lastModified` AS `lastModified`, `items`.`updatedBy` AS `updatedBy` FROM items")
        try  {
          // Positions are constants that follow the SELECT list; they are not looked up by name.
          // Adding, removing or moving a column in the SQL means renumbering every index from that
          // point on, or values land in the wrong fields. Here uuid is column 0 and updatedBy is
          // column 49.
          val _columnIndexOfUuid: Int = 0
          val _columnIndexOfOrganisationId: Int = 1
          val _columnIndexOfDeviceUuid: Int = 2
          val _columnIndexOfVariantId: Int = 3
          val _columnIndexOfItemId: Int = 4
          val _columnIndexOfReceiptLineType: Int = 5
          val _columnIndexOfReceiptLineHSCode: Int = 6
          val _columnIndexOfReceiptLineName: Int = 7
          val _columnIndexOfReceiptLinePrice: Int = 8
          val _columnIndexOfTaxCode: Int = 9
          val _columnIndexOfTaxPercent: Int = 10
          val _columnIndexOfTaxId: Int = 11
          val _columnIndexOfHandle: Int = 12
          val _columnIndexOfDescription: Int = 13
          val _columnIndexOfReferenceId: Int = 14
          val _columnIndexOfCategoryId: Int = 15
          val _columnIndexOfTrackStock: Int = 16
          val _columnIndexOfSoldByWeight: Int = 17
          val _columnIndexOfIsComposite: Int = 18
          val _columnIndexOfUseProduction: Int = 19
          val _columnIndexOfComponentsJson: Int = 20
          val _columnIndexOfPrimarySupplierId: Int = 21
          val _columnIndexOfTaxIdsJson: Int = 22
          val _columnIndexOfModifiersIdsJson: Int = 23
          val _columnIndexOfForm: Int = 24
          val _columnIndexOfColor: Int = 25
          val _columnIndexOfImageUrl: Int = 26
          val _columnIndexOfOption1Name: Int = 27
          val _columnIndexOfOption2Name: Int = 28
          val _columnIndexOfOption3Name: Int = 29
          val _columnIndexOfOption1Value: Int = 30
          val _columnIndexOfOption2Value: Int = 31
          val _columnIndexOfOption3Value: Int = 32
          val _columnIndexOfSku: Int = 33
          val _columnIndexOfReferenceVariantId: Int = 34
          val _columnIndexOfBarcode: Int = 35
          val _columnIndexOfCost: Int = 36
          val _columnIndexOfPurchaseCost: Int = 37
          val _columnIndexOfDefaultPricingType: Int = 38
          val _columnIndexOfDefaultPrice: Int = 39
          val _columnIndexOfPrices: Int = 40
          val _columnIndexOfPricingMode: Int = 41
          val _columnIndexOfStoresJson: Int = 42
          val _columnIndexOfCreatedAt: Int = 43
          val _columnIndexOfUpdatedAt: Int = 44
          val _columnIndexOfDeletedAt: Int = 45
          val _columnIndexOfCursor: Int = 46
          val _columnIndexOfVersion: Int = 47
          val _columnIndexOfLastModified: Int = 48
          val _columnIndexOfUpdatedBy: Int = 49
          // Stays empty when the table has no rows, so an empty table returns an empty list rather
          // than null.
          val _result: MutableList<ItemEntity> = mutableListOf()
          // step() returns true while a row is available and false after the last one; each pass
          // builds one ItemEntity from the current row.
          while (_stmt.step())  {
            val _item: ItemEntity
            val _tmpUuid: String
            // uuid is read without an isNull check because its entity field is non-null. The same
            // holds for receiptLineName, pricingMode, version and lastModified further down.
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpOrganisationId: String?
            if (_stmt.isNull(_columnIndexOfOrganisationId)) {
              _tmpOrganisationId = null
            } else {
              _tmpOrganisationId = _stmt.getText(_columnIndexOfOrganisationId)
            }
            val _tmpDeviceUuid: String?
            if (_stmt.isNull(_columnIndexOfDeviceUuid)) {
              _tmpDeviceUuid = null
            } else {
              _tmpDeviceUuid = _stmt.getText(_columnIndexOfDeviceUuid)
            }
            val _tmpVariantId: String?
            if (_stmt.isNull(_columnIndexOfVariantId)) {
              _tmpVariantId = null
            } else {
              _tmpVariantId = _stmt.getText(_columnIndexOfVariantId)
            }
            val _tmpItemId: String?
            if (_stmt.isNull(_columnIndexOfItemId)) {
              _tmpItemId = null
            } else {
              _tmpItemId = _stmt.getText(_columnIndexOfItemId)
            }
            val _tmpReceiptLineType: String?
            if (_stmt.isNull(_columnIndexOfReceiptLineType)) {
              _tmpReceiptLineType = null
            } else {
              _tmpReceiptLineType = _stmt.getText(_columnIndexOfReceiptLineType)
            }
            val _tmpReceiptLineHSCode: String?
            if (_stmt.isNull(_columnIndexOfReceiptLineHSCode)) {
              _tmpReceiptLineHSCode = null
            } else {
              _tmpReceiptLineHSCode = _stmt.getText(_columnIndexOfReceiptLineHSCode)
            }
            val _tmpReceiptLineName: String
            _tmpReceiptLineName = _stmt.getText(_columnIndexOfReceiptLineName)
            // The price is stored as text and read as a string before conversion. DecimalConverter
            // therefore receives null when the column is NULL, and the BigDecimal it yields is
            // typed as nullable too.
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfReceiptLinePrice)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfReceiptLinePrice)
            }
            val _tmpReceiptLinePrice: BigDecimal?
            _tmpReceiptLinePrice = DecimalConverter.fromString(_tmp)
            val _tmpTaxCode: String?
            if (_stmt.isNull(_columnIndexOfTaxCode)) {
              _tmpTaxCode = null
            } else {
              _tmpTaxCode = _stmt.getText(_columnIndexOfTaxCode)
            }
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfTaxPercent)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfTaxPercent)
            }
            val _tmpTaxPercent: BigDecimal
            // taxPercent is the one item amount that must be present. If the column is NULL or the
            // converter returns null, error() throws IllegalStateException. The whole query then
            // fails: no partial list is returned, and the finally block still closes the
            // statement.
            _tmpTaxPercent = DecimalConverter.fromString(_tmp_1) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
            val _tmpTaxId: Int?
            if (_stmt.isNull(_columnIndexOfTaxId)) {
              _tmpTaxId = null
            } else {
              // SQLite integers come back as Long and are narrowed with toInt(), which keeps only
              // the low 32 bits; a stored 4294967301 (2^32 + 5) would become 5.
              _tmpTaxId = _stmt.getLong(_columnIndexOfTaxId).toInt()
            }
            val _tmpHandle: String?
            if (_stmt.isNull(_columnIndexOfHandle)) {
              _tmpHandle = null
            } else {
              _tmpHandle = _stmt.getText(_columnIndexOfHandle)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpReferenceId: String?
            if (_stmt.isNull(_columnIndexOfReferenceId)) {
              _tmpReferenceId = null
            } else {
              _tmpReferenceId = _stmt.getText(_columnIndexOfReferenceId)
            }
            val _tmpCategoryId: String?
            if (_stmt.isNull(_columnIndexOfCategoryId)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
            }
            val _tmp_2: Int
            // The four flag columns are stored as integers and have no isNull check. Any nonzero
            // value, such as 1 or -1, reads as true, and 0 reads as false.
            _tmp_2 = _stmt.getLong(_columnIndexOfTrackStock).toInt()
            val _tmpTrackStock: Boolean
            _tmpTrackStock = _tmp_2 != 0
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfSoldByWeight).toInt()
            val _tmpSoldByWeight: Boolean
            _tmpSoldByWeight = _tmp_3 != 0
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsComposite).toInt()
            val _tmpIsComposite: Boolean
            _tmpIsComposite = _tmp_4 != 0
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfUseProduction).toInt()
            val _tmpUseProduction: Boolean
            _tmpUseProduction = _tmp_5 != 0
            val _tmpComponentsJson: String?
            if (_stmt.isNull(_columnIndexOfComponentsJson)) {
              _tmpComponentsJson = null
            } else {
              _tmpComponentsJson = _stmt.getText(_columnIndexOfComponentsJson)
            }
            val _tmpPrimarySupplierId: String?
            if (_stmt.isNull(_columnIndexOfPrimarySupplierId)) {
              _tmpPrimarySupplierId = null
            } else {
              _tmpPrimarySupplierId = _stmt.getText(_columnIndexOfPrimarySupplierId)
            }
            val _tmpTaxIdsJson: String?
            if (_stmt.isNull(_columnIndexOfTaxIdsJson)) {
              _tmpTaxIdsJson = null
            } else {
              _tmpTaxIdsJson = _stmt.getText(_columnIndexOfTaxIdsJson)
            }
            val _tmpModifiersIdsJson: String?
            if (_stmt.isNull(_columnIndexOfModifiersIdsJson)) {
              _tmpModifiersIdsJson = null
            } else {
              _tmpModifiersIdsJson = _stmt.getText(_columnIndexOfModifiersIdsJson)
            }
            val _tmpForm: String?
            if (_stmt.isNull(_columnIndexOfForm)) {
              _tmpForm = null
            } else {
              _tmpForm = _stmt.getText(_columnIndexOfForm)
            }
            val _tmpColor: String?
            if (_stmt.isNull(_columnIndexOfColor)) {
              _tmpColor = null
            } else {
              _tmpColor = _stmt.getText(_columnIndexOfColor)
            }
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
            }
            val _tmpOption1Name: String?
            if (_stmt.isNull(_columnIndexOfOption1Name)) {
              _tmpOption1Name = null
            } else {
              _tmpOption1Name = _stmt.getText(_columnIndexOfOption1Name)
            }
            val _tmpOption2Name: String?
            if (_stmt.isNull(_columnIndexOfOption2Name)) {
              _tmpOption2Name = null
            } else {
              _tmpOption2Name = _stmt.getText(_columnIndexOfOption2Name)
            }
            val _tmpOption3Name: String?
            if (_stmt.isNull(_columnIndexOfOption3Name)) {
              _tmpOption3Name = null
            } else {
              _tmpOption3Name = _stmt.getText(_columnIndexOfOption3Name)
            }
            val _tmpOption1Value: String?
            if (_stmt.isNull(_columnIndexOfOption1Value)) {
              _tmpOption1Value = null
            } else {
              _tmpOption1Value = _stmt.getText(_columnIndexOfOption1Value)
            }
            val _tmpOption2Value: String?
            if (_stmt.isNull(_columnIndexOfOption2Value)) {
              _tmpOption2Value = null
            } else {
              _tmpOption2Value = _stmt.getText(_columnIndexOfOption2Value)
            }
            val _tmpOption3Value: String?
            if (_stmt.isNull(_columnIndexOfOption3Value)) {
              _tmpOption3Value = null
            } else {
              _tmpOption3Value = _stmt.getText(_columnIndexOfOption3Value)
            }
            val _tmpSku: String?
            if (_stmt.isNull(_columnIndexOfSku)) {
              _tmpSku = null
            } else {
              _tmpSku = _stmt.getText(_columnIndexOfSku)
            }
            val _tmpReferenceVariantId: String?
            if (_stmt.isNull(_columnIndexOfReferenceVariantId)) {
              _tmpReferenceVariantId = null
            } else {
              _tmpReferenceVariantId = _stmt.getText(_columnIndexOfReferenceVariantId)
            }
            val _tmpBarcode: String?
            if (_stmt.isNull(_columnIndexOfBarcode)) {
              _tmpBarcode = null
            } else {
              _tmpBarcode = _stmt.getText(_columnIndexOfBarcode)
            }
            val _tmp_6: String?
            if (_stmt.isNull(_columnIndexOfCost)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfCost)
            }
            // cost and purchaseCost, like defaultPrice below, stay nullable. A NULL column or a
            // null conversion result passes to the entity unchanged, unlike taxPercent, which
            // throws.
            val _tmpCost: BigDecimal?
            _tmpCost = DecimalConverter.fromString(_tmp_6)
            val _tmp_7: String?
            if (_stmt.isNull(_columnIndexOfPurchaseCost)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(_columnIndexOfPurchaseCost)
            }
            val _tmpPurchaseCost: BigDecimal?
            _tmpPurchaseCost = DecimalConverter.fromString(_tmp_7)
            val _tmpDefaultPricingType: String?
            if (_stmt.isNull(_columnIndexOfDefaultPricingType)) {
              _tmpDefaultPricingType = null
            } else {
              _tmpDefaultPricingType = _stmt.getText(_columnIndexOfDefaultPricingType)
            }
            val _tmp_8: String?
            if (_stmt.isNull(_columnIndexOfDefaultPrice)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getText(_columnIndexOfDefaultPrice)
            }
            val _tmpDefaultPrice: BigDecimal?
            _tmpDefaultPrice = DecimalConverter.fromString(_tmp_8)
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfPrices)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfPrices)
            }
            // prices is handed to PricesConverter as raw text, or as null for a NULL column, and
            // the entity receives whatever value the converter returns.
            val _tmpPrices = PricesConverter.fromString(_tmp_9)
            val _tmpPricingMode: String
            _tmpPricingMode = _stmt.getText(_columnIndexOfPricingMode)
            val _tmpStoresJson: String?
            if (_stmt.isNull(_columnIndexOfStoresJson)) {
              _tmpStoresJson = null
            } else {
              _tmpStoresJson = _stmt.getText(_columnIndexOfStoresJson)
            }
            // Timestamps keep their full Long width with no narrowing. createdAt, updatedAt,
            // deletedAt and cursor are null whenever their column is NULL.
            val _tmpCreatedAt: Long?
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            }
            val _tmpUpdatedAt: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmpDeletedAt: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            val _tmpCursor: Long?
            if (_stmt.isNull(_columnIndexOfCursor)) {
                        _tmpCursor = null
            } else  {
                        _tmpCursor = _stmt.getLong(_columnIndexOfCursor)
                    }
            val _tmpVersion: Int
            // version is narrowed to Int like taxId, while lastModified stays a Long; neither
            // column is checked for NULL.
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
            val _tmpLastModified: Long
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
            val _tmpUpdatedBy: String?
            if (_stmt.isNull(_columnIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null
            } else {
              _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
            }
            // Named arguments tie each local to its field, so the entity's parameter order does
            // not have to follow the SELECT order; only the numeric indexes do.
            _item = ItemEntity(uuid = _tmpUuid, organisationId = _tmpOrganisationId, deviceUuid =
                _tmpDeviceUuid, variantId = _tmpVariantId, itemId = _tmpItemId, receiptLineType =
                _tmpReceiptLineType, receiptLineHSCode = _tmpReceiptLineHSCode, receiptLineName =
                _tmpReceiptLineName, receiptLinePrice = _tmpReceiptLinePrice, taxCode = _tmpTaxCode,
                taxPercent = _tmpTaxPercent, taxId = _tmpTaxId, handle = _tmpHandle, description =
                _tmpDescription, referenceId = _tmpReferenceId, categoryId = _tmpCategoryId,
                trackStock = _tmpTrackStock, soldByWeight = _tmpSoldByWeight, isComposite =
                _tmpIsComposite, useProduction = _tmpUseProduction, componentsJson =
                _tmpComponentsJson, primarySupplierId = _tmpPrimarySupplierId, taxIdsJson =
                _tmpTaxIdsJson, modifiersIdsJson = _tmpModifiersIdsJson, form = _tmpForm, color =
                _tmpColor, imageUrl = _tmpImageUrl, option1Name = _tmpOption1Name, option2Name =
                _tmpOption2Name, option3Name = _tmpOption3Name, option1Value = _tmpOption1Value,
                option2Value = _tmpOption2Value, option3Value = _tmpOption3Value, sku = _tmpSku,
                referenceVariantId = _tmpReferenceVariantId, barcode = _tmpBarcode, cost = _tmpCost,
                purchaseCost = _tmpPurchaseCost, defaultPricingType = _tmpDefaultPricingType,
                defaultPrice = _tmpDefaultPrice, prices = _tmpPrices, pricingMode =
                _tmpPricingMode, storesJson = _tmpStoresJson, createdAt = _tmpCreatedAt,
                updatedAt = _tmpUpdatedAt, deletedAt = _tmpDeletedAt, cursor = _tmpCursor,
                version = _tmpVersion, lastModified = _tmpLastModified, updatedBy = _tmpUpdatedBy)
            _result.add(_item)
          }
          // Returning from inside try still runs the finally block, so the statement is closed
          // before the list reaches the caller.
          return _result
        } finally  {
          // Closing here also covers failures partway through, such as the taxPercent error, so a
          // row that throws does not leave the statement open.
          _stmt.close()
        }
      }
      1 -> {
        val _connection = p1 as SQLiteConnection
        // Deletes every row in items, since there is no WHERE clause; a single step() runs the
        // statement to completion because DELETE yields no rows.
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM items")
        try  {
          // The Boolean from step() is ignored; for DELETE it only reports that no row is
          // available.
          _stmt.step()
        } finally  {
          _stmt.close()
        }
        // Returns Unit whether or not any rows were removed; the count of deleted rows is not
        // reported to the caller.
        return Unit
      }
      2 -> {
        val _connection = p1 as SQLiteConnection
        // Reads the whole preferences table as key/value pairs, in whatever row order SQLite
        // returns.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT `preferences`.`key` AS `key`, `preferences`.`value` AS `value` FROM preferences")
        try  {
          val _columnIndexOfKey: Int = 0
          val _columnIndexOfValue: Int = 1
          val _result: MutableList<PreferencesEntity> = mutableListOf()
          while (_stmt.step())  {
            val _item: PreferencesEntity
            val _tmpKey: String
            // Both key and value are read with no isNull check, matching the two non-null fields
            // of PreferencesEntity.
            _tmpKey = _stmt.getText(_columnIndexOfKey)
            val _tmpValue: String
            _tmpValue = _stmt.getText(_columnIndexOfValue)
            _item = PreferencesEntity(key = _tmpKey, value = _tmpValue)
            _result.add(_item)
          }
          // An empty preferences table gives an empty list, not null.
          return _result
        } finally  {
          _stmt.close()
        }
      }
      3 -> {
        val _connection = p1 as SQLiteConnection
        // Reads all 46 receipt columns, newest first. ORDER BY receiptDate DESC puts the largest
        // receiptDate at index 0 of the result; for example, dates 300, 100 and 200 come back as
        // 300, 200, 100.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT `receipts`.`id` AS `id`, `receipts`.`uuid` AS `uuid`, `receipts`.`integrationUniqueKey` AS `integrationUniqueKey`, `receipts`.`integrationSource` AS `integrationSource`, `receipts`.`externalId` AS `externalId`, `receipts`.`storeId` AS `storeId`, `receipts`.`receiptType` AS `receiptType`, `receipts`.`receiptCurrency` AS `receiptCurrency`, `receipts`.`receiptCounter` AS `receiptCounter`, `receipts`.`receiptGlobalNo` AS `receiptGlobalNo`, `receipts`.`invoiceNo` AS `invoiceNo`, `receipts`.`receiptDate` AS `receiptDate`, `receipts`.`receiptLinesTaxInclusive` AS `receiptLinesTaxInclusive`, `receipts`.`receiptTotal` AS `receiptTotal`, `receipts`.`receiptPrintForm` AS `receiptPrintForm`, `receipts`.`receiptNotes` AS `receiptNotes`, `receipts`.`originalReceiptGlobalNo` AS `originalReceiptGlobalNo`, `receipts`.`buyerDataJson` AS `buyerDataJson`, `receipts`.`creditDebitNoteJson` AS `creditDebitNoteJson`, `receipts`.`receiptLinesJson` AS `receiptLinesJson`, `receipts`.`receiptTaxesJson` AS `receiptTaxesJson`, `receipts`.`receiptPaymentsJson` AS `receiptPaymentsJson`, `receipts`.`receiptDeviceSignatureJson` AS `receiptDeviceSignatureJson`, `receipts`.`fiscalDayNo` AS `fiscalDayNo`, `receipts`.`validationErrorsJson` AS `validationErrorsJson`, `receipts`.`status` AS `status`, `receipts`.`serverReceiptId` AS `serverReceiptId`, `receipts`.`submissionDate` AS `submissionDate`, `receipts`.`serverDate` AS `serverDate`, `receipts`.`errorMessage` AS `errorMessage`, `receipts`.`organisationId` AS `organisationId`, `receipts`.`deviceUUID` AS `deviceUUID`, `receipts`.`cursor` AS `cursor`, `receipts`.`version` AS `version`, `receipts`.`lastModified` AS `lastModified`, `receipts`.`updatedBy` AS `updatedBy`, `receipts`.`customerUuid` AS `customerUuid`, `receipts`.`balanceAccountUuid` AS `balanceAccountUuid`, `receipts`.`cashierUuid` AS `cashierUuid`, `receipts`.`cashierName` AS `cashierName`, `receipts`.`proformaNumber` AS `proformaNumber`, `receipts`.`unknownStatusPayload` AS `unknownStatusPayload`, `receipts`.`unknownResolvedAt` AS `unknownResolvedAt`, `receipts`.`unknownResolution` AS `unknownResolution`, `receipts`.`prinezoValidationErrors` AS `prinezoValidationErrors`, `receipts`.`vatInclusionMethod` AS `vatInclusionMethod` FROM receipts ORDER BY receiptDate DESC")
        try  {
          // As in id 0, these indexes are fixed positions in the SELECT list, from id at 0 to
          // vatInclusionMethod at 45, and must move with any change to that list.
          val _columnIndexOfId: Int = 0
          val _columnIndexOfUuid: Int = 1
          val _columnIndexOfIntegrationUniqueKey: Int = 2
          val _columnIndexOfIntegrationSource: Int = 3
          val _columnIndexOfExternalId: Int = 4
          val _columnIndexOfStoreId: Int = 5
          val _columnIndexOfReceiptType: Int = 6
          val _columnIndexOfReceiptCurrency: Int = 7
          val _columnIndexOfReceiptCounter: Int = 8
          val _columnIndexOfReceiptGlobalNo: Int = 9
          val _columnIndexOfInvoiceNo: Int = 10
          val _columnIndexOfReceiptDate: Int = 11
          val _columnIndexOfReceiptLinesTaxInclusive: Int = 12
          val _columnIndexOfReceiptTotal: Int = 13
          val _columnIndexOfReceiptPrintForm: Int = 14
          val _columnIndexOfReceiptNotes: Int = 15
          val _columnIndexOfOriginalReceiptGlobalNo: Int = 16
          val _columnIndexOfBuyerDataJson: Int = 17
          val _columnIndexOfCreditDebitNoteJson: Int = 18
          val _columnIndexOfReceiptLinesJson: Int = 19
          val _columnIndexOfReceiptTaxesJson: Int = 20
          val _columnIndexOfReceiptPaymentsJson: Int = 21
          val _columnIndexOfReceiptDeviceSignatureJson: Int = 22
          val _columnIndexOfFiscalDayNo: Int = 23
          val _columnIndexOfValidationErrorsJson: Int = 24
          val _columnIndexOfStatus: Int = 25
          val _columnIndexOfServerReceiptId: Int = 26
          val _columnIndexOfSubmissionDate: Int = 27
          val _columnIndexOfServerDate: Int = 28
          val _columnIndexOfErrorMessage: Int = 29
          val _columnIndexOfOrganisationId: Int = 30
          val _columnIndexOfDeviceUUID: Int = 31
          val _columnIndexOfCursor: Int = 32
          val _columnIndexOfVersion: Int = 33
          val _columnIndexOfLastModified: Int = 34
          val _columnIndexOfUpdatedBy: Int = 35
          val _columnIndexOfCustomerUuid: Int = 36
          val _columnIndexOfBalanceAccountUuid: Int = 37
          val _columnIndexOfCashierUuid: Int = 38
          val _columnIndexOfCashierName: Int = 39
          val _columnIndexOfProformaNumber: Int = 40
          val _columnIndexOfUnknownStatusPayload: Int = 41
          val _columnIndexOfUnknownResolvedAt: Int = 42
          val _columnIndexOfUnknownResolution: Int = 43
          val _columnIndexOfPrinezoValidationErrors: Int = 44
          val _columnIndexOfVatInclusionMethod: Int = 45
          val _result: MutableList<ReceiptEntity> = mutableListOf()
          while (_stmt.step())  {
            val _item: ReceiptEntity
            val _tmpId: Long
            // id and uuid are read without an isNull check because both entity fields are
            // non-null.
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpIntegrationUniqueKey: String?
            if (_stmt.isNull(_columnIndexOfIntegrationUniqueKey)) {
              _tmpIntegrationUniqueKey = null
            } else {
              _tmpIntegrationUniqueKey = _stmt.getText(_columnIndexOfIntegrationUniqueKey)
            }
            val _tmpIntegrationSource: String?
            if (_stmt.isNull(_columnIndexOfIntegrationSource)) {
              _tmpIntegrationSource = null
            } else {
              _tmpIntegrationSource = _stmt.getText(_columnIndexOfIntegrationSource)
            }
            val _tmpExternalId: String?
            if (_stmt.isNull(_columnIndexOfExternalId)) {
              _tmpExternalId = null
            } else {
              _tmpExternalId = _stmt.getText(_columnIndexOfExternalId)
            }
            val _tmpStoreId: String?
            if (_stmt.isNull(_columnIndexOfStoreId)) {
              _tmpStoreId = null
            } else {
              _tmpStoreId = _stmt.getText(_columnIndexOfStoreId)
            }
            // Some text columns are required and read directly, with no NULL handling. These are
            // receiptType, receiptCurrency and invoiceNo, the four JSON columns for lines, taxes,
            // payments and device signature, and validationErrorsJson and status.
            val _tmpReceiptType: String
            _tmpReceiptType = _stmt.getText(_columnIndexOfReceiptType)
            val _tmpReceiptCurrency: String
            _tmpReceiptCurrency = _stmt.getText(_columnIndexOfReceiptCurrency)
            val _tmpReceiptCounter: Int
            // receiptCounter and receiptGlobalNo are narrowed from Long to Int, keeping the low 32
            // bits, while receiptDate below stays a full Long.
            _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
            val _tmpReceiptGlobalNo: Int
            _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
            val _tmpInvoiceNo: String
            _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
            val _tmpReceiptDate: Long
            _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
            val _tmp: Int
            // receiptLinesTaxInclusive is stored as an integer; any nonzero value means true.
            _tmp = _stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive).toInt()
            val _tmpReceiptLinesTaxInclusive: Boolean
            _tmpReceiptLinesTaxInclusive = _tmp != 0
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
            }
            val _tmpReceiptTotal: BigDecimal
            // If receiptTotal is NULL or the converter returns null, error() throws
            // IllegalStateException and the whole read ends. The finally block still closes the
            // statement.
            _tmpReceiptTotal = DecimalConverter.fromString(_tmp_1) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
            val _tmpReceiptPrintForm: String?
            if (_stmt.isNull(_columnIndexOfReceiptPrintForm)) {
              _tmpReceiptPrintForm = null
            } else {
              _tmpReceiptPrintForm = _stmt.getText(_columnIndexOfReceiptPrintForm)
            }
            val _tmpReceiptNotes: String?
            if (_stmt.isNull(_columnIndexOfReceiptNotes)) {
              _tmpReceiptNotes = null
            } else {
              _tmpReceiptNotes = _stmt.getText(_columnIndexOfReceiptNotes)
            }
            val _tmpOriginalReceiptGlobalNo: Int?
            if (_stmt.isNull(_columnIndexOfOriginalReceiptGlobalNo)) {
              _tmpOriginalReceiptGlobalNo = null
            } else {
              // originalReceiptGlobalNo is the only nullable Int here: NULL stays null, and
              // anything else is narrowed from Long to Int.
              _tmpOriginalReceiptGlobalNo = _stmt.getLong(_columnIndexOfOriginalReceiptGlobalNo).toInt()
            }
            val _tmpBuyerDataJson: String?
            if (_stmt.isNull(_columnIndexOfBuyerDataJson)) {
              _tmpBuyerDataJson = null
            } else {
              _tmpBuyerDataJson = _stmt.getText(_columnIndexOfBuyerDataJson)
            }
            val _tmpCreditDebitNoteJson: String?
            if (_stmt.isNull(_columnIndexOfCreditDebitNoteJson)) {
              _tmpCreditDebitNoteJson = null
            } else {
              _tmpCreditDebitNoteJson = _stmt.getText(_columnIndexOfCreditDebitNoteJson)
            }
            val _tmpReceiptLinesJson: String
            _tmpReceiptLinesJson = _stmt.getText(_columnIndexOfReceiptLinesJson)
            val _tmpReceiptTaxesJson: String
            _tmpReceiptTaxesJson = _stmt.getText(_columnIndexOfReceiptTaxesJson)
            val _tmpReceiptPaymentsJson: String
            _tmpReceiptPaymentsJson = _stmt.getText(_columnIndexOfReceiptPaymentsJson)
            val _tmpReceiptDeviceSignatureJson: String
            _tmpReceiptDeviceSignatureJson = _stmt.getText(_columnIndexOfReceiptDeviceSignatureJson)
            val _tmpFiscalDayNo: Int
            // fiscalDayNo, like version below, is narrowed to Int with no isNull check.
            _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
            val _tmpValidationErrorsJson: String
            _tmpValidationErrorsJson = _stmt.getText(_columnIndexOfValidationErrorsJson)
            val _tmpStatus: String
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            val _tmpServerReceiptId: Long?
            if (_stmt.isNull(_columnIndexOfServerReceiptId)) {
              _tmpServerReceiptId = null
            } else {
              // serverReceiptId, submissionDate, serverDate, cursor and unknownResolvedAt are
              // nullable Longs kept at full width.
              _tmpServerReceiptId = _stmt.getLong(_columnIndexOfServerReceiptId)
            }
            val _tmpSubmissionDate: Long?
            if (_stmt.isNull(_columnIndexOfSubmissionDate)) {
              _tmpSubmissionDate = null
            } else {
              _tmpSubmissionDate = _stmt.getLong(_columnIndexOfSubmissionDate)
            }
            val _tmpServerDate: Long?
            if (_stmt.isNull(_columnIndexOfServerDate)) {
              _tmpServerDate = null
            } else {
              _tmpServerDate = _stmt.getLong(_columnIndexOfServerDate)
            }
            val _tmpErrorMessage: String?
            if (_stmt.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null
            } else {
              _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
            }
            val _tmpOrganisationId: String?
            if (_stmt.isNull(_columnIndexOfOrganisationId)) {
              _tmpOrganisationId = null
            } else {
              _tmpOrganisationId = _stmt.getText(_columnIndexOfOrganisationId)
            }
            val _tmpDeviceUUID: String?
            if (_stmt.isNull(_columnIndexOfDeviceUUID)) {
              _tmpDeviceUUID = null
            } else {
              _tmpDeviceUUID = _stmt.getText(_columnIndexOfDeviceUUID)
            }
            val _tmpCursor: Long?
            if (_stmt.isNull(_columnIndexOfCursor)) {
              _tmpCursor = null
            } else {
              _tmpCursor = _stmt.getLong(_columnIndexOfCursor)
            }
            val _tmpVersion: Int
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
            val _tmpLastModified: Long
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
            val _tmpUpdatedBy: String?
            if (_stmt.isNull(_columnIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null
            } else {
              _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
            }
            // customerUuid through vatInclusionMethod are all optional columns. A NULL in any of
            // them gives null in the entity, never an error.
            val _tmpCustomerUuid: String?
            if (_stmt.isNull(_columnIndexOfCustomerUuid)) {
              _tmpCustomerUuid = null
            } else {
              _tmpCustomerUuid = _stmt.getText(_columnIndexOfCustomerUuid)
            }
            val _tmpBalanceAccountUuid: String?
            if (_stmt.isNull(_columnIndexOfBalanceAccountUuid)) {
              _tmpBalanceAccountUuid = null
            } else {
              _tmpBalanceAccountUuid = _stmt.getText(_columnIndexOfBalanceAccountUuid)
            }
            val _tmpCashierUuid: String?
            if (_stmt.isNull(_columnIndexOfCashierUuid)) {
              _tmpCashierUuid = null
            } else {
              _tmpCashierUuid = _stmt.getText(_columnIndexOfCashierUuid)
            }
            val _tmpCashierName: String?
            if (_stmt.isNull(_columnIndexOfCashierName)) {
              _tmpCashierName = null
            } else {
              _tmpCashierName = _stmt.getText(_columnIndexOfCashierName)
            }
            val _tmpProformaNumber: String?
            if (_stmt.isNull(_columnIndexOfProformaNumber)) {
              _tmpProformaNumber = null
            } else {
              _tmpProformaNumber = _stmt.getText(_columnIndexOfProformaNumber)
            }
            val _tmpUnknownStatusPayload: String?
            if (_stmt.isNull(_columnIndexOfUnknownStatusPayload)) {
              _tmpUnknownStatusPayload = null
            } else {
              _tmpUnknownStatusPayload = _stmt.getText(_columnIndexOfUnknownStatusPayload)
            }
            val _tmpUnknownResolvedAt: Long?
            if (_stmt.isNull(_columnIndexOfUnknownResolvedAt)) {
              _tmpUnknownResolvedAt = null
            } else {
              _tmpUnknownResolvedAt = _stmt.getLong(_columnIndexOfUnknownResolvedAt)
            }
            val _tmpUnknownResolution: String?
            if (_stmt.isNull(_columnIndexOfUnknownResolution)) {
              _tmpUnknownResolution = null
            } else {
              _tmpUnknownResolution = _stmt.getText(_columnIndexOfUnknownResolution)
            }
            val _tmpPrinezoValidationErrors: String?
            if (_stmt.isNull(_columnIndexOfPrinezoValidationErrors)) {
              _tmpPrinezoValidationErrors = null
            } else {
              _tmpPrinezoValidationErrors = _stmt.getText(_columnIndexOfPrinezoValidationErrors)
            }
            val _tmpVatInclusionMethod: String?
            if (_stmt.isNull(_columnIndexOfVatInclusionMethod)) {
              _tmpVatInclusionMethod = null
            } else {
              _tmpVatInclusionMethod = _stmt.getText(_columnIndexOfVatInclusionMethod)
            }
            // Every one of the 46 values read above goes into the entity under its named argument;
            // none is dropped or derived.
            _item = ReceiptEntity(id = _tmpId, uuid = _tmpUuid, integrationUniqueKey =
                _tmpIntegrationUniqueKey, integrationSource = _tmpIntegrationSource, externalId =
                _tmpExternalId, storeId = _tmpStoreId, receiptType = _tmpReceiptType,
                receiptCurrency = _tmpReceiptCurrency, receiptCounter = _tmpReceiptCounter,
                receiptGlobalNo = _tmpReceiptGlobalNo, invoiceNo = _tmpInvoiceNo, receiptDate =
                _tmpReceiptDate, receiptLinesTaxInclusive = _tmpReceiptLinesTaxInclusive,
                receiptTotal = _tmpReceiptTotal, receiptPrintForm = _tmpReceiptPrintForm,
                receiptNotes = _tmpReceiptNotes, originalReceiptGlobalNo =
                _tmpOriginalReceiptGlobalNo, buyerDataJson = _tmpBuyerDataJson,
                creditDebitNoteJson = _tmpCreditDebitNoteJson, receiptLinesJson =
                _tmpReceiptLinesJson, receiptTaxesJson = _tmpReceiptTaxesJson,
                receiptPaymentsJson = _tmpReceiptPaymentsJson, receiptDeviceSignatureJson =
                _tmpReceiptDeviceSignatureJson, fiscalDayNo = _tmpFiscalDayNo,
                validationErrorsJson = _tmpValidationErrorsJson, status = _tmpStatus,
                serverReceiptId = _tmpServerReceiptId, submissionDate = _tmpSubmissionDate,
                serverDate = _tmpServerDate, errorMessage = _tmpErrorMessage, organisationId =
                _tmpOrganisationId, deviceUUID = _tmpDeviceUUID, cursor = _tmpCursor, version =
                _tmpVersion, lastModified = _tmpLastModified, updatedBy = _tmpUpdatedBy,
                customerUuid = _tmpCustomerUuid, balanceAccountUuid = _tmpBalanceAccountUuid,
                cashierUuid = _tmpCashierUuid, cashierName = _tmpCashierName, proformaNumber =
                _tmpProformaNumber, unknownStatusPayload = _tmpUnknownStatusPayload,
                unknownResolvedAt = _tmpUnknownResolvedAt, unknownResolution =
                _tmpUnknownResolution, prinezoValidationErrors = _tmpPrinezoValidationErrors,
                vatInclusionMethod = _tmpVatInclusionMethod)
            _result.add(_item)
          }
          // Returns the receipts in descending receiptDate order. Rows with equal dates come back
          // in an order the query does not fix.
          return _result
        } finally  {
          _stmt.close()
        }
      }
      4 -> {
        // The query has no GROUP BY, so SQLite returns exactly one row even when no receipt
        // matches. Columns 0 to 5 are the six counts and columns 6 to 11 the six amounts, in the
        // order the reads below use them. The WHERE clause is appended only when range is set.
        val _connection = p1 as SQLiteConnection
        // The amounts come back as SQLite's text of each sum (15 digits); a REAL read as text
        // through a cursor keeps six (a total of 12345.67 read as 12345.7).
        // A debit note counts as validated when its status is VALIDATED or DEBITED. Invoices and
        // credit notes count only with VALIDATED. Any other status, such as a pending one, appears
        // in none of the twelve totals.
        val _stmt: SQLiteStatement = _connection.prepare("\n    SELECT\n        SUM(CASE WHEN status = 'FISCALISED' AND receiptType = 'FiscalInvoice' THEN 1 ELSE 0 END) as fiscalisedInvoiceCount,\n        SUM(CASE WHEN status = 'FISCALISED' AND receiptType = 'CreditNote' THEN 1 ELSE 0 END) as fiscalisedCreditNoteCount,\n        SUM(CASE WHEN status = 'FISCALISED' AND receiptType = 'DebitNote' THEN 1 ELSE 0 END) as fiscalisedDebitNoteCount,\n        SUM(CASE WHEN status = 'VALIDATED' AND receiptType = 'FiscalInvoice' THEN 1 ELSE 0 END) as validatedInvoiceCount,\n        SUM(CASE WHEN status = 'VALIDATED' AND receiptType = 'CreditNote' THEN 1 ELSE 0 END) as validatedCreditNoteCount,\n        SUM(CASE WHEN status IN ('VALIDATED', 'DEBITED') AND receiptType = 'DebitNote' THEN 1 ELSE 0 END) as validatedDebitNoteCount,\n        CAST(SUM(CASE WHEN status = 'FISCALISED' AND receiptType = 'FiscalInvoice' THEN receiptTotal ELSE 0 END) AS TEXT) as fiscalisedInvoiceAmount,\n        CAST(SUM(CASE WHEN status = 'FISCALISED' AND receiptType = 'CreditNote' THEN receiptTotal ELSE 0 END) AS TEXT) as fiscalisedCreditNoteAmount,\n        CAST(SUM(CASE WHEN status = 'FISCALISED' AND receiptType = 'DebitNote' THEN receiptTotal ELSE 0 END) AS TEXT) as fiscalisedDebitNoteAmount,\n        CAST(SUM(CASE WHEN status = 'VALIDATED' AND receiptType = 'FiscalInvoice' THEN receiptTotal ELSE 0 END) AS TEXT) as validatedInvoiceAmount,\n        CAST(SUM(CASE WHEN status = 'VALIDATED' AND receiptType = 'CreditNote' THEN receiptTotal ELSE 0 END) AS TEXT) as validatedCreditNoteAmount,\n        CAST(SUM(CASE WHEN status IN ('VALIDATED', 'DEBITED') AND receiptType = 'DebitNote' THEN receiptTotal ELSE 0 END) AS TEXT) as validatedDebitNoteAmount\n    FROM receipts\n    " + (if (range != null) "WHERE receiptDate BETWEEN ? AND ?" else ""))
        try  {
          // Parameters are 1-based: placeholder 1 takes the start of the range and placeholder 2
          // the end. Both bindings happen only when range is non-null, which is exactly when the
          // WHERE clause with its two placeholders was appended.
          range?.let { _stmt.bindLong(1, it[0]); _stmt.bindLong(2, it[1]) }
          val _result: ReceiptsSummaryEntity
          // Because the aggregate always yields one row, step() returns true here; the else branch
          // throws IllegalStateException if no row came back.
          if (_stmt.step()) {
            val _tmpFiscalisedInvoiceCount: Int
            // Each count is a SUM of 1s and 0s over the matched rows, read as Long and narrowed to
            // Int. For example, three FISCALISED FiscalInvoice rows and one VALIDATED one give 3
            // in column 0 and 1 in column 3.
            _tmpFiscalisedInvoiceCount = _stmt.getLong(0).toInt()
            val _tmpFiscalisedCreditNoteCount: Int
            _tmpFiscalisedCreditNoteCount = _stmt.getLong(1).toInt()
            val _tmpFiscalisedDebitNoteCount: Int
            _tmpFiscalisedDebitNoteCount = _stmt.getLong(2).toInt()
            val _tmpValidatedInvoiceCount: Int
            _tmpValidatedInvoiceCount = _stmt.getLong(3).toInt()
            val _tmpValidatedCreditNoteCount: Int
            _tmpValidatedCreditNoteCount = _stmt.getLong(4).toInt()
            val _tmpValidatedDebitNoteCount: Int
            _tmpValidatedDebitNoteCount = _stmt.getLong(5).toInt()
            // The amounts are cast to TEXT in SQL, read here as strings and then converted; a NULL
            // column hands null to the converter.
            val _tmp: String?
            if (_stmt.isNull(6)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(6)
            }
            val _tmpFiscalisedInvoiceAmount: BigDecimal
            // Each row adds either 0 or its receiptTotal to every SUM. Over no rows (a range with
            // no receipts) a SUM is NULL, which reads as 0, as the counts above read it.
            _tmpFiscalisedInvoiceAmount = DecimalConverter.fromString(_tmp) ?: BigDecimal.ZERO
            val _tmp_1: String?
            if (_stmt.isNull(7)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(7)
            }
            val _tmpFiscalisedCreditNoteAmount: BigDecimal
            // Credit-note totals are summed as stored, with no sign change in this code, so
            // whatever sign receiptTotal holds carries into the sum.
            _tmpFiscalisedCreditNoteAmount = DecimalConverter.fromString(_tmp_1) ?: BigDecimal.ZERO
            val _tmp_2: String?
            if (_stmt.isNull(8)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(8)
            }
            val _tmpFiscalisedDebitNoteAmount: BigDecimal
            _tmpFiscalisedDebitNoteAmount = DecimalConverter.fromString(_tmp_2) ?: BigDecimal.ZERO
            val _tmp_3: String?
            if (_stmt.isNull(9)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(9)
            }
            val _tmpValidatedInvoiceAmount: BigDecimal
            _tmpValidatedInvoiceAmount = DecimalConverter.fromString(_tmp_3) ?: BigDecimal.ZERO
            val _tmp_4: String?
            if (_stmt.isNull(10)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(10)
            }
            val _tmpValidatedCreditNoteAmount: BigDecimal
            _tmpValidatedCreditNoteAmount = DecimalConverter.fromString(_tmp_4) ?: BigDecimal.ZERO
            val _tmp_5: String?
            if (_stmt.isNull(11)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(11)
            }
            val _tmpValidatedDebitNoteAmount: BigDecimal
            // The validated debit-note amount uses the same status test as its count. A DEBITED
            // debit note therefore adds its total to column 11 and 1 to column 5, but nothing to
            // the fiscalised columns.
            _tmpValidatedDebitNoteAmount = DecimalConverter.fromString(_tmp_5) ?: BigDecimal.ZERO
            // The summary holds the twelve values as read, with missing amounts set to zero; no
            // totals or differences across receipt types are computed here.
            _result = ReceiptsSummaryEntity(fiscalisedInvoiceCount = _tmpFiscalisedInvoiceCount,
                fiscalisedCreditNoteCount = _tmpFiscalisedCreditNoteCount,
                fiscalisedDebitNoteCount = _tmpFiscalisedDebitNoteCount, validatedInvoiceCount =
                _tmpValidatedInvoiceCount, validatedCreditNoteCount = _tmpValidatedCreditNoteCount,
                validatedDebitNoteCount = _tmpValidatedDebitNoteCount, fiscalisedInvoiceAmount =
                _tmpFiscalisedInvoiceAmount, fiscalisedCreditNoteAmount =
                _tmpFiscalisedCreditNoteAmount, fiscalisedDebitNoteAmount =
                _tmpFiscalisedDebitNoteAmount, validatedInvoiceAmount = _tmpValidatedInvoiceAmount,
                validatedCreditNoteAmount = _tmpValidatedCreditNoteAmount,
                validatedDebitNoteAmount = _tmpValidatedDebitNoteAmount)
          } else {
            error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.lorsavia.zw.wiiva.`data`.local.dao.ReceiptDao.ReceiptsSummaryEntity'.")
          }
          return _result
        } finally  {
          _stmt.close()
        }
      }
      5 -> {
        // Only checks that the argument is a String: any other type, or null, throws
        // ClassCastException. Otherwise the call returns Unit and changes nothing.
        p1 as String
        return Unit
      }
      6 -> {
        // Hands back its Int argument unchanged; a null or non-Int argument throws
        // ClassCastException.
        return p1 as Int
      }
      7 -> {
        // Like id 5, this branch only checks for a String and returns Unit.
        p1 as String
        return Unit
      }
      8 -> {
        // Also a String check followed by Unit, with no other effect.
        p1 as String
        return Unit
      }
      9 -> {
        // Requires an Int argument, otherwise throws ClassCastException, and always returns null.
        p1 as Int
        return null
      }
      12 -> {
        // A non-String key throws ClassCastException. The value may be of any type, including
        // null, which prints as null.
        val entry = p1 as Map.Entry<*, *>
        val key = entry.key as String
        var value = entry.value
        // Arrays are printed by their content, not their identity.
        if (value is Array<*>) {
          // contentToString prints one level only, so arrayOf("a", "b") becomes [a, b], while
          // nested arrays inside it still print by identity. Primitive arrays such as IntArray are
          // not Array<*> and keep their default toString.
          value = value.contentToString()
        }
        // The key and value are joined by space, colon, space; an entry of "size" to 3 gives "size
        // : 3".
        return "$key : $value"
      }
      13 -> {
        val item = p1 as PurchaseItem
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // added in front of each quote would itself be doubled. For example, a"b\c becomes
        // a\"b\\c. No other characters are changed.
        val description = item.description?.replace("\\", "\\\\")?.replace("\"", "\\\"")
        // Builds the JSON text by hand, with amount as a quoted string. toPlainString avoids
        // exponent form, so an amount of 1E+3 is written as 1000. A null description is written as
        // the word null inside quotes, giving "description":"null".
        return "{\"description\":\"$description\",\"amount\":\"${item.amount.toPlainString()}\"}"
      }
      14 -> {
        p1 as uk.o_2<*>
        return Unit
      }
      27 -> {
        // Group 1 is the quantity, group 2 the name.
        val m = p1 as MatchResult
        // Group 1 is parsed with toIntOrNull, which returns null for text that is not a plain
        // signed integer and for values beyond Int range, such as 3000000000. The text is not
        // trimmed first, so " 3" also fails. A MatchResult with fewer than two groups throws
        // IndexOutOfBoundsException when groupValues is indexed.
        val quantity = m.groupValues[1].toIntOrNull()
        if (quantity != null) {
          // Group 2 is trimmed and passed with '-' to fo.p_2.f0. That result is trimmed again and
          // turned into a String before the blank check.
          val name = fo.p_2.f0(m.groupValues[2].trim(), '-').trim().toString()
          // A blank name, such as one made only of spaces, gives null even when the quantity
          // parsed.
          if (name.isNotBlank()) {
            return QuantityItem(quantity, name)
          }
        }
        // Reached when either check fails, so an unusable match yields null rather than an
        // exception.
        return null
      }
      // Id 28 reads the groups in the opposite order from id 27, name first, and does not pass the
      // name through fo.p_2.f0.
      28 -> return parseNameAndQuantity(p1)
      else -> {
        // Every id without its own branch, such as 10, 11 or 15 through 26, lands here and needs a
        // QuantityItem; any other argument throws ClassCastException.
        val item = p1 as QuantityItem
        // Writes the quantity, a multiplication sign and a space, then the name, so
        // QuantityItem(3, "Bread") becomes "3× Bread".
        return "${item.quantity}\u00d7 ${item.name}"
      }
    }
  }

  // Group 1 is the name, group 2 the quantity.
  private fun parseNameAndQuantity(p1: Any?): Any? {
    val m = p1 as MatchResult
    // The name is trimmed before the blank check, so "  Milk " is stored as Milk, and a name of
    // only spaces leads to null.
    val name = m.groupValues[1].trim()
    // The quantity text is not trimmed, so a group such as "2 " fails toIntOrNull and the match
    // gives null; a value beyond Int range also gives null.
    val quantity = m.groupValues[2].toIntOrNull()
    if (quantity != null) {
      // Both checks must pass; groups "Milk" and "2" give QuantityItem(2, "Milk").
      if (!name.isBlank()) {
        return QuantityItem(quantity, name)
      }
    }
    // A rejected match returns null, never an exception, as in id 27.
    return null
  }
}
