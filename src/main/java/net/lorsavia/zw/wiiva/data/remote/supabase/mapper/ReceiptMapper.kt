/*
 * Converts receipt rows between local storage and the Supabase receipt table. Rows read from
 * Supabase become a ReceiptEntity through toEntity. Local rows go out through toSupabaseInsertDto
 * when they are new, or through toSupabaseUpdateDto when the caller already holds the Supabase row
 * id, and the older toSupabaseDto is kept beside these two. Every field is copied by name except
 * the total and the row ids: the total leaves as a Double and comes back as money, the local id is
 * set to 0 on the way in, and only the update mapper sends a non-null Supabase id. The mappers
 * keep no state, so they can be called in any order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.mapper

import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptInsertDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptUpdateDto
import util.toPriceDecimal

// ─── Extension mappers ───────────────────────────────────────────────────────

// Supabase returns the total as Double — take it as money (two decimals) before storage
fun ReceiptResponseDto.toEntity() = ReceiptEntity(
    id                         = 0,
    uuid                       = uuid,
    integrationUniqueKey       = integrationUniqueKey,
    integrationSource          = integrationSource,
    externalId                 = externalId,
    storeId                    = storeId,
    receiptType                = receiptType,
    receiptCurrency            = receiptCurrency,
    receiptCounter             = receiptCounter,
    receiptGlobalNo            = receiptGlobalNo,
    invoiceNo                  = invoiceNo,
    receiptDate                = receiptDate,
    receiptLinesTaxInclusive   = receiptLinesTaxInclusive,
    receiptTotal               = receiptTotal.toPriceDecimal(),
    receiptPrintForm           = receiptPrintForm,
    receiptNotes               = receiptNotes,
    originalReceiptGlobalNo    = originalReceiptGlobalNo,
    buyerDataJson              = buyerDataJson,
    creditDebitNoteJson        = creditDebitNoteJson,
    receiptLinesJson           = receiptLinesJson,
    receiptTaxesJson           = receiptTaxesJson,
    receiptPaymentsJson        = receiptPaymentsJson,
    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
    fiscalDayNo                = fiscalDayNo,
    validationErrorsJson       = validationErrorsJson,
    status                     = status,
    serverReceiptId            = serverReceiptId,
    submissionDate             = submissionDate,
    serverDate                 = serverDate,
    errorMessage               = errorMessage,
    organisationId             = organisationId,
    deviceUUID                 = deviceUUID,
    cursor                     = cursor,
    version                    = version,
    lastModified               = lastModified,
    updatedBy                  = updatedBy,
    cashierUuid                = cashierUuid,
    cashierName                = cashierName
)

/**
 * Kept only for older callers. It carries no server row id, and it omits cashierUuid and
 * cashierName, so those two take the DTO's own defaults. It also omits cursor handling
 * differences: cursor is sent here but not on insert. The total leaves as a Double, and toEntity
 * brings it back as money (two decimals), so digits a Double cannot hold are lost on the round
 * trip.
 */
@Deprecated("Use toSupabaseInsertDto or toSupabaseUpdateDto")
fun ReceiptEntity.toSupabaseDto() = ReceiptResponseDto(
    id                         = null,
    uuid                       = uuid,
    organisationId             = organisationId,
    integrationUniqueKey       = integrationUniqueKey,
    integrationSource          = integrationSource,
    externalId                 = externalId,
    storeId                    = storeId,
    receiptType                = receiptType,
    receiptCurrency            = receiptCurrency,
    receiptCounter             = receiptCounter,
    receiptGlobalNo            = receiptGlobalNo,
    invoiceNo                  = invoiceNo,
    receiptDate                = receiptDate,
    receiptLinesTaxInclusive   = receiptLinesTaxInclusive,
    receiptTotal               = receiptTotal.toDouble(),
    receiptPrintForm           = receiptPrintForm,
    receiptNotes               = receiptNotes,
    originalReceiptGlobalNo    = originalReceiptGlobalNo,
    buyerDataJson              = buyerDataJson,
    creditDebitNoteJson        = creditDebitNoteJson,
    receiptLinesJson           = receiptLinesJson,
    receiptTaxesJson           = receiptTaxesJson,
    receiptPaymentsJson        = receiptPaymentsJson,
    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
    fiscalDayNo                = fiscalDayNo,
    validationErrorsJson       = validationErrorsJson,
    status                     = status,
    serverReceiptId            = serverReceiptId,
    submissionDate             = submissionDate,
    serverDate                 = serverDate,
    deviceUUID                 = deviceUUID,
    errorMessage               = errorMessage,
    updatedBy                  = updatedBy,
    cursor                     = cursor,
    version                    = version,
    lastModified               = lastModified
)

