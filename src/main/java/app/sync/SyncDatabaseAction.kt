/*
 * Puts seven database and filter actions behind one Function1, so a single object built from a
 * long and an index can be passed wherever a one-argument lambda is expected. invoke casts its
 * argument to an SQLite connection for every index except 2, where the argument is a PriceEntry.
 * Each statement-based branch prepares its SQL, binds argumentValue to the only placeholder,
 * steps, and closes the statement in a finally block. The result depends on the index: Unit for
 * the update and the single-row deletes, a ReceiptEntity or null for the receipt lookup, a row
 * count for the print-event purge, and a list of PrintEvent for the print-event query. Any other
 * index throws IllegalArgumentException.
 */
package app.sync

import app.bridge3.PrintEvent
import app.db.entity.PriceEntry
import app.printsync.ChangeCounter
import app.printsync.CursorColumns
import app.util.DecimalConverter
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.domain.model.isEffectiveAt
import androidx.sqlite.SQLiteConnection as SqlConnection

// Runs one of the sync, receipt, purchase and print-event statements, picked by operationIndex, with
// argumentValue as its long argument; index 2 is the price entry filter of Item.priceFor.
class SyncDatabaseAction(
    val argumentValue: Long,
    val operationIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * The return type is Any? because the branches produce unrelated types, so callers must cast
     * the result to match the index they built the object with. An argument of the wrong type for
     * the chosen index fails with ClassCastException at the cast, before any SQL is prepared.
     */
    override fun invoke(argument: Any?): Any? = when (operationIndex) {
        0 -> {
            // Index 0 marks one sync_conflicts row as notified, matched by id. If no row has that
            // id, the UPDATE changes nothing and raises no error.
            val _connection = argument as SqlConnection
            val _sql = "UPDATE sync_conflicts SET notified = 1 WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
              // Statement parameters are 1-based, so the first and only ? is bound at index 1.
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              // One step runs the UPDATE to completion. Its boolean result is ignored because an
              // UPDATE returns no rows.
              _stmt.step()
            } finally {
              // Closing in finally releases the prepared statement even when binding or stepping
              // throws, so the connection is not left holding it.
              _stmt.close()
            }
            // Unit is returned so this branch still yields a value for the Any? result.
            Unit
        }
        1 -> {
            // Index 1 removes one sync_outbox row by id. A missing id deletes nothing and is not
            // reported.
            val _connection = argument as SqlConnection
            val _sql = "DELETE FROM sync_outbox WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              // As with the UPDATE, a single step completes the DELETE.
              _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
        }
        2 -> {
            // Index 2 uses no connection. argumentValue and the PriceEntry are passed to
            // isEffectiveAt, and its result is returned unchanged, so this object can serve
            // directly as the predicate of a filter over price entries.
            isEffectiveAt(argumentValue, argument as PriceEntry)
        }
        3 -> {
            val _connection = argument as SqlConnection
            // Index 3 deletes one purchase_receipts row by id, following the same prepare, bind,
            // step and close sequence as indexes 0 and 1.
            val _sql = "DELETE FROM purchase_receipts WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
        }
        4 -> {
            val _connection = argument as SqlConnection
            // Index 4 loads the receipts row with the given id. SELECT * is read by column name
            // rather than by position, so the order of columns in the table does not affect the
            // mapping.
            val _sql = "SELECT * FROM receipts WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              // Every column index is resolved by name once, before the row is stepped, and the
              // values are reused for the reads below.
              val _columnIndexOfId = CursorColumns.indexOf(_stmt, "id")
              val _columnIndexOfUuid = CursorColumns.indexOf(_stmt, "uuid")
              val _columnIndexOfIntegrationUniqueKey =
                  CursorColumns.indexOf(_stmt, "integrationUniqueKey")
              val _columnIndexOfIntegrationSource =
                  CursorColumns.indexOf(_stmt, "integrationSource")
              val _columnIndexOfExternalId = CursorColumns.indexOf(_stmt, "externalId")
              val _columnIndexOfStoreId = CursorColumns.indexOf(_stmt, "storeId")
              val _columnIndexOfReceiptType = CursorColumns.indexOf(_stmt, "receiptType")
              val _columnIndexOfReceiptCurrency =
                  CursorColumns.indexOf(_stmt, "receiptCurrency")
              val _columnIndexOfReceiptCounter = CursorColumns.indexOf(_stmt, "receiptCounter")
              val _columnIndexOfReceiptGlobalNo =
                  CursorColumns.indexOf(_stmt, "receiptGlobalNo")
              val _columnIndexOfInvoiceNo = CursorColumns.indexOf(_stmt, "invoiceNo")
              val _columnIndexOfReceiptDate = CursorColumns.indexOf(_stmt, "receiptDate")
              val _columnIndexOfReceiptLinesTaxInclusive =
                  CursorColumns.indexOf(_stmt, "receiptLinesTaxInclusive")
              val _columnIndexOfReceiptTotal = CursorColumns.indexOf(_stmt, "receiptTotal")
              val _columnIndexOfReceiptPrintForm =
                  CursorColumns.indexOf(_stmt, "receiptPrintForm")
              val _columnIndexOfReceiptNotes = CursorColumns.indexOf(_stmt, "receiptNotes")
              val _columnIndexOfOriginalReceiptGlobalNo =
                  CursorColumns.indexOf(_stmt, "originalReceiptGlobalNo")
              val _columnIndexOfBuyerDataJson = CursorColumns.indexOf(_stmt, "buyerDataJson")
              val _columnIndexOfCreditDebitNoteJson =
                  CursorColumns.indexOf(_stmt, "creditDebitNoteJson")
              val _columnIndexOfReceiptLinesJson =
                  CursorColumns.indexOf(_stmt, "receiptLinesJson")
              val _columnIndexOfReceiptTaxesJson =
                  CursorColumns.indexOf(_stmt, "receiptTaxesJson")
              val _columnIndexOfReceiptPaymentsJson =
                  CursorColumns.indexOf(_stmt, "receiptPaymentsJson")
              val _columnIndexOfReceiptDeviceSignatureJson =
                  CursorColumns.indexOf(_stmt, "receiptDeviceSignatureJson")
              val _columnIndexOfFiscalDayNo = CursorColumns.indexOf(_stmt, "fiscalDayNo")
              val _columnIndexOfValidationErrorsJson =
                  CursorColumns.indexOf(_stmt, "validationErrorsJson")
              val _columnIndexOfStatus = CursorColumns.indexOf(_stmt, "status")
              val _columnIndexOfServerReceiptId =
                  CursorColumns.indexOf(_stmt, "serverReceiptId")
              val _columnIndexOfSubmissionDate = CursorColumns.indexOf(_stmt, "submissionDate")
              val _columnIndexOfServerDate = CursorColumns.indexOf(_stmt, "serverDate")
              val _columnIndexOfErrorMessage = CursorColumns.indexOf(_stmt, "errorMessage")
              val _columnIndexOfOrganisationId = CursorColumns.indexOf(_stmt, "organisationId")
              val _columnIndexOfDeviceUUID = CursorColumns.indexOf(_stmt, "deviceUUID")
              val _columnIndexOfCursor = CursorColumns.indexOf(_stmt, "cursor")
              val _columnIndexOfVersion = CursorColumns.indexOf(_stmt, "version")
              val _columnIndexOfLastModified = CursorColumns.indexOf(_stmt, "lastModified")
              val _columnIndexOfUpdatedBy = CursorColumns.indexOf(_stmt, "updatedBy")
              val _columnIndexOfCustomerUuid = CursorColumns.indexOf(_stmt, "customerUuid")
              val _columnIndexOfBalanceAccountUuid =
                  CursorColumns.indexOf(_stmt, "balanceAccountUuid")
              val _columnIndexOfCashierUuid = CursorColumns.indexOf(_stmt, "cashierUuid")
              val _columnIndexOfCashierName = CursorColumns.indexOf(_stmt, "cashierName")
              val _columnIndexOfProformaNumber = CursorColumns.indexOf(_stmt, "proformaNumber")
              val _columnIndexOfUnknownStatusPayload =
                  CursorColumns.indexOf(_stmt, "unknownStatusPayload")
              val _columnIndexOfUnknownResolvedAt =
                  CursorColumns.indexOf(_stmt, "unknownResolvedAt")
              val _columnIndexOfUnknownResolution =
                  CursorColumns.indexOf(_stmt, "unknownResolution")
              val _columnIndexOfPrinezoValidationErrors =
                  CursorColumns.indexOf(_stmt, "prinezoValidationErrors")
              val _columnIndexOfVatInclusionMethod =
                  CursorColumns.indexOf(_stmt, "vatInclusionMethod")
              // Stays null when no row has the id, and the branch then returns null rather than
              // throwing.
              val _result: ReceiptEntity?
              if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUuid: String
                // uuid is read without an isNull check because the entity takes it as a non-null
                // String. The same holds for every column read this way below.
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpIntegrationUniqueKey: String?
                if (_stmt.isNull(_columnIndexOfIntegrationUniqueKey)) {
                  _tmpIntegrationUniqueKey = null
                } else {
                  _tmpIntegrationUniqueKey =
                      _stmt.getText(_columnIndexOfIntegrationUniqueKey)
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
                // Integer columns come back as 64-bit values and are narrowed with toInt, which
                // keeps only the low 32 bits. A stored 2147483648 would read as -2147483648.
                _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
                val _tmpReceiptGlobalNo: Int
                _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
                val _tmpInvoiceNo: String
                _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
                val _tmpReceiptDate: Long
                _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
                val _tmpReceiptLinesTaxInclusive: Boolean
                // Booleans are stored as integers and read as value != 0 after narrowing, so 1 and
                // 2 read as true. Because toInt runs first, 4294967296 narrows to 0 and reads as
                // false.
                _tmpReceiptLinesTaxInclusive =
                    (_stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive)).toInt() != 0
                val _tmpReceiptTotal: BigDecimal
                // receiptTotal is held as text and converted to BigDecimal by
                // DecimalConverter.parse. A NULL column passes null into the converter.
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
                }
                val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
                // When parse returns null, error() throws IllegalStateException and no entity is
                // built, because ReceiptEntity needs a non-null total. The exception still passes
                // through the finally block, so the statement is closed.
                if (_tmp_2 == null) {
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
                  // Nullable Int columns go through the same toInt narrowing as the non-null ones,
                  // but only after the isNull check.
                  _tmpOriginalReceiptGlobalNo =
                      _stmt.getLong(_columnIndexOfOriginalReceiptGlobalNo).toInt()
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
                // The four JSON columns for lines, taxes, payments and device signature are
                // non-null text, unlike the optional buyer data and credit/debit note JSON above.
                _tmpReceiptLinesJson = _stmt.getText(_columnIndexOfReceiptLinesJson)
                val _tmpReceiptTaxesJson: String
                _tmpReceiptTaxesJson = _stmt.getText(_columnIndexOfReceiptTaxesJson)
                val _tmpReceiptPaymentsJson: String
                _tmpReceiptPaymentsJson = _stmt.getText(_columnIndexOfReceiptPaymentsJson)
                val _tmpReceiptDeviceSignatureJson: String
                _tmpReceiptDeviceSignatureJson =
                    _stmt.getText(_columnIndexOfReceiptDeviceSignatureJson)
                val _tmpFiscalDayNo: Int
                // fiscalDayNo is narrowed to Int in the same way as the receipt counters.
                _tmpFiscalDayNo = _stmt.getLong(_columnIndexOfFiscalDayNo).toInt()
                val _tmpValidationErrorsJson: String
                _tmpValidationErrorsJson = _stmt.getText(_columnIndexOfValidationErrorsJson)
                val _tmpStatus: String
                _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                val _tmpServerReceiptId: Long?
                if (_stmt.isNull(_columnIndexOfServerReceiptId)) {
                  _tmpServerReceiptId = null
                } else {
                  // serverReceiptId, submissionDate and serverDate keep the full 64-bit value, so
                  // they are not narrowed.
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
                  // cursor is nullable and kept as Long.
                  _tmpCursor = _stmt.getLong(_columnIndexOfCursor)
                }
                val _tmpVersion: Int
                // version is narrowed to Int, while lastModified on the next read keeps the full
                // Long.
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
                  // unknownResolvedAt is the only nullable Long among the unknown-status columns;
                  // the other two are text.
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
                  _tmpPrinezoValidationErrors =
                      _stmt.getText(_columnIndexOfPrinezoValidationErrors)
                }
                val _tmpVatInclusionMethod: String?
                if (_stmt.isNull(_columnIndexOfVatInclusionMethod)) {
                  _tmpVatInclusionMethod = null
                } else {
                  _tmpVatInclusionMethod = _stmt.getText(_columnIndexOfVatInclusionMethod)
                }
                // The arguments are positional, so their order must match the ReceiptEntity
                // constructor exactly. Adding or moving a column means changing the name lookups
                // above, the reads, and this call together.
                _result = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
              } else {
                _result = null
              }
              // The value of the try block is the result of the branch. finally still closes the
              // statement before that value is returned.
              _result
            } finally {
              _stmt.close()
            }
        }
        5 -> {
            val _connection = argument as SqlConnection
            // Index 5 purges print_events rows received strictly before argumentValue, so a row
            // whose receivedAt equals argumentValue is kept. It returns a row count instead of
            // Unit.
            val _sql = "DELETE FROM print_events WHERE receivedAt < ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              _stmt.step()
              // The count is read from the same connection right after the DELETE has stepped and
              // before the statement is closed, and it is returned as the result of this branch.
              val _result = ChangeCounter.totalChangedRows(_connection)
              _result
            } finally {
              _stmt.close()
            }
        }
        6 -> {
            val _connection = argument as SqlConnection
            // Index 6 selects rows with the same strict < test on receivedAt as index 5. Run with
            // the same argumentValue and no write in between, it lists exactly the rows that index
            // 5 would delete.
            val _sql = "SELECT * FROM print_events WHERE receivedAt < ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              // As in the receipt lookup, column indices are resolved by name once and then reused
              // for every row in the loop.
              val _columnIndexOfId = CursorColumns.indexOf(_stmt, "id")
              val _columnIndexOfReceivedAt = CursorColumns.indexOf(_stmt, "receivedAt")
              val _columnIndexOfStationLabel = CursorColumns.indexOf(_stmt, "stationLabel")
              val _columnIndexOfPrinterMac = CursorColumns.indexOf(_stmt, "printerMac")
              val _columnIndexOfSourceIp = CursorColumns.indexOf(_stmt, "sourceIp")
              val _columnIndexOfPayloadSize = CursorColumns.indexOf(_stmt, "payloadSize")
              val _columnIndexOfPayloadFile = CursorColumns.indexOf(_stmt, "payloadFile")
              val _columnIndexOfWidthPx = CursorColumns.indexOf(_stmt, "widthPx")
              val _columnIndexOfHeightPx = CursorColumns.indexOf(_stmt, "heightPx")
              val _columnIndexOfHeadBandHash = CursorColumns.indexOf(_stmt, "headBandHash")
              val _columnIndexOfIsReprint = CursorColumns.indexOf(_stmt, "isReprint")
              val _columnIndexOfExtractedText = CursorColumns.indexOf(_stmt, "extractedText")
              val _columnIndexOfOrderId = CursorColumns.indexOf(_stmt, "orderId")
              val _columnIndexOfTicketTimeText =
                  CursorColumns.indexOf(_stmt, "ticketTimeText")
              val _columnIndexOfServerName = CursorColumns.indexOf(_stmt, "serverName")
              val _columnIndexOfPosName = CursorColumns.indexOf(_stmt, "posName")
              val _columnIndexOfOrderType = CursorColumns.indexOf(_stmt, "orderType")
              val _columnIndexOfItemSummary = CursorColumns.indexOf(_stmt, "itemSummary")
              val _columnIndexOfPrintType = CursorColumns.indexOf(_stmt, "printType")
              val _columnIndexOfTotalText = CursorColumns.indexOf(_stmt, "totalText")
              val _columnIndexOfPaymentMethod = CursorColumns.indexOf(_stmt, "paymentMethod")
              val _columnIndexOfReceiptNumber =
                  CursorColumns.indexOf(_stmt, "receiptNumber")
              val _columnIndexOfTicketName = CursorColumns.indexOf(_stmt, "ticketName")
              val _columnIndexOfSynced = CursorColumns.indexOf(_stmt, "synced")
              // Starts empty, so a query that matches no rows returns an empty list, never null.
              val _result: MutableList<PrintEvent> = mutableListOf()
              // Steps until no rows remain and builds one PrintEvent per row, in the order the
              // query returns them.
              while (_stmt.step()) {
                val _item: PrintEvent
                val _tmpId: String
                // id is read as text here, unlike the numeric id of the receipts table.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpReceivedAt: Long
                _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
                val _tmpStationLabel: String
                _tmpStationLabel = _stmt.getText(_columnIndexOfStationLabel)
                val _tmpPrinterMac: String?
                if (_stmt.isNull(_columnIndexOfPrinterMac)) {
                  _tmpPrinterMac = null
                } else {
                  _tmpPrinterMac = _stmt.getText(_columnIndexOfPrinterMac)
                }
                val _tmpSourceIp: String?
                if (_stmt.isNull(_columnIndexOfSourceIp)) {
                  _tmpSourceIp = null
                } else {
                  _tmpSourceIp = _stmt.getText(_columnIndexOfSourceIp)
                }
                val _tmpPayloadSize: Int
                // payloadSize is narrowed with toInt, so only its low 32 bits survive.
                _tmpPayloadSize = _stmt.getLong(_columnIndexOfPayloadSize).toInt()
                val _tmpPayloadFile: String
                _tmpPayloadFile = _stmt.getText(_columnIndexOfPayloadFile)
                val _tmpWidthPx: Int?
                if (_stmt.isNull(_columnIndexOfWidthPx)) {
                  _tmpWidthPx = null
                } else {
                  _tmpWidthPx = _stmt.getLong(_columnIndexOfWidthPx).toInt()
                }
                val _tmpHeightPx: Int?
                if (_stmt.isNull(_columnIndexOfHeightPx)) {
                  _tmpHeightPx = null
                } else {
                  _tmpHeightPx = _stmt.getLong(_columnIndexOfHeightPx).toInt()
                }
                // headBandHash keeps its full 64-bit value, and SQL NULL maps to null.
                val _tmpHeadBandHash: Long?
                if (_stmt.isNull(_columnIndexOfHeadBandHash)) {
                  _tmpHeadBandHash = null
                } else {
                  _tmpHeadBandHash = _stmt.getLong(_columnIndexOfHeadBandHash)
                }
                val _tmpIsReprint: Boolean
                // isReprint uses the same rule as the other booleans: narrow first, then nonzero
                // means true.
                _tmpIsReprint = (_stmt.getLong(_columnIndexOfIsReprint)).toInt() != 0
                val _tmpExtractedText: String?
                if (_stmt.isNull(_columnIndexOfExtractedText)) {
                  _tmpExtractedText = null
                } else {
                  _tmpExtractedText = _stmt.getText(_columnIndexOfExtractedText)
                }
                val _tmpOrderId: String?
                if (_stmt.isNull(_columnIndexOfOrderId)) {
                  _tmpOrderId = null
                } else {
                  _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                }
                val _tmpTicketTimeText: String?
                if (_stmt.isNull(_columnIndexOfTicketTimeText)) {
                  _tmpTicketTimeText = null
                } else {
                  _tmpTicketTimeText = _stmt.getText(_columnIndexOfTicketTimeText)
                }
                val _tmpServerName: String?
                if (_stmt.isNull(_columnIndexOfServerName)) {
                  _tmpServerName = null
                } else {
                  _tmpServerName = _stmt.getText(_columnIndexOfServerName)
                }
                val _tmpPosName: String?
                if (_stmt.isNull(_columnIndexOfPosName)) {
                  _tmpPosName = null
                } else {
                  _tmpPosName = _stmt.getText(_columnIndexOfPosName)
                }
                val _tmpOrderType: String?
                if (_stmt.isNull(_columnIndexOfOrderType)) {
                  _tmpOrderType = null
                } else {
                  _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
                }
                val _tmpItemSummary: String?
                if (_stmt.isNull(_columnIndexOfItemSummary)) {
                  _tmpItemSummary = null
                } else {
                  _tmpItemSummary = _stmt.getText(_columnIndexOfItemSummary)
                }
                val _tmpPrintType: String
                // printType is one of the few non-null text columns in this table and is read
                // without an isNull check.
                _tmpPrintType = _stmt.getText(_columnIndexOfPrintType)
                val _tmpTotalText: String?
                if (_stmt.isNull(_columnIndexOfTotalText)) {
                  _tmpTotalText = null
                } else {
                  _tmpTotalText = _stmt.getText(_columnIndexOfTotalText)
                }
                val _tmpPaymentMethod: String?
                if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
                  _tmpPaymentMethod = null
                } else {
                  _tmpPaymentMethod = _stmt.getText(_columnIndexOfPaymentMethod)
                }
                val _tmpReceiptNumber: String?
                if (_stmt.isNull(_columnIndexOfReceiptNumber)) {
                  _tmpReceiptNumber = null
                } else {
                  _tmpReceiptNumber = _stmt.getText(_columnIndexOfReceiptNumber)
                }
                val _tmpTicketName: String?
                if (_stmt.isNull(_columnIndexOfTicketName)) {
                  _tmpTicketName = null
                } else {
                  _tmpTicketName = _stmt.getText(_columnIndexOfTicketName)
                }
                val _tmpSynced: Boolean
                // synced follows the same integer-to-boolean rule, so a stored 0 means false.
                _tmpSynced = (_stmt.getLong(_columnIndexOfSynced)).toInt() != 0
                // The arguments are positional and must follow the PrintEvent constructor order. A
                // column added to the table needs a lookup, a read and a slot here.
                _item =
                    PrintEvent(_tmpId,_tmpReceivedAt,_tmpStationLabel,_tmpPrinterMac,_tmpSourceIp,_tmpPayloadSize,_tmpPayloadFile,_tmpWidthPx,_tmpHeightPx,_tmpHeadBandHash,_tmpIsReprint,_tmpExtractedText,_tmpOrderId,_tmpTicketTimeText,_tmpServerName,_tmpPosName,_tmpOrderType,_tmpItemSummary,_tmpPrintType,_tmpTotalText,_tmpPaymentMethod,_tmpReceiptNumber,_tmpTicketName,_tmpSynced)
                _result.add(_item)
              }
              // The filled list is returned after the loop ends, and the finally block closes the
              // statement before the caller receives it.
              _result
            } finally {
              _stmt.close()
            }
        }
        else -> throw IllegalArgumentException("SyncDatabaseAction has no action $operationIndex")
    }

}
