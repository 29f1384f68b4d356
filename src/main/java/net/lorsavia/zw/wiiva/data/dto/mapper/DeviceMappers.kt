/*
 * Converts the fiscal device's request and response DTOs to and from domain models, one extension
 * function per type, with nested objects going through their own mapper. Timestamps travel as
 * strings in the pattern yyyy-MM-dd'T'HH:mm:ss with Locale.US, and each function that needs one
 * builds its own SimpleDateFormat. Server strings for statuses, modes and error codes are matched
 * exactly and fall back to a default enum value instead of failing.
 */
package net.lorsavia.zw.wiiva.data.dto.mapper

import java.text.SimpleDateFormat
import java.util.Locale

import net.lorsavia.zw.wiiva.data.dto.request.CloseDayRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.FiscalDayCounterRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.OpenDayRequestDto
import net.lorsavia.zw.wiiva.data.dto.response.AddressDto
import net.lorsavia.zw.wiiva.data.dto.response.ContactsDto
import net.lorsavia.zw.wiiva.data.dto.response.GetConfigResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetStatusResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.OpenDayResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.PingResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.TaxDto
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayProcessingError
import net.lorsavia.zw.wiiva.domain.model.FiscalDayReconciliationMode
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceOperatingMode
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.PingResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * Mappers between response/request DTOs and domain models
 */

// ===== Domain -> Request DTO =====

fun OpenDayRequest.toDto(): OpenDayRequestDto {
    // The pattern has no zone field, so the Date is written in the device's default time zone and
    // its milliseconds are dropped.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    return OpenDayRequestDto(
        fiscalDayNo = this.fiscalDayNo,
        fiscalDayOpened = dateFormat.format(this.fiscalDayOpened)
    )
}

/**
 * Counters keep their list order through map; the signature is converted by its own toDto.
 */
fun CloseDayRequest.toDto(): CloseDayRequestDto {
    return CloseDayRequestDto(
        fiscalDayNo = this.fiscalDayNo,
        fiscalDayCounters = this.fiscalDayCounters.map { it.toDto() },
        fiscalDayDeviceSignature = this.fiscalDayDeviceSignature.toDto(),
        receiptCounter = this.receiptCounter
    )
}

/**
 * Enum fields are sent by their constant names; a null tax percent or money type stays null rather
 * than getting a default.
 */
fun FiscalDayCounter.toDto(): FiscalDayCounterRequestDto {
    return FiscalDayCounterRequestDto(
        fiscalCounterType = this.fiscalCounterType.name,
        fiscalCounterCurrency = this.fiscalCounterCurrency,
        fiscalCounterTaxPercent = this.fiscalCounterTaxPercent?.toDouble(),
        fiscalCounterTaxId = this.fiscalCounterTaxID,
        fiscalCounterMoneyType = this.fiscalCounterMoneyType?.name,
        fiscalCounterValue = this.fiscalCounterValue.toDouble()
    )
}

// ===== Response DTO -> Domain =====

fun GetConfigResponseDto.toDomain(): PrinezoDeviceConfig {
    // parse throws ParseException if certificateValidTill does not start with text in the pattern,
    // which aborts the whole mapping.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    return PrinezoDeviceConfig(
        taxPayerName = this.taxPayerName,
        taxPayerTIN = this.taxPayerTin,
        vatNumber = this.vatNumber,
        deviceSerialNo = this.deviceSerialNo,
        deviceBranchName = this.deviceBranchName,
        deviceBranchAddress = this.deviceBranchAddress.toDomain(),
        deviceBranchContacts = this.deviceBranchContacts?.toDomain(),
        deviceOperatingMode = when (this.deviceOperatingMode) {
            "Online" -> DeviceOperatingMode.ONLINE
            "Offline" -> DeviceOperatingMode.OFFLINE
            else -> DeviceOperatingMode.ONLINE
        },
        taxPayerDayMaxHrs = this.taxPayerDayMaxHrs,
        taxpayerDayEndNotificationHrs = this.taxpayerDayEndNotificationHrs,
        applicableTaxes = this.applicableTaxes.map { it.toDomain() },
        certificateValidTill = dateFormat.parse(this.certificateValidTill),
        qrUrl = this.qrUrl
    )
}

