/*
 * Converts rows of the fiscal_counters and receipts SQLite tables into FiscalCounterEntity and
 * ReceiptEntity objects for a caller that passes an open connection to invoke. The integer
 * selector picks one of five fixed SQL statements, and the integer argument is bound to that
 * statement's single placeholder, so one instance always runs the same query with the same value.
 * Every branch follows the same order: prepare the statement, bind the argument, resolve column
 * positions by name, step through the rows converting each column, then close the statement in a
 * finally block. Selectors 0 and 3 return lists, selectors 1, 2 and 4 return one receipt or null,
 * and any other selector throws IllegalArgumentException.
 */
package app.orders.store

import app.printsync.CursorColumns.getColumnIndexOrThrow
import app.util.DecimalConverter
import androidx.sqlite.SQLiteConnection as SqlConnection
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import java.math.BigDecimal

/**
 * Runs one of the fiscal counter and receipt queries chosen by [selector], binding [argument] as the
 * query parameter.
 */
class LocalQueryRunner(val argument: Int, val selector: Int) : Function1<Any?, Any?> {

  /**
   * Dispatches on selector and returns the branch's value typed as Any?, so callers must cast it
   * back: a MutableList<FiscalCounterEntity> for 0, a ReceiptEntity? for 1, 2 and 4, and a
   * MutableList<ReceiptEntity> for 3. The instance holds only its two vals, and each call prepares
   * and closes its own statement, so repeated calls do not share statement state. An unknown
   * selector such as 7 reaches the else branch and throws IllegalArgumentException with the
   * message "LocalQueryRunner has no query 7" without touching the input.
   */
  public override operator fun invoke(input: Any?): Any? = when (selector) {
    // Selector 0 returns every fiscal counter row whose fiscalDayNo equals argument, as a list
    // that is empty when the day has no rows.
    0 -> {
      // The input must be a SQLiteConnection; any other object, or null, makes this cast throw
      // before any statement is prepared, so nothing needs closing on that path.
      val _connection = input as SqlConnection
      // The statement is prepared before the try block, so if prepare itself throws there is no
      // statement to close. There is no ORDER BY here, so the SQL leaves the row order of the
      // returned list unspecified and callers should not rely on it.
      val _stmt = _connection.prepare("SELECT * FROM fiscal_counters WHERE fiscalDayNo = ?")
      // The constructor value is copied to a local that names its role in this query; it is the
      // only value bound.
      val _argFiscalDayNo: Int = argument
      // Everything from binding to building the result sits inside try, so the finally below
      // closes the statement whether the branch returns normally or throws while binding, looking
      // up columns or converting a row.
      try {
        // SQLite numbers placeholders from 1, so the single question mark in the query is position
        // 1.
        var _argIndex = 1
        // The Int is widened to Long for binding, which keeps every value exactly, including
        // negatives: an argument of -5 binds as -5L and simply matches no day unless such a day
        // number is stored.
        _stmt.bindLong(_argIndex, _argFiscalDayNo.toLong())
        // Column positions are looked up once by name before any row is stepped, so each row read
        // uses a plain index and the mapping does not depend on the order in which SELECT *
        // returns the table's columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFiscalDayNo: Int = getColumnIndexOrThrow(_stmt, "fiscalDayNo")
        // Each lookup names a column the entity needs; a rename in the table must be mirrored in
        // these strings, or the helper's handling of a missing name applies before any row is
        // read.
        val _columnIndexOfFiscalCounterType: Int = getColumnIndexOrThrow(_stmt,
            "fiscalCounterType")
        val _columnIndexOfFiscalCounterCurrency: Int =
            getColumnIndexOrThrow(_stmt, "fiscalCounterCurrency")
        val _columnIndexOfFiscalCounterTaxPercent: Int =
            getColumnIndexOrThrow(_stmt, "fiscalCounterTaxPercent")
        val _columnIndexOfFiscalCounterTaxID: Int = getColumnIndexOrThrow(_stmt,
            "fiscalCounterTaxID")
        val _columnIndexOfFiscalCounterMoneyType: Int =
            getColumnIndexOrThrow(_stmt, "fiscalCounterMoneyType")
        val _columnIndexOfFiscalCounterValue: Int = getColumnIndexOrThrow(_stmt,
            "fiscalCounterValue")
        // The list starts empty and grows by one entity per stepped row, so a day with no counters
        // yields an empty list rather than null.
        val _result: MutableList<FiscalCounterEntity> = mutableListOf()
        // step() advances to the next row and returns true while one is available; it returns
        // false after the last row, which ends the loop.
        while (_stmt.step()) {
          val _item: FiscalCounterEntity
          val _tmpId: Long
          // The id is kept as a full 64-bit Long, so no range is lost for this column.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFiscalDayNo: Int
          // The stored integer is read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits; a stored 2147483648 would come back as -2147483648, so day numbers are
          // expected to stay within Int range.
          _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
          val _tmpFiscalCounterType: String
          // The counter type and currency are read as text without a null check, matching the
          // non-null String parameters the entity constructor takes for them.
          _tmpFiscalCounterType = _stmt.getText(_columnIndexOfFiscalCounterType)
          val _tmpFiscalCounterCurrency: String
          _tmpFiscalCounterCurrency = _stmt.getText(_columnIndexOfFiscalCounterCurrency)
          // The tax percent is optional: the column is read as text only when it is not SQL NULL,
          // and the text or null is handed to DecimalConverter.parse, whose possibly null
          // BigDecimal result is stored unchanged.
          val _tmpFiscalCounterTaxPercent: BigDecimal?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFiscalCounterTaxPercent)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFiscalCounterTaxPercent)
          }
          // Unlike the counter value below, a null result from parse is accepted here, because the
          // field is declared BigDecimal?.
          _tmpFiscalCounterTaxPercent = DecimalConverter.parse(_tmp)
          // The isNull check comes first because reading a NULL integer column as Long yields 0 in
          // SQLite, which would make a missing tax ID indistinguishable from a real ID of 0.
          val _tmpFiscalCounterTaxID: Int?
          if (_stmt.isNull(_columnIndexOfFiscalCounterTaxID)) {
            _tmpFiscalCounterTaxID = null
          } else {
            // A present tax ID is narrowed from Long to Int with toInt(), so values beyond Int
            // range wrap in the same way as the day number above.
            _tmpFiscalCounterTaxID = _stmt.getLong(_columnIndexOfFiscalCounterTaxID).toInt()
          }
          // The money type is optional text; a SQL NULL stays a Kotlin null instead of being read
          // as text.
          val _tmpFiscalCounterMoneyType: String?
          if (_stmt.isNull(_columnIndexOfFiscalCounterMoneyType)) {
            _tmpFiscalCounterMoneyType = null
          } else {
            _tmpFiscalCounterMoneyType = _stmt.getText(_columnIndexOfFiscalCounterMoneyType)
          }
          // The counter value is required: the constructor takes a non-null BigDecimal, so a
          // missing value must be rejected before the entity is built.
          val _tmpFiscalCounterValue: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfFiscalCounterValue)) {
            _tmp_1 = null
          } else {
            // The stored text is read only when the column is not NULL; otherwise null is passed
            // on to parse.
            _tmp_1 = _stmt.getText(_columnIndexOfFiscalCounterValue)
          }
          // Any null result from parse, whether the column was NULL or the text produced no value,
          // is rejected on the next lines.
          val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
          if (_tmp_2 == null) {
            // error() throws IllegalStateException; the finally still closes the statement, but
            // the exception escapes the branch, so one bad row discards the whole list and the
            // caller receives no partial result.
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpFiscalCounterValue = _tmp_2
          }
          // The eight values are passed by position, so their order must match the constructor's
          // parameter order exactly; swapping two adjacent String values such as type and currency
          // would still compile and silently store them in the wrong fields.
          _item = FiscalCounterEntity(_tmpId,_tmpFiscalDayNo,_tmpFiscalCounterType,_tmpFiscalCounterCurrency,_tmpFiscalCounterTaxPercent,_tmpFiscalCounterTaxID,_tmpFiscalCounterMoneyType,_tmpFiscalCounterValue)
          _result.add(_item)
        }
        // The list is the value of the try expression; the finally runs after this value is
        // computed and before invoke returns it.
        _result
      } finally {
        // Closing releases the prepared statement on every path out of the try, including the
        // error() throw above.
        _stmt.close()
      }
    }
    // Selector 1 returns the FISCALISED receipt with the highest receiptGlobalNo on the fiscal day
    // given by argument, or null when that day has none.
    1 -> {
      val _connection = input as SqlConnection
      // trimMargin() strips each line's leading whitespace up to and including the | margin and
      // drops a blank first line; the blank lines and trailing spaces that remain are
      // insignificant to SQLite. The status literal is part of the SQL text, so only the day
      // number is bound. ORDER BY receiptGlobalNo DESC with LIMIT 1 keeps just the
      // highest-numbered match: if the day has FISCALISED receipts 12, 15 and 14, only 15 is
      // returned.
      val _stmt = _connection.prepare("""
        |
        |    SELECT * FROM receipts 
        |    WHERE fiscalDayNo = ? 
        |    AND status = 'FISCALISED'
        |    ORDER BY receiptGlobalNo DESC 
        |    LIMIT 1
        |""".trimMargin())
      // The argument is the fiscal day number, the only placeholder in this statement.
      val _argFiscalDayNo: Int = argument
      try {
        var _argIndex = 1
        // Binds the day at position 1; the status filter needs no binding because it is a fixed
        // literal in the SQL.
        _stmt.bindLong(_argIndex, _argFiscalDayNo.toLong())
        // All receipt columns are resolved by name before stepping, even though at most one row is
        // read; these lookups run even when the query matches nothing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfIntegrationUniqueKey: Int = getColumnIndexOrThrow(_stmt,
            "integrationUniqueKey")
        val _columnIndexOfIntegrationSource: Int = getColumnIndexOrThrow(_stmt, "integrationSource")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfReceiptType: Int = getColumnIndexOrThrow(_stmt, "receiptType")
        val _columnIndexOfReceiptCurrency: Int = getColumnIndexOrThrow(_stmt, "receiptCurrency")
        val _columnIndexOfReceiptCounter: Int = getColumnIndexOrThrow(_stmt, "receiptCounter")
        // receiptGlobalNo is both the column this query sorts on and a field of the returned
        // entity.
        val _columnIndexOfReceiptGlobalNo: Int = getColumnIndexOrThrow(_stmt, "receiptGlobalNo")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoiceNo")
        val _columnIndexOfReceiptDate: Int = getColumnIndexOrThrow(_stmt, "receiptDate")
        val _columnIndexOfReceiptLinesTaxInclusive: Int =
            getColumnIndexOrThrow(_stmt, "receiptLinesTaxInclusive")
        val _columnIndexOfReceiptTotal: Int = getColumnIndexOrThrow(_stmt, "receiptTotal")
        val _columnIndexOfReceiptPrintForm: Int = getColumnIndexOrThrow(_stmt, "receiptPrintForm")
        val _columnIndexOfReceiptNotes: Int = getColumnIndexOrThrow(_stmt, "receiptNotes")
        val _columnIndexOfOriginalReceiptGlobalNo: Int =
            getColumnIndexOrThrow(_stmt, "originalReceiptGlobalNo")
        val _columnIndexOfBuyerDataJson: Int = getColumnIndexOrThrow(_stmt, "buyerDataJson")
        val _columnIndexOfCreditDebitNoteJson: Int =
            getColumnIndexOrThrow(_stmt, "creditDebitNoteJson")
        val _columnIndexOfReceiptLinesJson: Int = getColumnIndexOrThrow(_stmt, "receiptLinesJson")
        val _columnIndexOfReceiptTaxesJson: Int = getColumnIndexOrThrow(_stmt, "receiptTaxesJson")
        val _columnIndexOfReceiptPaymentsJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptPaymentsJson")
        val _columnIndexOfReceiptDeviceSignatureJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptDeviceSignatureJson")
        // fiscalDayNo is read back into the entity as well, so the returned receipt carries the
        // same day number that was bound.
        val _columnIndexOfFiscalDayNo: Int = getColumnIndexOrThrow(_stmt, "fiscalDayNo")
        val _columnIndexOfValidationErrorsJson: Int =
            getColumnIndexOrThrow(_stmt, "validationErrorsJson")
        // status is always FISCALISED for the row this query returns, because the WHERE clause
        // admits no other value.
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerReceiptId: Int = getColumnIndexOrThrow(_stmt, "serverReceiptId")
        val _columnIndexOfSubmissionDate: Int = getColumnIndexOrThrow(_stmt, "submissionDate")
        val _columnIndexOfServerDate: Int = getColumnIndexOrThrow(_stmt, "serverDate")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfOrganisationId: Int = getColumnIndexOrThrow(_stmt, "organisationId")
        val _columnIndexOfDeviceUUID: Int = getColumnIndexOrThrow(_stmt, "deviceUUID")
        val _columnIndexOfCursor: Int = getColumnIndexOrThrow(_stmt, "cursor")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updatedBy")
        val _columnIndexOfCustomerUuid: Int = getColumnIndexOrThrow(_stmt, "customerUuid")
        val _columnIndexOfBalanceAccountUuid: Int =
            getColumnIndexOrThrow(_stmt, "balanceAccountUuid")
        val _columnIndexOfCashierUuid: Int = getColumnIndexOrThrow(_stmt, "cashierUuid")
        val _columnIndexOfCashierName: Int = getColumnIndexOrThrow(_stmt, "cashierName")
        val _columnIndexOfProformaNumber: Int = getColumnIndexOrThrow(_stmt, "proformaNumber")
        val _columnIndexOfUnknownStatusPayload: Int =
            getColumnIndexOrThrow(_stmt, "unknownStatusPayload")
        val _columnIndexOfUnknownResolvedAt: Int = getColumnIndexOrThrow(_stmt, "unknownResolvedAt")
        val _columnIndexOfUnknownResolution: Int = getColumnIndexOrThrow(_stmt, "unknownResolution")
        val _columnIndexOfPrinezoValidationErrors: Int =
            getColumnIndexOrThrow(_stmt, "prinezoValidationErrors")
        val _columnIndexOfVatInclusionMethod: Int =
            getColumnIndexOrThrow(_stmt, "vatInclusionMethod")
        // The result is nullable: it is set either to the mapped receipt or to null, depending on
        // whether step() finds a row.
        val _result: ReceiptEntity?
        if (_stmt.step()) {
          // A single step() is enough because LIMIT 1 allows at most one row; when step() returns
          // false the else branch sets null.
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // The uuid is read as text without a null check, matching the non-null String the
          // constructor takes for it.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // The four integration and store fields that follow are optional text; each is checked
          // for SQL NULL first so a missing value becomes a Kotlin null.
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
          val _tmpReceiptType: String
          // Receipt type and currency are required text and are read directly.
          _tmpReceiptType = _stmt.getText(_columnIndexOfReceiptType)
          val _tmpReceiptCurrency: String
          _tmpReceiptCurrency = _stmt.getText(_columnIndexOfReceiptCurrency)
          val _tmpReceiptCounter: Int
          // The receipt counter and global number are stored as integers and narrowed to Int with
          // toInt(), keeping only the low 32 bits of the stored Long.
          _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
          val _tmpReceiptGlobalNo: Int
          _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
          val _tmpInvoiceNo: String
          _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpReceiptDate: Long
          // The receipt date is kept as a full Long, so the stored integer arrives unchanged.
          _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
          val _tmpReceiptLinesTaxInclusive: Boolean
          val _tmp: Int
          // The flag is stored as an integer and read as Long, then narrowed to Int; SQLite has no
          // boolean column type.
          _tmp = _stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive).toInt()
          // Any nonzero value means true: 1 gives true, 0 gives false, and a stored 2 would also
          // give true.
          _tmpReceiptLinesTaxInclusive = _tmp != 0
          val _tmpReceiptTotal: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
          }
          // The receipt total is required; a NULL column passes null to parse, and any null result
          // from parse is rejected below.
          val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
          if (_tmp_2 == null) {
            // error() throws IllegalStateException, so a receipt without a parsable total is never
            // returned; the statement is still closed by the finally.
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiptTotal = _tmp_2
          }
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
            // The original receipt number is optional; the isNull check keeps a missing reference
            // as null instead of the 0 a NULL integer would read as, and a present value is
            // narrowed to Int.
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
          // The four JSON columns for lines, taxes, payments and device signature are required
          // text and are read without null checks.
          _tmpReceiptLinesJson = _stmt.getText(_columnIndexOfReceiptLinesJson)
          val _tmpReceiptTaxesJson: String
          _tmpReceiptTaxesJson = _stmt.getText(_columnIndexOfReceiptTaxesJson)
          val _tmpReceiptPaymentsJson: String
          _tmpReceiptPaymentsJson = _stmt.getText(_columnIndexOfReceiptPaymentsJson)
          val _tmpReceiptDeviceSignatureJson: String
          _tmpReceiptDeviceSignatureJson = _stmt.getText(_columnIndexOfReceiptDeviceSignatureJson)
          val _tmpFiscalDayNo: Int
          // The day number is narrowed to Int with toInt() like the other integer columns held as
          // Int.
          _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
          val _tmpValidationErrorsJson: String
          _tmpValidationErrorsJson = _stmt.getText(_columnIndexOfValidationErrorsJson)
          val _tmpStatus: String
          // The status is required text; for this query it is always the FISCALISED literal from
          // the WHERE clause.
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerReceiptId: Long?
          if (_stmt.isNull(_columnIndexOfServerReceiptId)) {
            _tmpServerReceiptId = null
          } else {
            // The server receipt ID, submission date and server date are optional integers kept as
            // full Long values; each isNull check keeps a missing value null rather than 0.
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
            // The cursor is an optional Long and follows the same null-before-read order.
            _tmpCursor = _stmt.getLong(_columnIndexOfCursor)
          }
          val _tmpVersion: Int
          // The version is required and narrowed from Long to Int with toInt().
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpLastModified: Long
          // lastModified is a required Long; unlike the dates above it has no null check, matching
          // its non-null constructor parameter.
          _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
          val _tmpUpdatedBy: String?
          if (_stmt.isNull(_columnIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null
          } else {
            _tmpUpdatedBy = _stmt.getText(_columnIndexOfUpdatedBy)
          }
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
          // All 46 values are passed by position in the same order as the column lookups above, so
          // adding or reordering a column means changing the lookup, the read and this argument
          // list together; two adjacent String? arguments swapped here would compile and silently
          // store the wrong values.
          _result = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
        } else {
          // An empty day, or a day with no FISCALISED receipt, gives null rather than an
          // exception.
          _result = null
        }
        // The nullable receipt is the value of the try expression and is returned once the finally
        // has run.
        _result
      } finally {
        // Releases the statement on every exit, including the IllegalStateException thrown for a
        // missing total.
        _stmt.close()
      }
    }
    // Selector 2 looks up a receipt by its receiptGlobalNo, with argument as the number, and
    // returns null when no row has it.
    2 -> {
      val _connection = input as SqlConnection
      // There is no ORDER BY or LIMIT, and only the first row that step() yields is mapped, so the
      // SQL does not determine which receipt comes back if several share the number.
      val _stmt = _connection.prepare("SELECT * FROM receipts WHERE receiptGlobalNo = ?")
      val _argReceiptGlobalNo: Int = argument
      try {
        var _argIndex = 1
        // The receipt number is widened from Int to Long and bound at position 1, the only
        // placeholder.
        _stmt.bindLong(_argIndex, _argReceiptGlobalNo.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfIntegrationUniqueKey: Int = getColumnIndexOrThrow(_stmt,
            "integrationUniqueKey")
        val _columnIndexOfIntegrationSource: Int = getColumnIndexOrThrow(_stmt, "integrationSource")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfReceiptType: Int = getColumnIndexOrThrow(_stmt, "receiptType")
        val _columnIndexOfReceiptCurrency: Int = getColumnIndexOrThrow(_stmt, "receiptCurrency")
        val _columnIndexOfReceiptCounter: Int = getColumnIndexOrThrow(_stmt, "receiptCounter")
        val _columnIndexOfReceiptGlobalNo: Int = getColumnIndexOrThrow(_stmt, "receiptGlobalNo")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoiceNo")
        val _columnIndexOfReceiptDate: Int = getColumnIndexOrThrow(_stmt, "receiptDate")
        val _columnIndexOfReceiptLinesTaxInclusive: Int =
            getColumnIndexOrThrow(_stmt, "receiptLinesTaxInclusive")
        val _columnIndexOfReceiptTotal: Int = getColumnIndexOrThrow(_stmt, "receiptTotal")
        val _columnIndexOfReceiptPrintForm: Int = getColumnIndexOrThrow(_stmt, "receiptPrintForm")
        val _columnIndexOfReceiptNotes: Int = getColumnIndexOrThrow(_stmt, "receiptNotes")
        val _columnIndexOfOriginalReceiptGlobalNo: Int =
            getColumnIndexOrThrow(_stmt, "originalReceiptGlobalNo")
        val _columnIndexOfBuyerDataJson: Int = getColumnIndexOrThrow(_stmt, "buyerDataJson")
        val _columnIndexOfCreditDebitNoteJson: Int =
            getColumnIndexOrThrow(_stmt, "creditDebitNoteJson")
        val _columnIndexOfReceiptLinesJson: Int = getColumnIndexOrThrow(_stmt, "receiptLinesJson")
        val _columnIndexOfReceiptTaxesJson: Int = getColumnIndexOrThrow(_stmt, "receiptTaxesJson")
        val _columnIndexOfReceiptPaymentsJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptPaymentsJson")
        val _columnIndexOfReceiptDeviceSignatureJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptDeviceSignatureJson")
        val _columnIndexOfFiscalDayNo: Int = getColumnIndexOrThrow(_stmt, "fiscalDayNo")
        val _columnIndexOfValidationErrorsJson: Int =
            getColumnIndexOrThrow(_stmt, "validationErrorsJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerReceiptId: Int = getColumnIndexOrThrow(_stmt, "serverReceiptId")
        val _columnIndexOfSubmissionDate: Int = getColumnIndexOrThrow(_stmt, "submissionDate")
        val _columnIndexOfServerDate: Int = getColumnIndexOrThrow(_stmt, "serverDate")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfOrganisationId: Int = getColumnIndexOrThrow(_stmt, "organisationId")
        val _columnIndexOfDeviceUUID: Int = getColumnIndexOrThrow(_stmt, "deviceUUID")
        val _columnIndexOfCursor: Int = getColumnIndexOrThrow(_stmt, "cursor")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updatedBy")
        val _columnIndexOfCustomerUuid: Int = getColumnIndexOrThrow(_stmt, "customerUuid")
        val _columnIndexOfBalanceAccountUuid: Int =
            getColumnIndexOrThrow(_stmt, "balanceAccountUuid")
        val _columnIndexOfCashierUuid: Int = getColumnIndexOrThrow(_stmt, "cashierUuid")
        val _columnIndexOfCashierName: Int = getColumnIndexOrThrow(_stmt, "cashierName")
        val _columnIndexOfProformaNumber: Int = getColumnIndexOrThrow(_stmt, "proformaNumber")
        val _columnIndexOfUnknownStatusPayload: Int =
            getColumnIndexOrThrow(_stmt, "unknownStatusPayload")
        val _columnIndexOfUnknownResolvedAt: Int = getColumnIndexOrThrow(_stmt, "unknownResolvedAt")
        val _columnIndexOfUnknownResolution: Int = getColumnIndexOrThrow(_stmt, "unknownResolution")
        val _columnIndexOfPrinezoValidationErrors: Int =
            getColumnIndexOrThrow(_stmt, "prinezoValidationErrors")
        val _columnIndexOfVatInclusionMethod: Int =
            getColumnIndexOrThrow(_stmt, "vatInclusionMethod")
        // Null means no receipt matched the number; otherwise it holds the first matching row.
        val _result: ReceiptEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          // Each column is converted in the same way as in the day-based lookup: required values
          // are read directly, optional ones are checked for SQL NULL first.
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
          val _tmpReceiptType: String
          _tmpReceiptType = _stmt.getText(_columnIndexOfReceiptType)
          val _tmpReceiptCurrency: String
          _tmpReceiptCurrency = _stmt.getText(_columnIndexOfReceiptCurrency)
          val _tmpReceiptCounter: Int
          _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
          val _tmpReceiptGlobalNo: Int
          // The stored global number is narrowed to Int with toInt(); it equals argument for the
          // row returned, since the WHERE clause compares it with the bound value.
          _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
          val _tmpInvoiceNo: String
          _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpReceiptDate: Long
          _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
          val _tmpReceiptLinesTaxInclusive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive).toInt()
          // A nonzero stored flag becomes true and 0 becomes false.
          _tmpReceiptLinesTaxInclusive = _tmp != 0
          val _tmpReceiptTotal: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
          }
          val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
          if (_tmp_2 == null) {
            // A receipt whose total gives a null result from parse makes this lookup throw
            // IllegalStateException instead of returning null, so callers can see an exception
            // even when the receipt exists.
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiptTotal = _tmp_2
          }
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
            // A present original receipt number is narrowed to Int; a NULL one stays null instead
            // of reading as 0.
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
          _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
          val _tmpValidationErrorsJson: String
          _tmpValidationErrorsJson = _stmt.getText(_columnIndexOfValidationErrorsJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerReceiptId: Long?
          if (_stmt.isNull(_columnIndexOfServerReceiptId)) {
            _tmpServerReceiptId = null
          } else {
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
          // The arguments follow the same order as the lookups in this branch, so a change to the
          // receipt columns must be applied here as well.
          _result = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
        } else {
          // No row with that receiptGlobalNo gives null.
          _result = null
        }
        // The receipt or null becomes the branch's value after the finally below runs.
        _result
      } finally {
        // The statement is closed whether a receipt was found, not found, or rejected during
        // conversion.
        _stmt.close()
      }
    }
    // Selector 3 returns every CreditNote or DebitNote receipt whose originalReceiptGlobalNo
    // equals argument, as a list that is empty when none exist.
    3 -> {
      val _connection = input as SqlConnection
      // The IN list compares receiptType with the two literal strings, so rows of any other type
      // never appear; ORDER BY receiptGlobalNo ASC returns the notes lowest-numbered first, for
      // example 20, 23, 31. trimMargin() removes the indentation and the blank first and last
      // lines, leaving whitespace SQLite ignores.
      val _stmt = _connection.prepare("""
        |
        |        SELECT * FROM receipts 
        |        WHERE receiptType IN ('CreditNote', 'DebitNote')
        |        AND originalReceiptGlobalNo = ? 
        |        ORDER BY receiptGlobalNo ASC
        |    """.trimMargin())
      // The argument is the global number of the receipt that the notes refer to.
      val _argOriginalReceiptGlobalNo: Int = argument
      try {
        var _argIndex = 1
        // Binding at position 1 fills the originalReceiptGlobalNo placeholder; the type filter is
        // written into the SQL text and needs no binding.
        _stmt.bindLong(_argIndex, _argOriginalReceiptGlobalNo.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfIntegrationUniqueKey: Int = getColumnIndexOrThrow(_stmt,
            "integrationUniqueKey")
        val _columnIndexOfIntegrationSource: Int = getColumnIndexOrThrow(_stmt, "integrationSource")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfReceiptType: Int = getColumnIndexOrThrow(_stmt, "receiptType")
        val _columnIndexOfReceiptCurrency: Int = getColumnIndexOrThrow(_stmt, "receiptCurrency")
        val _columnIndexOfReceiptCounter: Int = getColumnIndexOrThrow(_stmt, "receiptCounter")
        val _columnIndexOfReceiptGlobalNo: Int = getColumnIndexOrThrow(_stmt, "receiptGlobalNo")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoiceNo")
        val _columnIndexOfReceiptDate: Int = getColumnIndexOrThrow(_stmt, "receiptDate")
        val _columnIndexOfReceiptLinesTaxInclusive: Int =
            getColumnIndexOrThrow(_stmt, "receiptLinesTaxInclusive")
        val _columnIndexOfReceiptTotal: Int = getColumnIndexOrThrow(_stmt, "receiptTotal")
        val _columnIndexOfReceiptPrintForm: Int = getColumnIndexOrThrow(_stmt, "receiptPrintForm")
        val _columnIndexOfReceiptNotes: Int = getColumnIndexOrThrow(_stmt, "receiptNotes")
        val _columnIndexOfOriginalReceiptGlobalNo: Int =
            getColumnIndexOrThrow(_stmt, "originalReceiptGlobalNo")
        val _columnIndexOfBuyerDataJson: Int = getColumnIndexOrThrow(_stmt, "buyerDataJson")
        val _columnIndexOfCreditDebitNoteJson: Int =
            getColumnIndexOrThrow(_stmt, "creditDebitNoteJson")
        val _columnIndexOfReceiptLinesJson: Int = getColumnIndexOrThrow(_stmt, "receiptLinesJson")
        val _columnIndexOfReceiptTaxesJson: Int = getColumnIndexOrThrow(_stmt, "receiptTaxesJson")
        val _columnIndexOfReceiptPaymentsJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptPaymentsJson")
        val _columnIndexOfReceiptDeviceSignatureJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptDeviceSignatureJson")
        val _columnIndexOfFiscalDayNo: Int = getColumnIndexOrThrow(_stmt, "fiscalDayNo")
        val _columnIndexOfValidationErrorsJson: Int =
            getColumnIndexOrThrow(_stmt, "validationErrorsJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerReceiptId: Int = getColumnIndexOrThrow(_stmt, "serverReceiptId")
        val _columnIndexOfSubmissionDate: Int = getColumnIndexOrThrow(_stmt, "submissionDate")
        val _columnIndexOfServerDate: Int = getColumnIndexOrThrow(_stmt, "serverDate")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfOrganisationId: Int = getColumnIndexOrThrow(_stmt, "organisationId")
        val _columnIndexOfDeviceUUID: Int = getColumnIndexOrThrow(_stmt, "deviceUUID")
        val _columnIndexOfCursor: Int = getColumnIndexOrThrow(_stmt, "cursor")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updatedBy")
        val _columnIndexOfCustomerUuid: Int = getColumnIndexOrThrow(_stmt, "customerUuid")
        val _columnIndexOfBalanceAccountUuid: Int =
            getColumnIndexOrThrow(_stmt, "balanceAccountUuid")
        val _columnIndexOfCashierUuid: Int = getColumnIndexOrThrow(_stmt, "cashierUuid")
        val _columnIndexOfCashierName: Int = getColumnIndexOrThrow(_stmt, "cashierName")
        val _columnIndexOfProformaNumber: Int = getColumnIndexOrThrow(_stmt, "proformaNumber")
        val _columnIndexOfUnknownStatusPayload: Int =
            getColumnIndexOrThrow(_stmt, "unknownStatusPayload")
        val _columnIndexOfUnknownResolvedAt: Int = getColumnIndexOrThrow(_stmt, "unknownResolvedAt")
        val _columnIndexOfUnknownResolution: Int = getColumnIndexOrThrow(_stmt, "unknownResolution")
        val _columnIndexOfPrinezoValidationErrors: Int =
            getColumnIndexOrThrow(_stmt, "prinezoValidationErrors")
        val _columnIndexOfVatInclusionMethod: Int =
            getColumnIndexOrThrow(_stmt, "vatInclusionMethod")
        // The list starts empty and collects one receipt per stepped row, so a receipt without
        // notes yields an empty list rather than null.
        val _result: MutableList<ReceiptEntity> = mutableListOf()
        // Unlike the single-row lookups, this loop steps until step() returns false, so every
        // matching note is mapped.
        while (_stmt.step()) {
          val _item: ReceiptEntity
          val _tmpId: Long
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
          val _tmpReceiptType: String
          // receiptType is read directly; for rows of this query it is one of the two values named
          // in the IN list.
          _tmpReceiptType = _stmt.getText(_columnIndexOfReceiptType)
          val _tmpReceiptCurrency: String
          _tmpReceiptCurrency = _stmt.getText(_columnIndexOfReceiptCurrency)
          val _tmpReceiptCounter: Int
          _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
          val _tmpReceiptGlobalNo: Int
          _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
          val _tmpInvoiceNo: String
          _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpReceiptDate: Long
          _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
          val _tmpReceiptLinesTaxInclusive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive).toInt()
          // The stored integer flag becomes true for any nonzero value and false for 0.
          _tmpReceiptLinesTaxInclusive = _tmp != 0
          val _tmpReceiptTotal: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
          }
          val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
          if (_tmp_2 == null) {
            // One note without a usable total throws IllegalStateException here and discards the
            // notes already collected, since the list is never returned on that path.
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiptTotal = _tmp_2
          }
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
            // For every row of this query the column equals the bound argument, so this value is
            // never null here even though the field is nullable.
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
          _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
          val _tmpValidationErrorsJson: String
          _tmpValidationErrorsJson = _stmt.getText(_columnIndexOfValidationErrorsJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerReceiptId: Long?
          if (_stmt.isNull(_columnIndexOfServerReceiptId)) {
            _tmpServerReceiptId = null
          } else {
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
          // The arguments are positional and follow the lookup order of this branch; they must
          // stay aligned with the constructor's parameter order.
          _item = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
          // Rows are appended in step() order, which preserves the ascending receiptGlobalNo order
          // from the SQL.
          _result.add(_item)
        }
        // The completed list is the branch's value once the finally has run.
        _result
      } finally {
        // Closing in finally also covers the case where a row fails conversion partway through the
        // loop.
        _stmt.close()
      }
    }
    // Selector 4 returns the FISCALISED receipt with the highest receiptGlobalNo on the fiscal day
    // given by argument, or null when there is none.
    4 -> {
      val _connection = input as SqlConnection
      // The WHERE conditions, the ORDER BY and the LIMIT 1 are the same as in selector 1 with the
      // conditions in the other order, so both selectors select the same row for the same day; the
      // query is written on a single line and needs no trimMargin().
      val _stmt = _connection.prepare("SELECT * FROM receipts WHERE status = 'FISCALISED' AND fiscalDayNo = ? ORDER BY receiptGlobalNo DESC LIMIT 1")
      val _argFiscalDayNo: Int = argument
      try {
        var _argIndex = 1
        // The day number is bound at position 1 after widening to Long; the status is a literal in
        // the SQL.
        _stmt.bindLong(_argIndex, _argFiscalDayNo.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfIntegrationUniqueKey: Int = getColumnIndexOrThrow(_stmt,
            "integrationUniqueKey")
        val _columnIndexOfIntegrationSource: Int = getColumnIndexOrThrow(_stmt, "integrationSource")
        val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "externalId")
        val _columnIndexOfStoreId: Int = getColumnIndexOrThrow(_stmt, "storeId")
        val _columnIndexOfReceiptType: Int = getColumnIndexOrThrow(_stmt, "receiptType")
        val _columnIndexOfReceiptCurrency: Int = getColumnIndexOrThrow(_stmt, "receiptCurrency")
        val _columnIndexOfReceiptCounter: Int = getColumnIndexOrThrow(_stmt, "receiptCounter")
        val _columnIndexOfReceiptGlobalNo: Int = getColumnIndexOrThrow(_stmt, "receiptGlobalNo")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoiceNo")
        val _columnIndexOfReceiptDate: Int = getColumnIndexOrThrow(_stmt, "receiptDate")
        val _columnIndexOfReceiptLinesTaxInclusive: Int =
            getColumnIndexOrThrow(_stmt, "receiptLinesTaxInclusive")
        val _columnIndexOfReceiptTotal: Int = getColumnIndexOrThrow(_stmt, "receiptTotal")
        val _columnIndexOfReceiptPrintForm: Int = getColumnIndexOrThrow(_stmt, "receiptPrintForm")
        val _columnIndexOfReceiptNotes: Int = getColumnIndexOrThrow(_stmt, "receiptNotes")
        val _columnIndexOfOriginalReceiptGlobalNo: Int =
            getColumnIndexOrThrow(_stmt, "originalReceiptGlobalNo")
        val _columnIndexOfBuyerDataJson: Int = getColumnIndexOrThrow(_stmt, "buyerDataJson")
        val _columnIndexOfCreditDebitNoteJson: Int =
            getColumnIndexOrThrow(_stmt, "creditDebitNoteJson")
        val _columnIndexOfReceiptLinesJson: Int = getColumnIndexOrThrow(_stmt, "receiptLinesJson")
        val _columnIndexOfReceiptTaxesJson: Int = getColumnIndexOrThrow(_stmt, "receiptTaxesJson")
        val _columnIndexOfReceiptPaymentsJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptPaymentsJson")
        val _columnIndexOfReceiptDeviceSignatureJson: Int =
            getColumnIndexOrThrow(_stmt, "receiptDeviceSignatureJson")
        val _columnIndexOfFiscalDayNo: Int = getColumnIndexOrThrow(_stmt, "fiscalDayNo")
        val _columnIndexOfValidationErrorsJson: Int =
            getColumnIndexOrThrow(_stmt, "validationErrorsJson")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfServerReceiptId: Int = getColumnIndexOrThrow(_stmt, "serverReceiptId")
        val _columnIndexOfSubmissionDate: Int = getColumnIndexOrThrow(_stmt, "submissionDate")
        val _columnIndexOfServerDate: Int = getColumnIndexOrThrow(_stmt, "serverDate")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfOrganisationId: Int = getColumnIndexOrThrow(_stmt, "organisationId")
        val _columnIndexOfDeviceUUID: Int = getColumnIndexOrThrow(_stmt, "deviceUUID")
        val _columnIndexOfCursor: Int = getColumnIndexOrThrow(_stmt, "cursor")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _columnIndexOfUpdatedBy: Int = getColumnIndexOrThrow(_stmt, "updatedBy")
        val _columnIndexOfCustomerUuid: Int = getColumnIndexOrThrow(_stmt, "customerUuid")
        val _columnIndexOfBalanceAccountUuid: Int =
            getColumnIndexOrThrow(_stmt, "balanceAccountUuid")
        val _columnIndexOfCashierUuid: Int = getColumnIndexOrThrow(_stmt, "cashierUuid")
        val _columnIndexOfCashierName: Int = getColumnIndexOrThrow(_stmt, "cashierName")
        val _columnIndexOfProformaNumber: Int = getColumnIndexOrThrow(_stmt, "proformaNumber")
        val _columnIndexOfUnknownStatusPayload: Int =
            getColumnIndexOrThrow(_stmt, "unknownStatusPayload")
        val _columnIndexOfUnknownResolvedAt: Int = getColumnIndexOrThrow(_stmt, "unknownResolvedAt")
        val _columnIndexOfUnknownResolution: Int = getColumnIndexOrThrow(_stmt, "unknownResolution")
        val _columnIndexOfPrinezoValidationErrors: Int =
            getColumnIndexOrThrow(_stmt, "prinezoValidationErrors")
        val _columnIndexOfVatInclusionMethod: Int =
            getColumnIndexOrThrow(_stmt, "vatInclusionMethod")
        // The result is null unless step() finds a row, and at most one row can exist because of
        // LIMIT 1.
        val _result: ReceiptEntity?
        if (_stmt.step()) {
          val _tmpId: Long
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
          val _tmpReceiptType: String
          _tmpReceiptType = _stmt.getText(_columnIndexOfReceiptType)
          val _tmpReceiptCurrency: String
          _tmpReceiptCurrency = _stmt.getText(_columnIndexOfReceiptCurrency)
          val _tmpReceiptCounter: Int
          _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
          val _tmpReceiptGlobalNo: Int
          _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
          val _tmpInvoiceNo: String
          _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpReceiptDate: Long
          _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
          val _tmpReceiptLinesTaxInclusive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive).toInt()
          // The integer flag becomes a Boolean by comparing with 0: 0 is false and any other value
          // is true.
          _tmpReceiptLinesTaxInclusive = _tmp != 0
          val _tmpReceiptTotal: BigDecimal
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
          }
          val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
          if (_tmp_2 == null) {
            // error() throws IllegalStateException when parse gives null for the total, so a
            // latest receipt with a missing total surfaces as an exception rather than null.
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiptTotal = _tmp_2
          }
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
            // The optional original receipt number is narrowed to Int only when present; NULL
            // stays null.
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
          _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
          val _tmpValidationErrorsJson: String
          _tmpValidationErrorsJson = _stmt.getText(_columnIndexOfValidationErrorsJson)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpServerReceiptId: Long?
          if (_stmt.isNull(_columnIndexOfServerReceiptId)) {
            _tmpServerReceiptId = null
          } else {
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
          // The positional arguments follow this branch's lookup order; keeping them aligned with
          // the constructor prevents same-typed fields from being filled with each other's values.
          _result = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
        } else {
          // A day with no FISCALISED receipt gives null.
          _result = null
        }
        // The nullable receipt is returned as Any? and must be cast back by the caller.
        _result
      } finally {
        // The statement is closed on every path, including a failed conversion of the single row.
        _stmt.close()
      }
    }
    else -> throw IllegalArgumentException("LocalQueryRunner has no query $selector")
  }
}