/**
 * Builds the row for a first upload. It has no id field, so no row id is sent, and unlike the
 * update mapper it has no cursor field, so the entity's cursor stays local. It does include
 * cashierUuid and cashierName, which toSupabaseDto lacks. The total is sent as a Double, so a
 * value such as 19.99 arrives as the nearest Double rather than as an exact decimal. On the next
 * read, toEntity brings it back as money with two decimals.
 */
fun ReceiptEntity.toSupabaseInsertDto() = ReceiptInsertDto(
    uuid                       = uuid,
    organisationId             = organisationId,
    deviceUUID                 = deviceUUID,
    integrationUniqueKey       = integrationUniqueKey,
    integrationSource          = integrationSource,
    externalId                 = externalId,
    storeId                    = storeId,
    receiptType                = receiptType,
    receiptCurrency            = receiptCurrency,
    receiptCounter             = receiptCounter,
    receiptGlobalNo            = receiptGlobalNo,
    invoiceNo                  = invoiceNo,
    receiptDate                = receiptDate,
    receiptLinesTaxInclusive   = receiptLinesTaxInclusive,
    receiptTotal               = receiptTotal.toDouble(),
    receiptPrintForm           = receiptPrintForm,
    receiptNotes               = receiptNotes,
    originalReceiptGlobalNo    = originalReceiptGlobalNo,
    buyerDataJson              = buyerDataJson,
    creditDebitNoteJson        = creditDebitNoteJson,
    receiptLinesJson           = receiptLinesJson,
    receiptTaxesJson           = receiptTaxesJson,
    receiptPaymentsJson        = receiptPaymentsJson,
    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
    fiscalDayNo                = fiscalDayNo,
    validationErrorsJson       = validationErrorsJson,
    status                     = status,
    serverReceiptId            = serverReceiptId,
    submissionDate             = submissionDate,
    serverDate                 = serverDate,
    errorMessage               = errorMessage,
    version                    = version,
    lastModified               = lastModified,
    updatedBy                  = updatedBy,
    cashierUuid                = cashierUuid,
    cashierName                = cashierName
)

/**
 * Builds the row for changing a receipt that already exists in Supabase. The id comes from the
 * supabaseId argument and not from the entity, because toEntity sets the entity's id to 0 for rows
 * read from Supabase, so that field cannot stand for the server row. Apart from id and cursor,
 * which the insert mapper leaves out, it carries the same fields as toSupabaseInsertDto, including
 * the cashier fields and the total as a Double.
 */
fun ReceiptEntity.toSupabaseUpdateDto(supabaseId: String) = ReceiptUpdateDto(
    id                         = supabaseId,
    uuid                       = uuid,
    organisationId             = organisationId,
    deviceUUID                 = deviceUUID,
    integrationUniqueKey       = integrationUniqueKey,
    integrationSource          = integrationSource,
    externalId                 = externalId,
    storeId                    = storeId,
    receiptType                = receiptType,
    receiptCurrency            = receiptCurrency,
    receiptCounter             = receiptCounter,
    receiptGlobalNo            = receiptGlobalNo,
    invoiceNo                  = invoiceNo,
    receiptDate                = receiptDate,
    receiptLinesTaxInclusive   = receiptLinesTaxInclusive,
    receiptTotal               = receiptTotal.toDouble(),
    receiptPrintForm           = receiptPrintForm,
    receiptNotes               = receiptNotes,
    originalReceiptGlobalNo    = originalReceiptGlobalNo,
    buyerDataJson              = buyerDataJson,
    creditDebitNoteJson        = creditDebitNoteJson,
    receiptLinesJson           = receiptLinesJson,
    receiptTaxesJson           = receiptTaxesJson,
    receiptPaymentsJson        = receiptPaymentsJson,
    receiptDeviceSignatureJson = receiptDeviceSignatureJson,
    fiscalDayNo                = fiscalDayNo,
    validationErrorsJson       = validationErrorsJson,
    status                     = status,
    serverReceiptId            = serverReceiptId,
    submissionDate             = submissionDate,
    serverDate                 = serverDate,
    errorMessage               = errorMessage,
    cursor                     = cursor,
    version                    = version,
    lastModified               = lastModified,
    updatedBy                  = updatedBy,
    cashierUuid                = cashierUuid,
    cashierName                = cashierName
)