/**
 * Each missing address part becomes an empty string, so the domain Address never holds null parts.
 */
fun AddressDto.toDomain(): Address {
    return Address(
        province = this.province ?: "",
        city = this.city ?: "",
        street = this.street ?: "",
        houseNo = this.houseNo ?: ""
    )
}

/**
 * Unlike Address, null phone or email values are passed through unchanged.
 */
fun ContactsDto.toDomain(): Contacts {
    return Contacts(
        phoneNo = this.phoneNo,
        email = this.email
    )
}

/**
 * validFrom must parse or this throws, while a null validTill maps to null without parsing.
 */
fun TaxDto.toDomain(): Tax {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    return Tax(
        taxID = this.taxId,
        taxPercent = this.taxPercent,
        taxName = this.taxName,
        validFrom = dateFormat.parse(this.validFrom),
        validTill = this.validTill?.let { dateFormat.parse(it) }
    )
}

/**
 * Unknown or misspelled fiscal day statuses are treated as CLOSED, so the caller sees a closed day
 * rather than an error.
 */
fun GetStatusResponseDto.toDomain(): DeviceStatus {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    return DeviceStatus(
        fiscalDayStatus = when (this.fiscalDayStatus) {
            "FiscalDayOpened" -> FiscalDayStatusType.OPENED
            "FiscalDayClosed" -> FiscalDayStatusType.CLOSED
            "FiscalDayCloseInitiated" -> FiscalDayStatusType.CLOSE_INITIATED
            "FiscalDayCloseFailed" -> FiscalDayStatusType.CLOSE_FAILED
            else -> FiscalDayStatusType.CLOSED
        },
        fiscalDayReconciliationMode = this.fiscalDayReconciliationMode?.let {
            // The let keeps a missing reconciliation mode as null; only a present but unrecognised
            // value becomes AUTO.
            when (it) {
                "Auto" -> FiscalDayReconciliationMode.AUTO
                "Manual" -> FiscalDayReconciliationMode.MANUAL
                else -> FiscalDayReconciliationMode.AUTO
            }
        },
        fiscalDayClosed = this.fiscalDayClosed?.let { dateFormat.parse(it) },
        lastReceiptGlobalNo = this.lastReceiptGlobalNo,
        lastFiscalDayNo = this.lastFiscalDayNo,
        fiscalDayClosingErrorCode = this.fiscalDayClosingErrorCode?.let {
            // A present but unrecognised error code becomes INTERNAL_ERROR, while a null code
            // stays null.
            when (it) {
                "BadCertificateSignature" -> FiscalDayProcessingError.BAD_CERTIFICATE_SIGNATURE
                "InternalError" -> FiscalDayProcessingError.INTERNAL_ERROR
                "MissingReceipts" -> FiscalDayProcessingError.MISSING_RECEIPTS
                "CountersMismatch" -> FiscalDayProcessingError.COUNTERS_MISMATCH
                "ReceiptsWithValidationErrors" -> FiscalDayProcessingError.RECEIPTS_WITH_VALIDATION_ERRORS
                else -> FiscalDayProcessingError.INTERNAL_ERROR
            }
        }
    )
}

/**
 * Only the field names differ, operationId becoming operationID; the values are copied as they
 * are.
 */
fun OpenDayResponseDto.toDomain(): OpenDayResponse {
    return OpenDayResponse(
        operationID = this.operationId,
        fiscalDayNo = this.fiscalDayNo
    )
}

/**
 * Same renaming as OpenDayResponse, with reportingFrequency passed through unchanged.
 */
fun PingResponseDto.toDomain(): PingResponse {
    return PingResponse(
        operationID = this.operationId,
        reportingFrequency = this.reportingFrequency
    )
}
