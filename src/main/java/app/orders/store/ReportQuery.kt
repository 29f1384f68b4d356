/*
 * Runs one of three read queries on a SQLite connection, picked by kind, and returns the result as
 * Any. Kind 0 maps receipts in an inclusive date range to ReceiptEntity objects. Kind 1 rolls
 * print events in a half-open time range up into one ServerSummaryRow per server, and every other
 * kind counts print events. Each branch prepares its own statement, binds startTime to position 1
 * and endTime to position 2, and reads the rows. It then closes the statement in finally, so the
 * statement is released even when binding or mapping throws.
 */
package app.orders.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.bridge3.ServerSummaryRow
import app.util.DecimalConverter
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

/**
 * Holds no state beyond the three constructor values, so one instance runs the same query each
 * time it is invoked. The caller casts the Any result to List<ReceiptEntity> for kind 0, to
 * List<ServerSummaryRow> for kind 1 and to Int otherwise.
 */
internal class ReportQuery(
  private val kind: Int,
  private val startTime: Long,
  private val endTime: Long,
) : (SQLiteConnection) -> Any? {
  /**
   * Any kind other than 0 and 1, for example 2 or -1, falls through to the count query, so an
   * unrecognised kind yields an Int rather than an error.
   */
  override fun invoke(_connection: SQLiteConnection): Any = when (kind) {
    0 -> {
      // BETWEEN includes both ends: with startTime 1000 and endTime 2000, receipts dated 1000 and
      // 2000 are both returned. If startTime is greater than endTime, the list comes back empty.
      // Rows are ordered newest receiptDate first.
      val _sql: String =
          "SELECT * FROM receipts WHERE receiptDate BETWEEN ? AND ? ORDER BY receiptDate DESC"
      // prepare runs before the try block, so when the SQL cannot be prepared the exception leaves
      // directly and there is no statement to close.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Positions are 1-based. startTime fills the first ? as the lower bound and endTime fills
        // the second as the upper bound, so swapping the two bind calls changes which rows match.
        _stmt.bindLong(_argIndex, startTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endTime)
        // Indexes are resolved by name once, before stepping, so the column order produced by
        // SELECT * does not matter. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfIntegrationUniqueKey: Int = getColumnIndexOrThrow(_stmt, "integrationUniqueKey")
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
        val _columnIndexOfBalanceAccountUuid: Int = getColumnIndexOrThrow(_stmt, "balanceAccountUuid")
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
        // Stays empty, not null, when no receipt falls in the range.
        val _result: MutableList<ReceiptEntity> = mutableListOf()
        // Each step advances to the next row. Every field is read into a local first and then
        // passed to the constructor in a single call.
        while (_stmt.step()) {
          val _item: ReceiptEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // Nullable columns are tested with isNull first, so a SQL NULL becomes a Kotlin null.
          // Columns typed non-null, such as uuid, are read directly without that check.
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
          // toInt keeps only the low 32 bits of the stored Long, so a value above Int.MAX_VALUE
          // wraps; for example, 4294967297 becomes 1. The same conversion applies to
          // receiptGlobalNo, fiscalDayNo and version.
          _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
          val _tmpReceiptGlobalNo: Int
          _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
          val _tmpInvoiceNo: String
          _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpReceiptDate: Long
          _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
          val _tmpReceiptLinesTaxInclusive: Boolean
          val _tmp: Int
          // The flag is stored as an integer. Any nonzero value, such as 1 or 2, maps to true, and
          // only 0 maps to false.
          _tmp = _stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive).toInt()
          _tmpReceiptLinesTaxInclusive = _tmp != 0
          val _tmpReceiptTotal: BigDecimal
          // The total is read as text, with NULL kept as null, and handed to
          // DecimalConverter.parse to produce the BigDecimal.
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
          }
          val _tmpNonNull: BigDecimal? = DecimalConverter.parse(_tmp_1)
          // The entity needs a non-null total, so a null parse result aborts the whole query with
          // IllegalStateException. Rows already collected are discarded, and the finally block
          // still closes the statement.
          if (_tmpNonNull == null) {
            throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiptTotal = _tmpNonNull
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
            // Unlike receiptGlobalNo, this value stays null when the column is NULL. Otherwise it
            // goes through the same Long-to-Int truncation.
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
          // The lines, taxes, payments, device signature and validation errors JSON columns are
          // read as text with no isNull check, unlike the buyer data and credit/debit note JSON
          // above.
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
          // Server-side identifiers and dates stay null until the column holds a value. Each one
          // is read as a full Long, without truncation.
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
          // Arguments are positional, so their order must match the ReceiptEntity constructor
          // exactly. Adding or moving a column means editing the index lookups, the reads and this
          // call together.
          _item = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
          _result.add(_item)
        }
        // The list is the value of the try block and therefore of this when branch. finally runs
        // after the list is produced but does not replace it.
        _result
      } finally {
        // Runs whether the loop finishes or a column lookup, parse or constructor call throws,
        // releasing the prepared statement.
        _stmt.close()
      }
    }
    1 -> {
      // Rows with isReprint 0 fall into one bucket according to printType, while rows with
      // isReprint 1 count only as reprints. An isReprint value other than 0 or 1 lands in no
      // bucket but still counts toward distinctOrders, and COUNT(DISTINCT orderId) ignores NULL
      // orderIds. COALESCE turns a NULL serverName into '(unknown)', so NULL names and a literal
      // '(unknown)' share one group. DRAWER events are excluded entirely.
      val _sql_1: String = """
        |
        |        SELECT
        |          COALESCE(serverName, '(unknown)') as server,
        |          SUM(CASE WHEN isReprint = 0 AND printType = 'TICKET' THEN 1 ELSE 0 END) as orderCount,
        |          SUM(CASE WHEN isReprint = 0 AND printType = 'BILL' THEN 1 ELSE 0 END) as billCount,
        |          SUM(CASE WHEN isReprint = 0 AND printType = 'RECEIPT' THEN 1 ELSE 0 END) as receiptCount,
        |          SUM(CASE WHEN isReprint = 0 AND (printType IS NULL OR printType = 'UNKNOWN') THEN 1 ELSE 0 END) as unknownCount,
        |          SUM(CASE WHEN isReprint = 1 THEN 1 ELSE 0 END) as reprintCount,
        |          COUNT(DISTINCT orderId) as distinctOrders
        |        FROM print_events
        |        WHERE receivedAt >= ? AND receivedAt < ?
        |          AND printType != 'DRAWER'
        |        GROUP BY server
        |        ORDER BY orderCount DESC, receiptCount DESC
        |        
        """.trimMargin()
      val _stmt_1: SQLiteStatement = _connection.prepare(_sql_1)
      try {
        var _argIndex_1: Int = 1
        // This range is half-open: with startTime 1000 and endTime 2000, an event at 1000 is
        // counted and one at 2000 is not, unlike the inclusive BETWEEN of kind 0.
        _stmt_1.bindLong(_argIndex_1, startTime)
        _argIndex_1 = 2
        _stmt_1.bindLong(_argIndex_1, endTime)
        // Empty when no event falls in the range. Groups that tie on both orderCount and
        // receiptCount come back in no defined order.
        val _result_1: MutableList<ServerSummaryRow> = mutableListOf()
        while (_stmt_1.step()) {
          val _item_1: ServerSummaryRow
          val _tmpServer: String
          // Columns are read by position, matching the SELECT order: server, orderCount,
          // billCount, receiptCount, unknownCount, reprintCount, distinctOrders. Reordering the
          // SELECT silently shifts these values. COALESCE keeps column 0 non-null.
          _tmpServer = _stmt_1.getText(0)
          val _tmpOrderCount: Int
          // Every group holds at least one row, so each SUM yields a number rather than NULL.
          // toInt truncates a count above Int.MAX_VALUE the same way as in kind 0.
          _tmpOrderCount = _stmt_1.getLong(1).toInt()
          val _tmpBillCount: Int
          _tmpBillCount = _stmt_1.getLong(2).toInt()
          val _tmpReceiptCount: Int
          _tmpReceiptCount = _stmt_1.getLong(3).toInt()
          val _tmpUnknownCount: Int
          _tmpUnknownCount = _stmt_1.getLong(4).toInt()
          val _tmpReprintCount: Int
          _tmpReprintCount = _stmt_1.getLong(5).toInt()
          val _tmpDistinctOrders: Int
          _tmpDistinctOrders = _stmt_1.getLong(6).toInt()
          // Named arguments tie each count to its property, so this call does not depend on the
          // constructor's parameter order.
          _item_1 =
              ServerSummaryRow(server=_tmpServer,orderCount=_tmpOrderCount,billCount=_tmpBillCount,receiptCount=_tmpReceiptCount,unknownCount=_tmpUnknownCount,reprintCount=_tmpReprintCount,distinctOrders=_tmpDistinctOrders)
          _result_1.add(_item_1)
        }
        _result_1
      } finally {
        _stmt_1.close()
      }
    }
    else -> {
      // Counts matching print_events rows, including DRAWER events, since this query has no
      // printType filter.
      val _sql_2: String = "SELECT COUNT(*) FROM print_events WHERE headBandHash = ? AND receivedAt >= ?"
      val _stmt_2: SQLiteStatement = _connection.prepare(_sql_2)
      try {
        var _argIndex_2: Int = 1
        // Binding follows the same 1-then-2 order as the other branches. startTime is therefore
        // compared with headBandHash, and endTime becomes the lower bound on receivedAt, with no
        // upper bound.
        _stmt_2.bindLong(_argIndex_2, startTime)
        _argIndex_2 = 2
        _stmt_2.bindLong(_argIndex_2, endTime)
        val _result_2: Int
        // COUNT(*) without GROUP BY yields one row holding 0 even when nothing matches. The
        // fallback to 0 applies only if step returns false.
        if (_stmt_2.step()) {
          _result_2 = _stmt_2.getLong(0).toInt()
        } else {
          _result_2 = 0
        }
        _result_2
      } finally {
        // Closed in finally like the other two statements, whichever way the count branch exits.
        _stmt_2.close()
      }
    }
  }
}
