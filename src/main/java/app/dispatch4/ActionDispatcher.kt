/*
 * Turns one argument into one result along a path picked by an integer fixed at construction. Some
 * paths adjust a kotlinx.serialization JsonBuilder, some read a property from a domain object or
 * return a constant, and most run one SQL statement on an androidx.sqlite SQLiteConnection and map
 * its rows to entity objects. The caller must pass the argument type the chosen path casts to, and
 * it gets back Any? that it has to cast to that path's result type. Each database path prepares a
 * statement, steps through it and closes it in a finally block. JsonSupport builds its shared Json
 * instance with index 0 as the builder action.
 */
package app.dispatch4

import androidx.sqlite.SQLiteConnection
import app.db.entity.CurrencyEntity
import app.db.entity.CustomerEntity
import app.db.entity.ExchangeRateEntity
import app.db.entity.PriceEntry
import app.util.DecimalConverter
import coroutines.CheckoutUiState
import http.body.HttpClientBuilder2
import http.body.HttpClient
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline
import java.math.BigDecimal
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.a
import kotlinx.serialization.json.b
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.priceOf

// One function object per behaviour, selected by caseIndex.
class ActionDispatcher(
  id: Int,
) : (Any?) -> Any? {
  /**
   * Selects the branch of invoke. It is set once in init from the constructor's id and never
   * changed, so one instance always behaves the same way. Indexes 1, 7, 8 and 17 throw, and every
   * index not listed in invoke, such as 29 or -1, runs the fiscal-counter query.
   */
  val caseIndex: Int
  /**
   * Branches are tried top to bottom. A cast that fails on a wrong argument type throws before any
   * other work is done, so a mismatched index and argument surfaces as an exception rather than as
   * a wrong result.
   */
  override fun invoke(instructions: Any?): Any? = when (caseIndex) {
    0 -> {
      // At runtime a JsonBuilder.() -> Unit is called with the builder as its single argument,
      // which is how this path receives the builder when JsonSupport casts the object to that
      // type. The builder is changed in place and Unit is returned.
      instructions as JsonBuilder
      // The two flags get opposite values here; index 10 sets only a, to true, and leaves b as the
      // builder had it.
      instructions.b = true
      instructions.a = false
      Unit
    }
    // An empty branch evaluates to Unit, so indexes 2, 3, 6 and 18 ignore their argument entirely
    // and never throw, even on null.
    2 -> {
    }
    3 -> {
    }
    4 -> {
      // The cast is the only work. It throws for null or any non-String argument; otherwise the
      // string is discarded and Unit is returned. Indexes 5, 15 and 16 behave the same way.
      instructions as String
      Unit
    }
    5 -> {
      instructions as String
      Unit
    }
    6 -> {
    }
    9 -> {
      // Returns priceOf of the entry; the cast throws if the argument is not a PriceEntry.
      instructions as PriceEntry
      instructions.priceOf
    }
    10 -> {
      // Sets only a to true and returns Unit, leaving every other builder setting as it was.
      instructions as JsonBuilder
      instructions.a = true
      Unit
    }
    11 -> {
      // Safe cast: returns the argument when it is a CheckoutUiState and null for anything else,
      // including null, so this path never throws.
      instructions as? CheckoutUiState
    }
    12 -> {
      // Indexes 12 and 13 return the uuid of a Category or an Item, and 14 returns the id of a
      // Combo; each throws on a mismatched or null argument.
      instructions as Category
      instructions.uuid
    }
    13 -> {
      instructions as Item
      instructions.uuid
    }
    14 -> {
      instructions as Combo
      instructions.id
    }
    15 -> {
      instructions as String
      Unit
    }
    16 -> {
      instructions as String
      Unit
    }
    18 -> {
    }
    19 -> {
      // Returns the same Long for any argument, including null, without looking at it.
      500L
    }
    20 -> {
      // Counts today's DEPOSIT rows in balance_transactions. processedAt is divided by 1000 before
      // 'unixepoch', so it is read as milliseconds: for example, 90_000_000 becomes 90000 seconds,
      // which falls on the second day after the epoch. date('now') and 'unixepoch' both give UTC
      // dates, so "today" means the current UTC day, not the device's local day.
      instructions as SQLiteConnection
      val sql = "SELECT COUNT(*) FROM balance_transactions WHERE transactionType = 'DEPOSIT' AND date(processedAt/1000, 'unixepoch') = date('now')"
      // prepare compiles the SQL on the caller's connection. The connection stays owned by the
      // caller and is not closed here; only the statement is.
      val _stmt = instructions.prepare(sql)
      try {
            // COUNT(*) without GROUP BY always yields exactly one row, so step() is true in
            // practice and the 0 only guards an empty result. toInt keeps the low 32 bits of the
            // count.
            if (_stmt.step()) (_stmt.getLong(
                    0
            )).toInt() else 0
      } finally {
            // Closing in finally releases the statement even when step or getLong throws.
            _stmt.close()
      }
    }
    21 -> {
      // Same count as index 20 but for ADJUSTMENT rows; the two paths differ only in the
      // transactionType literal.
      instructions as SQLiteConnection
      val sql = "SELECT COUNT(*) FROM balance_transactions WHERE transactionType = 'ADJUSTMENT' AND date(processedAt/1000, 'unixepoch') = date('now')"
      val _stmt = instructions.prepare(sql)
      try {
            if (_stmt.step()) (_stmt.getLong(
                    0
            )).toInt() else 0
      } finally {
            _stmt.close()
      }
    }
    22 -> {
      // Removes every row of categories with no condition. A single step() runs the DELETE, and
      // its Boolean result is ignored, so the branch returns Unit whether or not any rows existed.
      instructions as SQLiteConnection
      val sql = "DELETE FROM categories"
      val _stmt = instructions.prepare(sql)
      try {
            _stmt.step()
      } finally {
            _stmt.close()
      }
      Unit
    }
    23 -> {
      // Lists every currency, default ones first (isDefault DESC puts 1 before 0), then
      // alphabetically by currencyCode. An empty table yields an empty list, never null.
      instructions as SQLiteConnection
      val sql = "SELECT `currencies`.`uuid` AS `uuid`, `currencies`.`organisationId` AS `organisationId`, `currencies`.`currencyCode` AS `currencyCode`, `currencies`.`currencyName` AS `currencyName`, `currencies`.`symbol` AS `symbol`, `currencies`.`isDefault` AS `isDefault`, `currencies`.`isActive` AS `isActive`, `currencies`.`cursor` AS `cursor`, `currencies`.`version` AS `version`, `currencies`.`lastModified` AS `lastModified`, `currencies`.`updatedBy` AS `updatedBy` FROM currencies ORDER BY isDefault DESC, currencyCode ASC"
      val _stmt = instructions.prepare(sql)
      try {
            val _result = mutableListOf<CurrencyEntity>()
            // Each step() moves to the next row and returns false after the last row, ending the
            // loop; one CurrencyEntity is built per row.
            while (_stmt.step())
            {
                  val _item: CurrencyEntity
                  val _tmpUuid: String
                  // Column indexes follow the SELECT list order, from uuid at 0 to updatedBy at
                  // 10. Adding, removing or reordering a selected column means renumbering every
                  // read below.
                  _tmpUuid = _stmt.getText(0)
                  val _tmpOrganisationId: String?
                  if (_stmt.isNull(1)) {
                        _tmpOrganisationId = null
                  } else {
                        _tmpOrganisationId = _stmt.getText(1)
                  }
                  val _tmpCurrencyCode: String
                  _tmpCurrencyCode = _stmt.getText(2)
                  val _tmpCurrencyName: String?
                  if (_stmt.isNull(3)) {
                        _tmpCurrencyName = null
                  } else {
                        _tmpCurrencyName = _stmt.getText(3)
                  }
                  val _tmpSymbol: String?
                  if (_stmt.isNull(4)) {
                        _tmpSymbol = null
                  } else {
                        _tmpSymbol = _stmt.getText(4)
                  }
                  val _tmpIsDefault: Boolean
                  // Booleans are stored as integers: 0 maps to false, and any other value, such as
                  // 1 or 2, maps to true.
                  _tmpIsDefault = _stmt.getLong(5).toInt() != 0
                  val _tmpIsActive: Boolean
                  _tmpIsActive = _stmt.getLong(6).toInt() != 0
                  val _tmpCursor: Long?
                  if (_stmt.isNull(7)) {
                        _tmpCursor = null
                  } else {
                        _tmpCursor = _stmt.getLong(7)
                  }
                  val _tmpVersion: Int
                  // version is read as a Long and narrowed with toInt, which keeps only the low 32
                  // bits for values outside the Int range.
                  _tmpVersion = _stmt.getLong(8).toInt()
                  val _tmpLastModified: Long
                  _tmpLastModified = _stmt.getLong(9)
                  val _tmpUpdatedBy: String?
                  if (_stmt.isNull(10)) {
                        _tmpUpdatedBy = null
                  } else {
                        _tmpUpdatedBy = _stmt.getText(10)
                  }
                  // Constructor arguments are positional and must stay in CurrencyEntity's
                  // parameter order.
                  _item = CurrencyEntity(_tmpUuid,_tmpOrganisationId,_tmpCurrencyCode,_tmpCurrencyName,_tmpSymbol,_tmpIsDefault,_tmpIsActive,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy)
                  _result.add(_item)
            }
            // The list is the value of this branch and so the result of invoke; the finally block
            // runs after the list is built and before invoke returns.
            _result
      } finally {
            _stmt.close()
      }
    }
    24 -> {
      instructions as SQLiteConnection
      // Same mapping as index 23, but only for rows with isActive = 1, in the same default-first,
      // code-ascending order.
      val sql = "SELECT `currencies`.`uuid` AS `uuid`, `currencies`.`organisationId` AS `organisationId`, `currencies`.`currencyCode` AS `currencyCode`, `currencies`.`currencyName` AS `currencyName`, `currencies`.`symbol` AS `symbol`, `currencies`.`isDefault` AS `isDefault`, `currencies`.`isActive` AS `isActive`, `currencies`.`cursor` AS `cursor`, `currencies`.`version` AS `version`, `currencies`.`lastModified` AS `lastModified`, `currencies`.`updatedBy` AS `updatedBy` FROM currencies WHERE isActive = 1 ORDER BY isDefault DESC, currencyCode ASC"
      val _stmt = instructions.prepare(sql)
      try {
            val _result = mutableListOf<CurrencyEntity>()
            while (_stmt.step())
            {
                  val _item: CurrencyEntity
                  val _tmpUuid: String
                  _tmpUuid = _stmt.getText(0)
                  val _tmpOrganisationId: String?
                  if (_stmt.isNull(1)) {
                        _tmpOrganisationId = null
                  } else {
                        _tmpOrganisationId = _stmt.getText(1)
                  }
                  val _tmpCurrencyCode: String
                  _tmpCurrencyCode = _stmt.getText(2)
                  val _tmpCurrencyName: String?
                  if (_stmt.isNull(3)) {
                        _tmpCurrencyName = null
                  } else {
                        _tmpCurrencyName = _stmt.getText(3)
                  }
                  val _tmpSymbol: String?
                  if (_stmt.isNull(4)) {
                        _tmpSymbol = null
                  } else {
                        _tmpSymbol = _stmt.getText(4)
                  }
                  val _tmpIsDefault: Boolean
                  _tmpIsDefault = _stmt.getLong(5).toInt() != 0
                  val _tmpIsActive: Boolean
                  _tmpIsActive = _stmt.getLong(6).toInt() != 0
                  val _tmpCursor: Long?
                  if (_stmt.isNull(7)) {
                        _tmpCursor = null
                  } else {
                        _tmpCursor = _stmt.getLong(7)
                  }
                  val _tmpVersion: Int
                  _tmpVersion = _stmt.getLong(8).toInt()
                  val _tmpLastModified: Long
                  _tmpLastModified = _stmt.getLong(9)
                  val _tmpUpdatedBy: String?
                  if (_stmt.isNull(10)) {
                        _tmpUpdatedBy = null
                  } else {
                        _tmpUpdatedBy = _stmt.getText(10)
                  }
                  _item = CurrencyEntity(_tmpUuid,_tmpOrganisationId,_tmpCurrencyCode,_tmpCurrencyName,_tmpSymbol,_tmpIsDefault,_tmpIsActive,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy)
                  _result.add(_item)
            }
            _result
      } finally {
            _stmt.close()
      }
    }
    25 -> {
      instructions as SQLiteConnection
      // Fetches one currency flagged isDefault = 1, or null when there is none. There is no ORDER
      // BY, so if several rows carry the flag, SQLite may return any one of them.
      val sql = "SELECT `currencies`.`uuid` AS `uuid`, `currencies`.`organisationId` AS `organisationId`, `currencies`.`currencyCode` AS `currencyCode`, `currencies`.`currencyName` AS `currencyName`, `currencies`.`symbol` AS `symbol`, `currencies`.`isDefault` AS `isDefault`, `currencies`.`isActive` AS `isActive`, `currencies`.`cursor` AS `cursor`, `currencies`.`version` AS `version`, `currencies`.`lastModified` AS `lastModified`, `currencies`.`updatedBy` AS `updatedBy` FROM currencies WHERE isDefault = 1 LIMIT 1"
      val _stmt = instructions.prepare(sql)
      try {
            // Unlike the list queries, this steps only to the first row; any further rows are left
            // unread when the statement closes.
            if (_stmt.step()) {
                  val _result: CurrencyEntity?
                  val _tmpUuid: String
                  _tmpUuid = _stmt.getText(0)
                  val _tmpOrganisationId: String?
                  if (_stmt.isNull(1)) {
                        _tmpOrganisationId = null
                  } else {
                        _tmpOrganisationId = _stmt.getText(1)
                  }
                  val _tmpCurrencyCode: String
                  _tmpCurrencyCode = _stmt.getText(2)
                  val _tmpCurrencyName: String?
                  if (_stmt.isNull(3)) {
                        _tmpCurrencyName = null
                  } else {
                        _tmpCurrencyName = _stmt.getText(3)
                  }
                  val _tmpSymbol: String?
                  if (_stmt.isNull(4)) {
                        _tmpSymbol = null
                  } else {
                        _tmpSymbol = _stmt.getText(4)
                  }
                  val _tmpIsDefault: Boolean
                  _tmpIsDefault = _stmt.getLong(5).toInt() != 0
                  val _tmpIsActive: Boolean
                  _tmpIsActive = _stmt.getLong(6).toInt() != 0
                  val _tmpCursor: Long?
                  if (_stmt.isNull(7)) {
                        _tmpCursor = null
                  } else {
                        _tmpCursor = _stmt.getLong(7)
                  }
                  val _tmpVersion: Int
                  _tmpVersion = _stmt.getLong(8).toInt()
                  val _tmpLastModified: Long
                  _tmpLastModified = _stmt.getLong(9)
                  val _tmpUpdatedBy: String?
                  if (_stmt.isNull(10)) {
                        _tmpUpdatedBy = null
                  } else {
                        _tmpUpdatedBy = _stmt.getText(10)
                  }
                  _result = CurrencyEntity(_tmpUuid,_tmpOrganisationId,_tmpCurrencyCode,_tmpCurrencyName,_tmpSymbol,_tmpIsDefault,_tmpIsActive,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy)
                  _result
            } else {
                  null
            }
      } finally {
            _stmt.close()
      }
    }
    26 -> {
      instructions as SQLiteConnection
      // Sets isDefault to 0 on every currency that has it at 1, and returns Unit whether or not
      // any row changed. After this runs, index 25 returns null until some row is flagged again.
      val sql = "UPDATE currencies SET isDefault = 0 WHERE isDefault = 1"
      val _stmt = instructions.prepare(sql)
      try {
            _stmt.step()
      } finally {
            _stmt.close()
      }
      Unit
    }
    27 -> {
      instructions as SQLiteConnection
      // Lists every customer with all 26 columns. There is no filter and no ORDER BY, so row order
      // is whatever SQLite produces.
      val sql = "SELECT `customers`.`id` AS `id`, `customers`.`uuid` AS `uuid`, `customers`.`name` AS `name`, `customers`.`phone` AS `phone`, `customers`.`email` AS `email`, `customers`.`taxNumber` AS `taxNumber`, `customers`.`address` AS `address`, `customers`.`notes` AS `notes`, `customers`.`buyerRegisterName` AS `buyerRegisterName`, `customers`.`buyerTradeName` AS `buyerTradeName`, `customers`.`vatNumber` AS `vatNumber`, `customers`.`buyerTIN` AS `buyerTIN`, `customers`.`phoneNo` AS `phoneNo`, `customers`.`province` AS `province`, `customers`.`city` AS `city`, `customers`.`street` AS `street`, `customers`.`houseNo` AS `houseNo`, `customers`.`district` AS `district`, `customers`.`organisationId` AS `organisationId`, `customers`.`deviceUUID` AS `deviceUUID`, `customers`.`cursor` AS `cursor`, `customers`.`version` AS `version`, `customers`.`lastModified` AS `lastModified`, `customers`.`updatedBy` AS `updatedBy`, `customers`.`createdAt` AS `createdAt`, `customers`.`updatedAt` AS `updatedAt` FROM customers"
      val _stmt = instructions.prepare(sql)
      try {
            val _result = mutableListOf<CustomerEntity>()
            while (_stmt.step())
            {
                  val _item: CustomerEntity
                  val _tmpId: Long
                  // id, uuid and name are read without a NULL check and are treated as required;
                  // the text columns after them, up to deviceUUID, are nullable.
                  _tmpId = _stmt.getLong(0)
                  val _tmpUuid: String
                  _tmpUuid = _stmt.getText(1)
                  val _tmpName: String
                  _tmpName = _stmt.getText(2)
                  val _tmpPhone: String?
                  if (_stmt.isNull(3)) {
                        _tmpPhone = null
                  } else {
                        _tmpPhone = _stmt.getText(3)
                  }
                  val _tmpEmail: String?
                  if (_stmt.isNull(4)) {
                        _tmpEmail = null
                  } else {
                        _tmpEmail = _stmt.getText(4)
                  }
                  val _tmpTaxNumber: String?
                  if (_stmt.isNull(5)) {
                        _tmpTaxNumber = null
                  } else {
                        _tmpTaxNumber = _stmt.getText(5)
                  }
                  val _tmpAddress: String?
                  if (_stmt.isNull(6)) {
                        _tmpAddress = null
                  } else {
                        _tmpAddress = _stmt.getText(6)
                  }
                  val _tmpNotes: String?
                  if (_stmt.isNull(7)) {
                        _tmpNotes = null
                  } else {
                        _tmpNotes = _stmt.getText(7)
                  }
                  val _tmpBuyerRegisterName: String?
                  if (_stmt.isNull(8)) {
                        _tmpBuyerRegisterName = null
                  } else {
                        _tmpBuyerRegisterName = _stmt.getText(8)
                  }
                  val _tmpBuyerTradeName: String?
                  if (_stmt.isNull(9)) {
                        _tmpBuyerTradeName = null
                  } else {
                        _tmpBuyerTradeName = _stmt.getText(9)
                  }
                  val _tmpVatNumber: String?
                  if (_stmt.isNull(10)) {
                        _tmpVatNumber = null
                  } else {
                        _tmpVatNumber = _stmt.getText(10)
                  }
                  val _tmpBuyerTIN: String?
                  if (_stmt.isNull(11)) {
                        _tmpBuyerTIN = null
                  } else {
                        _tmpBuyerTIN = _stmt.getText(11)
                  }
                  val _tmpPhoneNo: String?
                  if (_stmt.isNull(12)) {
                        _tmpPhoneNo = null
                  } else {
                        _tmpPhoneNo = _stmt.getText(12)
                  }
                  val _tmpProvince: String?
                  if (_stmt.isNull(13)) {
                        _tmpProvince = null
                  } else {
                        _tmpProvince = _stmt.getText(13)
                  }
                  val _tmpCity: String?
                  if (_stmt.isNull(14)) {
                        _tmpCity = null
                  } else {
                        _tmpCity = _stmt.getText(14)
                  }
                  val _tmpStreet: String?
                  if (_stmt.isNull(15)) {
                        _tmpStreet = null
                  } else {
                        _tmpStreet = _stmt.getText(15)
                  }
                  val _tmpHouseNo: String?
                  if (_stmt.isNull(16)) {
                        _tmpHouseNo = null
                  } else {
                        _tmpHouseNo = _stmt.getText(16)
                  }
                  val _tmpDistrict: String?
                  if (_stmt.isNull(17)) {
                        _tmpDistrict = null
                  } else {
                        _tmpDistrict = _stmt.getText(17)
                  }
                  val _tmpOrganisationId: String?
                  if (_stmt.isNull(18)) {
                        _tmpOrganisationId = null
                  } else {
                        _tmpOrganisationId = _stmt.getText(18)
                  }
                  val _tmpDeviceUUID: String?
                  if (_stmt.isNull(19)) {
                        _tmpDeviceUUID = null
                  } else {
                        _tmpDeviceUUID = _stmt.getText(19)
                  }
                  val _tmpCursor: Long?
                  if (_stmt.isNull(20)) {
                        _tmpCursor = null
                  } else {
                        _tmpCursor = _stmt.getLong(20)
                  }
                  val _tmpVersion: Int
                  // version, lastModified, createdAt and updatedAt (columns 21, 22, 24 and 25) are
                  // read as non-null, while cursor and updatedBy (columns 20 and 23) may be null.
                  _tmpVersion = _stmt.getLong(21).toInt()
                  val _tmpLastModified: Long
                  _tmpLastModified = _stmt.getLong(22)
                  val _tmpUpdatedBy: String?
                  if (_stmt.isNull(23)) {
                        _tmpUpdatedBy = null
                  } else {
                        _tmpUpdatedBy = _stmt.getText(23)
                  }
                  val _tmpCreatedAt: Long
                  _tmpCreatedAt = _stmt.getLong(24)
                  val _tmpUpdatedAt: Long
                  _tmpUpdatedAt = _stmt.getLong(25)
                  // Twenty-six positional arguments in column order; CustomerEntity's parameters
                  // must match this order.
                  _item =
                        CustomerEntity(_tmpId,_tmpUuid,_tmpName,_tmpPhone,_tmpEmail,_tmpTaxNumber,_tmpAddress,_tmpNotes,_tmpBuyerRegisterName,_tmpBuyerTradeName,_tmpVatNumber,_tmpBuyerTIN,_tmpPhoneNo,_tmpProvince,_tmpCity,_tmpStreet,_tmpHouseNo,_tmpDistrict,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCreatedAt,_tmpUpdatedAt)
                  _result.add(_item)
            }
            _result
      } finally {
            _stmt.close()
      }
    }
    28 -> {
      instructions as SQLiteConnection
      // Lists exchange rates that are not soft-deleted. Rows with deletedAt set are excluded, so
      // every returned entity has a null deletedAt. This query does not filter on isActive or on
      // the effectiveFrom/effectiveTo window, so inactive or out-of-window rates are still
      // returned.
      val sql = "SELECT `exchange_rates`.`uuid` AS `uuid`, `exchange_rates`.`organisationId` AS `organisationId`, `exchange_rates`.`deviceUuid` AS `deviceUuid`, `exchange_rates`.`fromCurrency` AS `fromCurrency`, `exchange_rates`.`toCurrency` AS `toCurrency`, `exchange_rates`.`rate` AS `rate`, `exchange_rates`.`effectiveFrom` AS `effectiveFrom`, `exchange_rates`.`effectiveTo` AS `effectiveTo`, `exchange_rates`.`rateType` AS `rateType`, `exchange_rates`.`label` AS `label`, `exchange_rates`.`isActive` AS `isActive`, `exchange_rates`.`notes` AS `notes`, `exchange_rates`.`priority` AS `priority`, `exchange_rates`.`createdAt` AS `createdAt`, `exchange_rates`.`updatedAt` AS `updatedAt`, `exchange_rates`.`deletedAt` AS `deletedAt`, `exchange_rates`.`cursor` AS `cursor`, `exchange_rates`.`version` AS `version`, `exchange_rates`.`lastModified` AS `lastModified`, `exchange_rates`.`updatedBy` AS `updatedBy` FROM exchange_rates WHERE deletedAt IS NULL"
      val _stmt = instructions.prepare(sql)
      try {
            val _result = mutableListOf<ExchangeRateEntity>()
            while (_stmt.step())
            {
                  val _item: ExchangeRateEntity
                  val _tmpUuid: String
                  _tmpUuid = _stmt.getText(0)
                  val _tmpOrganisationId: String?
                  if (_stmt.isNull(1)) {
                        _tmpOrganisationId = null
                  } else {
                        _tmpOrganisationId = _stmt.getText(1)
                  }
                  val _tmpDeviceUuid: String?
                  if (_stmt.isNull(2)) {
                        _tmpDeviceUuid = null
                  } else {
                        _tmpDeviceUuid = _stmt.getText(2)
                  }
                  val _tmpFromCurrency: String
                  _tmpFromCurrency = _stmt.getText(3)
                  val _tmpToCurrency: String
                  _tmpToCurrency = _stmt.getText(4)
                  // rate is read as text, or null for SQL NULL, and handed to
                  // DecimalConverter.parse to produce the BigDecimal.
                  val _tmpRate: BigDecimal
                  val _tmp: String?
                  if (_stmt.isNull(5)) {
                        _tmp = null
                  } else {
                        _tmp = _stmt.getText(5)
                  }
                  // rate is required. When parse yields null, error() throws
                  // IllegalStateException, which aborts the whole list, not just this row; the
                  // finally block still closes the statement.
                  _tmpRate = DecimalConverter.parse(_tmp) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                  val _tmpEffectiveFrom: Long?
                  if (_stmt.isNull(6)) {
                        _tmpEffectiveFrom = null
                  } else {
                        _tmpEffectiveFrom = _stmt.getLong(6)
                  }
                  val _tmpEffectiveTo: Long?
                  if (_stmt.isNull(7)) {
                        _tmpEffectiveTo = null
                  } else {
                        _tmpEffectiveTo = _stmt.getLong(7)
                  }
                  val _tmpRateType: String
                  _tmpRateType = _stmt.getText(8)
                  val _tmpLabel: String?
                  if (_stmt.isNull(9)) {
                        _tmpLabel = null
                  } else {
                        _tmpLabel = _stmt.getText(9)
                  }
                  val _tmpIsActive: Boolean
                  // isActive maps 0 to false and any other integer to true.
                  _tmpIsActive = _stmt.getLong(10).toInt() != 0
                  val _tmpNotes: String?
                  if (_stmt.isNull(11)) {
                        _tmpNotes = null
                  } else {
                        _tmpNotes = _stmt.getText(11)
                  }
                  val _tmpPriority: Int
                  // priority is non-null and is narrowed from Long to Int.
                  _tmpPriority = _stmt.getLong(12).toInt()
                  val _tmpCreatedAt: Long?
                  if (_stmt.isNull(13)) {
                        _tmpCreatedAt = null
                  } else {
                        _tmpCreatedAt = _stmt.getLong(13)
                  }
                  val _tmpUpdatedAt: Long?
                  if (_stmt.isNull(14)) {
                        _tmpUpdatedAt = null
                  } else {
                        _tmpUpdatedAt = _stmt.getLong(14)
                  }
                  val _tmpDeletedAt: Long?
                  if (_stmt.isNull(15)) {
                        _tmpDeletedAt = null
                  } else {
                        // Always null in this result, because the WHERE clause keeps only rows
                        // where deletedAt IS NULL.
                        _tmpDeletedAt = _stmt.getLong(15)
                  }
                  val _tmpCursor: Long?
                  if (_stmt.isNull(16)) {
                        _tmpCursor = null
                  } else {
                        _tmpCursor = _stmt.getLong(16)
                  }
                  val _tmpVersion: Int
                  _tmpVersion = _stmt.getLong(17).toInt()
                  val _tmpLastModified: Long
                  _tmpLastModified = _stmt.getLong(18)
                  val _tmpUpdatedBy: String?
                  if (_stmt.isNull(19)) {
                        _tmpUpdatedBy = null
                  } else {
                        _tmpUpdatedBy = _stmt.getText(19)
                  }
                  _item =
                        ExchangeRateEntity(_tmpUuid,_tmpOrganisationId,_tmpDeviceUuid,_tmpFromCurrency,_tmpToCurrency,_tmpRate,_tmpEffectiveFrom,_tmpEffectiveTo,_tmpRateType,_tmpLabel,_tmpIsActive,_tmpNotes,_tmpPriority,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy)
                  _result.add(_item)
            }
            _result
      } finally {
            _stmt.close()
      }
    }
    // These four indexes are rejected explicitly, with the index in the message, for example
    // "ActionDispatcher kind 7". Because this branch comes before else, they do not fall through
    // to the fiscal-counter query.
    1, 7, 8, 17 -> throw IllegalArgumentException("ActionDispatcher kind $caseIndex")
    else -> {
      // Default path for every index not matched above: lists all fiscal_counters rows, with no
      // filter and no ordering.
      instructions as SQLiteConnection
      val sql = "SELECT `fiscal_counters`.`id` AS `id`, `fiscal_counters`.`fiscalDayNo` AS `fiscalDayNo`, `fiscal_counters`.`fiscalCounterType` AS `fiscalCounterType`, `fiscal_counters`.`fiscalCounterCurrency` AS `fiscalCounterCurrency`, `fiscal_counters`.`fiscalCounterTaxPercent` AS `fiscalCounterTaxPercent`, `fiscal_counters`.`fiscalCounterTaxID` AS `fiscalCounterTaxID`, `fiscal_counters`.`fiscalCounterMoneyType` AS `fiscalCounterMoneyType`, `fiscal_counters`.`fiscalCounterValue` AS `fiscalCounterValue` FROM fiscal_counters"
      val _stmt = instructions.prepare(sql)
      try {
            val _result = mutableListOf<FiscalCounterEntity>()
            while (_stmt.step())
            {
                  val _item: FiscalCounterEntity
                  val _tmpId: Long
                  _tmpId = _stmt.getLong(0)
                  val _tmpFiscalDayNo: Int
                  // fiscalDayNo is read as a Long and narrowed to Int.
                  _tmpFiscalDayNo = _stmt.getLong(1).toInt()
                  val _tmpFiscalCounterType: String
                  _tmpFiscalCounterType = _stmt.getText(2)
                  val _tmpFiscalCounterCurrency: String
                  _tmpFiscalCounterCurrency = _stmt.getText(3)
                  // Tax percent may be NULL. Whatever DecimalConverter.parse returns for it,
                  // including null, is stored as is, with no error.
                  val _tmpFiscalCounterTaxPercent: BigDecimal?
                  val _tmp_1: String?
                  if (_stmt.isNull(4)) {
                        _tmp_1 = null
                  } else {
                        _tmp_1 = _stmt.getText(4)
                  }
                  _tmpFiscalCounterTaxPercent = DecimalConverter.parse(_tmp_1)
                  val _tmpFiscalCounterTaxID: Int?
                  if (_stmt.isNull(5)) {
                        _tmpFiscalCounterTaxID = null
                  } else {
                        // Tax ID is nullable, so a NULL stays null instead of becoming 0.
                        _tmpFiscalCounterTaxID = (_stmt.getLong(5)).toInt()
                  }
                  val _tmpFiscalCounterMoneyType: String?
                  if (_stmt.isNull(6)) {
                        _tmpFiscalCounterMoneyType = null
                  } else {
                        _tmpFiscalCounterMoneyType = _stmt.getText(6)
                  }
                  val _tmpFiscalCounterValue: BigDecimal
                  val _tmp_2: String?
                  if (_stmt.isNull(7)) {
                        _tmp_2 = null
                  } else {
                        _tmp_2 = _stmt.getText(7)
                  }
                  // The counter value is required: a null from parse throws IllegalStateException
                  // and fails the whole query.
                  _tmpFiscalCounterValue = DecimalConverter.parse(_tmp_2) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                  // Eight positional arguments in SELECT order, matching FiscalCounterEntity's
                  // parameter order.
                  _item =
                        FiscalCounterEntity(_tmpId,_tmpFiscalDayNo,_tmpFiscalCounterType,_tmpFiscalCounterCurrency,_tmpFiscalCounterTaxPercent,_tmpFiscalCounterTaxID,_tmpFiscalCounterMoneyType,_tmpFiscalCounterValue)
                  _result.add(_item)
            }
            // An empty table gives an empty list.
            _result
      } finally {
            _stmt.close()
      }
    }
  }

  /**
   * caseIndex is a val assigned here rather than at its declaration. It is set once during
   * construction, before invoke can be called.
   */
  init {
    this.caseIndex = id
  }
}
