package app.sync

import app.animation.FrameCallbackAction
import app.actions.NetworkRequest
import app.background.BackgroundPlacement
import app.background.BackgroundRequest
import app.background.Zone
import app.bridge3.PrintEvent
import app.db.entity.PriceEntry
import app.printsync.ChangeCounter
import app.printsync.CursorColumns
import app.printsync.Scaling
import app.screen.ScreenKind
import app.util.DecimalConverter
import app.util.toCopyMap
import converters.Converters
import draw.DrawContext
import graphics.ColorFilterHolder
import host.ScreenHost
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.domain.model.isEffectiveAt
import sqlite.SqlConnection
import work.BackoffPolicy
import work.Constraints
import work.CopyMap
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkState
import workspec.WorkRecord

// Runs one of several database queries or UI callbacks, picked by operationIndex,
// with argumentValue as its long argument.
class SyncDatabaseAction(
    val argumentValue: Long,
    val operationIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Dispatches on operationIndex, and argument must already be the type that branch casts to or
     * the cast throws ClassCastException. Any index not listed, negative or above 8, falls through
     * to the workspec query, so a new branch needs its own number before else.
     */
    override fun invoke(argument: Any?): Any? = when (operationIndex) {
        0 -> {
            val _connection = argument as SqlConnection
            val _sql = "UPDATE sync_conflicts SET notified = 1 WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            // The finally block closes the statement even when step throws, so a failed update
            // does not leave it open on the connection.
            try {
              var _argIndex = 1
              // Parameter indexes start at 1 and bind the single ? in the statement.
              _stmt.bindLong(_argIndex, argumentValue)
              // An id that matches no row still completes without error, and the branch returns
              // Unit either way.
              _stmt.step()
            } finally {
              _stmt.close()
            }
            // The caller gets Unit whether zero or one row was updated, so it cannot tell whether
            // the id existed.
            Unit
        }
        1 -> {
            val _connection = argument as SqlConnection
            // Deleting an id that is not present leaves the table unchanged and still returns
            // Unit.
            val _sql = "DELETE FROM sync_outbox WHERE id = ?"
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
        2 -> {
            // In this branch argumentValue is not a row id. It is the first argument to
            // isEffectiveAt, argument must be a PriceEntry, and the result of isEffectiveAt is
            // returned.
            isEffectiveAt(argumentValue, argument as PriceEntry)
        }
        3 -> {
            val _connection = argument as SqlConnection
            // The delete uses the same single-parameter pattern as branch 1, so the statement is
            // closed by finally whatever step does.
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
            // Columns are looked up by name, so the table's column order does not matter, but
            // every name here must exist in the receipts table.
            val _sql = "SELECT * FROM receipts WHERE id = ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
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
              // The query is keyed by id, so step runs at most once. Any further rows are ignored,
              // and no row at all gives null rather than an exception.
              val _result: ReceiptEntity?
              if (_stmt.step()) {
                val _tmpId: Long
                // Columns declared non-null are read without an isNull check. Nullable ones check
                // first, so SQL NULL becomes Kotlin null and not a default value.
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUuid: String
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
                // Long.toInt keeps only the low 32 bits, so a stored value outside Int range
                // wraps; for example 4294967297 reads as 1 and 2147483648 reads as -2147483648.
                _tmpReceiptCounter = _stmt.getLong(_columnIndexOfReceiptCounter).toInt()
                val _tmpReceiptGlobalNo: Int
                _tmpReceiptGlobalNo = _stmt.getLong(_columnIndexOfReceiptGlobalNo).toInt()
                val _tmpInvoiceNo: String
                _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
                val _tmpReceiptDate: Long
                _tmpReceiptDate = _stmt.getLong(_columnIndexOfReceiptDate)
                val _tmpReceiptLinesTaxInclusive: Boolean
                // Booleans are stored as integers and the low 32 bits are tested, so 1 reads as
                // true and 0 as false. Any value whose low 32 bits are non-zero is true.
                _tmpReceiptLinesTaxInclusive =
                    (_stmt.getLong(_columnIndexOfReceiptLinesTaxInclusive)).toInt() != 0
                val _tmpReceiptTotal: BigDecimal
                // receiptTotal is stored as text and parsed into a BigDecimal. A SQL NULL still
                // reaches DecimalConverter.parse as null rather than being skipped here.
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfReceiptTotal)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _stmt.getText(_columnIndexOfReceiptTotal)
                }
                val _tmp_2: BigDecimal? = DecimalConverter.parse(_tmp_1)
                // A null parse result stops the read with IllegalStateException instead of
                // returning a receipt, and the finally block still closes the statement.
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
                _tmpReceiptLinesJson = _stmt.getText(_columnIndexOfReceiptLinesJson)
                val _tmpReceiptTaxesJson: String
                _tmpReceiptTaxesJson = _stmt.getText(_columnIndexOfReceiptTaxesJson)
                val _tmpReceiptPaymentsJson: String
                _tmpReceiptPaymentsJson = _stmt.getText(_columnIndexOfReceiptPaymentsJson)
                val _tmpReceiptDeviceSignatureJson: String
                _tmpReceiptDeviceSignatureJson =
                    _stmt.getText(_columnIndexOfReceiptDeviceSignatureJson)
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
                  _tmpPrinezoValidationErrors =
                      _stmt.getText(_columnIndexOfPrinezoValidationErrors)
                }
                val _tmpVatInclusionMethod: String?
                if (_stmt.isNull(_columnIndexOfVatInclusionMethod)) {
                  _tmpVatInclusionMethod = null
                } else {
                  _tmpVatInclusionMethod = _stmt.getText(_columnIndexOfVatInclusionMethod)
                }
                // The constructor takes its arguments by position, so this order must match
                // ReceiptEntity's parameter order. A new column needs an index lookup, a read and
                // a slot here, all three.
                _result = ReceiptEntity(_tmpId,_tmpUuid,_tmpIntegrationUniqueKey,_tmpIntegrationSource,_tmpExternalId,_tmpStoreId,_tmpReceiptType,_tmpReceiptCurrency,_tmpReceiptCounter,_tmpReceiptGlobalNo,_tmpInvoiceNo,_tmpReceiptDate,_tmpReceiptLinesTaxInclusive,_tmpReceiptTotal,_tmpReceiptPrintForm,_tmpReceiptNotes,_tmpOriginalReceiptGlobalNo,_tmpBuyerDataJson,_tmpCreditDebitNoteJson,_tmpReceiptLinesJson,_tmpReceiptTaxesJson,_tmpReceiptPaymentsJson,_tmpReceiptDeviceSignatureJson,_tmpFiscalDayNo,_tmpValidationErrorsJson,_tmpStatus,_tmpServerReceiptId,_tmpSubmissionDate,_tmpServerDate,_tmpErrorMessage,_tmpOrganisationId,_tmpDeviceUUID,_tmpCursor,_tmpVersion,_tmpLastModified,_tmpUpdatedBy,_tmpCustomerUuid,_tmpBalanceAccountUuid,_tmpCashierUuid,_tmpCashierName,_tmpProformaNumber,_tmpUnknownStatusPayload,_tmpUnknownResolvedAt,_tmpUnknownResolution,_tmpPrinezoValidationErrors,_tmpVatInclusionMethod)
              } else {
                _result = null
              }
              _result
            } finally {
              _stmt.close()
            }
        }
        5 -> {
            val _connection = argument as SqlConnection
            // The comparison is strict, so a row whose receivedAt equals argumentValue is kept.
            // Branch 6 uses the same predicate, so it lists exactly the rows this branch would
            // delete if nothing writes in between.
            val _sql = "DELETE FROM print_events WHERE receivedAt < ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              _stmt.step()
              // The count is read after step, so the delete has already run. The branch returns
              // that count instead of Unit.
              val _result = ChangeCounter.totalChangedRows(_connection)
              _result
            } finally {
              _stmt.close()
            }
        }
        6 -> {
            val _connection = argument as SqlConnection
            // SELECT * with lookup by name lets the print_events column order change without
            // breaking these indexes.
            val _sql = "SELECT * FROM print_events WHERE receivedAt < ?"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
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
              val _result: MutableList<PrintEvent> = mutableListOf()
              // Every matching row is read, and no match gives an empty list, never null.
              while (_stmt.step()) {
                val _item: PrintEvent
                val _tmpId: String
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
                // payloadSize is narrowed with toInt, so a stored size of 2147483648 or more wraps
                // to a negative number.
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
                val _tmpHeadBandHash: Long?
                if (_stmt.isNull(_columnIndexOfHeadBandHash)) {
                  _tmpHeadBandHash = null
                } else {
                  _tmpHeadBandHash = _stmt.getLong(_columnIndexOfHeadBandHash)
                }
                val _tmpIsReprint: Boolean
                // isReprint and synced follow the same rule, with the low 32 bits non-zero meaning
                // true.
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
                _tmpSynced = (_stmt.getLong(_columnIndexOfSynced)).toInt() != 0
                // PrintEvent arguments are positional and must follow its parameter order, with
                // synced last.
                _item =
                    PrintEvent(_tmpId,_tmpReceivedAt,_tmpStationLabel,_tmpPrinterMac,_tmpSourceIp,_tmpPayloadSize,_tmpPayloadFile,_tmpWidthPx,_tmpHeightPx,_tmpHeadBandHash,_tmpIsReprint,_tmpExtractedText,_tmpOrderId,_tmpTicketTimeText,_tmpServerName,_tmpPosName,_tmpOrderType,_tmpItemSummary,_tmpPrintType,_tmpTotalText,_tmpPaymentMethod,_tmpReceiptNumber,_tmpTicketName,_tmpSynced)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
        }
        7 -> {
            val _drawContext = argument as DrawContext
            val _size = _drawContext.size
            // Half of the width held in the upper 32 bits of the packed size.
            val _radius = Float.fromBits((_size.packedValue() shr 32).toInt()) / 2.0f
            // The scale is computed from the half-width radius, so the same radius drives both the
            // scale and the frame callback.
            val _scaled = Scaling.scaleFor(_drawContext, _radius)
            // Here argumentValue is a color value for ColorFilterHolder, not a database key.
            val _color = ColorFilterHolder(argumentValue, 5)
            // This branch returns whatever draw returns, whereas branch 8 always returns Unit.
            _drawContext.draw(FrameCallbackAction(_radius, _scaled, _color))
        }
        8 -> {
            val _screenHost = argument as ScreenHost
            // argumentValue goes into the BackgroundRequest with ScreenKind.Cursor and
            // Zone.Middle. The request is posted at BackgroundPlacement.DEFAULT with animation on.
            _screenHost.post(BackgroundPlacement.DEFAULT, BackgroundRequest(ScreenKind.Cursor, argumentValue, Zone.Middle, animated = true))
            Unit
        }
        else -> {
            val _connection = argument as SqlConnection
            // The >= keeps rows enqueued exactly at argumentValue, unlike the strict < used for
            // print_events. Rows come back newest first.
            val _sql = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
            val _stmt = _connection.prepare(_sql)
            try {
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              val _columnIndexOfId = CursorColumns.indexOf(_stmt, "id")
              val _columnIndexOfState = CursorColumns.indexOf(_stmt, "state")
              val _columnIndexOfWorkerClassName =
                  CursorColumns.indexOf(_stmt, "worker_class_name")
              val _columnIndexOfInputMergerClassName =
                  CursorColumns.indexOf(_stmt, "input_merger_class_name")
              val _columnIndexOfInput = CursorColumns.indexOf(_stmt, "input")
              val _columnIndexOfOutput = CursorColumns.indexOf(_stmt, "output")
              val _columnIndexOfInitialDelay = CursorColumns.indexOf(_stmt, "initial_delay")
              val _columnIndexOfIntervalDuration =
                  CursorColumns.indexOf(_stmt, "interval_duration")
              val _columnIndexOfFlexDuration = CursorColumns.indexOf(_stmt, "flex_duration")
              val _columnIndexOfRunAttemptCount =
                  CursorColumns.indexOf(_stmt, "run_attempt_count")
              val _columnIndexOfBackoffPolicy = CursorColumns.indexOf(_stmt, "backoff_policy")
              val _columnIndexOfBackoffDelayDuration =
                  CursorColumns.indexOf(_stmt, "backoff_delay_duration")
              val _columnIndexOfLastEnqueueTime =
                  CursorColumns.indexOf(_stmt, "last_enqueue_time")
              val _columnIndexOfMinimumRetentionDuration =
                  CursorColumns.indexOf(_stmt, "minimum_retention_duration")
              val _columnIndexOfScheduleRequestedAt =
                  CursorColumns.indexOf(_stmt, "schedule_requested_at")
              val _columnIndexOfRunInForeground =
                  CursorColumns.indexOf(_stmt, "run_in_foreground")
              val _columnIndexOfOutOfQuotaPolicy =
                  CursorColumns.indexOf(_stmt, "out_of_quota_policy")
              val _columnIndexOfPeriodCount = CursorColumns.indexOf(_stmt, "period_count")
              val _columnIndexOfGeneration = CursorColumns.indexOf(_stmt, "generation")
              val _columnIndexOfNextScheduleTimeOverride =
                  CursorColumns.indexOf(_stmt, "next_schedule_time_override")
              val _columnIndexOfNextScheduleTimeOverrideGeneration =
                  CursorColumns.indexOf(_stmt, "next_schedule_time_override_generation")
              val _columnIndexOfStopReason = CursorColumns.indexOf(_stmt, "stop_reason")
              val _columnIndexOfTraceTag = CursorColumns.indexOf(_stmt, "trace_tag")
              val _columnIndexOfBackoffOnSystemInterruptions =
                  CursorColumns.indexOf(_stmt, "backoff_on_system_interruptions")
              val _columnIndexOfRequiredNetworkType =
                  CursorColumns.indexOf(_stmt, "required_network_type")
              val _columnIndexOfRequiredNetworkRequest =
                  CursorColumns.indexOf(_stmt, "required_network_request")
              val _columnIndexOfRequiresCharging =
                  CursorColumns.indexOf(_stmt, "requires_charging")
              val _columnIndexOfRequiresDeviceIdle =
                  CursorColumns.indexOf(_stmt, "requires_device_idle")
              val _columnIndexOfRequiresBatteryNotLow =
                  CursorColumns.indexOf(_stmt, "requires_battery_not_low")
              val _columnIndexOfRequiresStorageNotLow =
                  CursorColumns.indexOf(_stmt, "requires_storage_not_low")
              val _columnIndexOfTriggerContentUpdateDelay =
                  CursorColumns.indexOf(_stmt, "trigger_content_update_delay")
              val _columnIndexOfTriggerMaxContentDelay =
                  CursorColumns.indexOf(_stmt, "trigger_max_content_delay")
              val _columnIndexOfContentUriTriggers =
                  CursorColumns.indexOf(_stmt, "content_uri_triggers")
              // An empty match gives an empty list, never null.
              val _result: MutableList<WorkRecord> = mutableListOf()
              while (_stmt.step()) {
                val _item: WorkRecord
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpState: WorkState
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfState).toInt()
                // State is stored as an integer and mapped through Converters.toWorkState. The
                // query filters on the raw integer values, not on WorkState.
                _tmpState = Converters.toWorkState(_tmp_1)
                val _tmpWorkerClassName: String
                _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                val _tmpInputMergerClassName: String
                _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                val _tmpInput: CopyMap
                val _tmp_2: ByteArray
                // Input and output are read as blobs with no null check and turned into CopyMap by
                // toCopyMap.
                _tmp_2 = _stmt.getBlob(_columnIndexOfInput)
                _tmpInput = toCopyMap(_tmp_2)
                val _tmpOutput: CopyMap
                val _tmp_3: ByteArray
                _tmp_3 = _stmt.getBlob(_columnIndexOfOutput)
                _tmpOutput = toCopyMap(_tmp_3)
                val _tmpInitialDelay: Long
                _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                val _tmpIntervalDuration: Long
                _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                val _tmpFlexDuration: Long
                _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                val _tmpRunAttemptCount: Int
                _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                val _tmpBackoffPolicy: BackoffPolicy
                val _tmp_5: Int
                // Backoff policy, out-of-quota policy and network type are stored as integers and
                // mapped by Converters, so the stored numbers must match what those converters
                // expect.
                _tmp_5 = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt()
                _tmpBackoffPolicy = Converters.toBackoffPolicy(_tmp_5)
                val _tmpBackoffDelayDuration: Long
                _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                val _tmpLastEnqueueTime: Long
                _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                val _tmpMinimumRetentionDuration: Long
                _tmpMinimumRetentionDuration =
                    _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                val _tmpScheduleRequestedAt: Long
                _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                val _tmpRunInForeground: Boolean
                _tmpRunInForeground =
                    (_stmt.getLong(_columnIndexOfRunInForeground)).toInt() != 0
                val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
                _tmpOutOfQuotaPolicy = Converters.toOutOfQuotaPolicy(_tmp_6)
                val _tmpPeriodCount: Int
                _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                val _tmpGeneration: Int
                _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                val _tmpNextScheduleTimeOverride: Long
                _tmpNextScheduleTimeOverride =
                    _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                val _tmpNextScheduleTimeOverrideGeneration: Int
                _tmpNextScheduleTimeOverrideGeneration =
                    _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                val _tmpStopReason: Int
                _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                val _tmpTraceTag: String?
                if (_stmt.isNull(_columnIndexOfTraceTag)) {
                  _tmpTraceTag = null
                } else {
                  _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                }
                // This column stays a nullable Boolean. A NULL stays null and is kept distinct
                // from false, while 0 gives false and any other value gives true.
                val _tmpBackoffOnSystemInterruptions: Boolean?
                val _tmp_7: Int?
                if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                  _tmp_7 = null
                } else {
                  _tmp_7 = (_stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions)).toInt()
                }
                _tmpBackoffOnSystemInterruptions = _tmp_7?.let{ it != 0 }
                val _tmpRequiredNetworkType: NetworkType
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt()
                _tmpRequiredNetworkType = Converters.toNetworkType(_tmp_8)
                val _tmpRequiredNetworkRequest: NetworkRequest?
                val _tmp_9: ByteArray?
                _tmp_9 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                _tmpRequiredNetworkRequest = Converters.toNetworkRequest(_tmp_9)
                val _tmpRequiresCharging: Boolean
                _tmpRequiresCharging =
                    (_stmt.getLong(_columnIndexOfRequiresCharging)).toInt() != 0
                val _tmpRequiresDeviceIdle: Boolean
                _tmpRequiresDeviceIdle =
                    (_stmt.getLong(_columnIndexOfRequiresDeviceIdle)).toInt() != 0
                val _tmpRequiresBatteryNotLow: Boolean
                _tmpRequiresBatteryNotLow =
                    (_stmt.getLong(_columnIndexOfRequiresBatteryNotLow)).toInt() != 0
                val _tmpRequiresStorageNotLow: Boolean
                _tmpRequiresStorageNotLow =
                    (_stmt.getLong(_columnIndexOfRequiresStorageNotLow)).toInt() != 0
                val _tmpTriggerContentUpdateDelay: Long
                _tmpTriggerContentUpdateDelay =
                    _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                val _tmpTriggerMaxContentDelay: Long
                _tmpTriggerMaxContentDelay =
                    _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                val _tmp_10: ByteArray?
                _tmp_10 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                val _tmpContentUriTriggers = Converters.toTriggerSet(_tmp_10)
                val _tmpConstraints: Constraints
                // The constraint columns are not fields of WorkRecord by themselves. They are
                // grouped into one Constraints value, built in this argument order, and passed as
                // a single argument.
                _tmpConstraints =
                    Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                // Arguments are positional, and Constraints sits after the flex duration to match
                // WorkRecord's parameter order.
                _item =
                    WorkRecord(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
        }
    }

}
