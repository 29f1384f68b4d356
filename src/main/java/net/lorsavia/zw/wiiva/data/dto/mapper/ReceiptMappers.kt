/*
 * Converts receipt submission data between domain models and wire DTOs in both directions. On the
 * response side it parses the server date through DateUtils and maps the nested server signature
 * and validation errors. On the request side a Receipt is walked top-down, and each parent mapper
 * calls the mapper of each nested object: buyer with its contacts and address, credit/debit note,
 * lines, taxes, payments and device signature. Numeric amounts become Double, and receiptType is
 * sent as its enum constant name. Every function is stateless and builds a new object without
 * changing its receiver.
 */
package net.lorsavia.zw.wiiva.data.dto.mapper

import java.text.SimpleDateFormat
import java.util.Locale

import net.lorsavia.zw.wiiva.data.dto.mapper.util.DateUtils
import net.lorsavia.zw.wiiva.data.dto.request.BuyerAddressDto
import net.lorsavia.zw.wiiva.data.dto.request.BuyerContactsDto
import net.lorsavia.zw.wiiva.data.dto.request.BuyerDto
import net.lorsavia.zw.wiiva.data.dto.request.CreditDebitNoteDto
import net.lorsavia.zw.wiiva.data.dto.request.PaymentDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptLineDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptTaxDto
import net.lorsavia.zw.wiiva.data.dto.request.SubmitReceiptRequestDto
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataExDto
import net.lorsavia.zw.wiiva.data.dto.response.SubmitReceiptResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.ValidationErrorDto
import net.lorsavia.zw.wiiva.domain.model.ValidationError
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

/**
 * Mapping between SubmitReceiptResponseDto and domain model
 */
fun SubmitReceiptResponseDto.toDomain(): SubmitReceiptResponse {
    // Only validationErrors is optional here: a null list stays null rather than becoming empty,
    // while receiptServerSignature is mapped unconditionally and so must be present.
    return SubmitReceiptResponse(
        operationId = operationId,
        receiptId = receiptId,
        serverDate = DateUtils.parseServerDate(serverDate),
        receiptServerSignature = receiptServerSignature.toDomain(),
        validationErrors = validationErrors?.map { it.toDomain() }
    )
}

fun ValidationErrorDto.toDomain(): ValidationError {
    return ValidationError(
        validationErrorCode = validationErrorCode,
        validationErrorColor = validationErrorColor
    )
}

fun SignatureDataExDto.toDomain(): SignatureDataEx {
    return SignatureDataEx(
        hash = hash,
        signature = signature,
        certificateThumbprint = certificateThumbprint
    )
}

/**
 * Mapping between domain model and SubmitReceiptRequestDto
 */
fun SubmitReceiptRequest.toDto(): SubmitReceiptRequestDto {
    return SubmitReceiptRequestDto(
        receipt = receipt.toDto()
    )
}

fun Receipt.toDto(): ReceiptDto {
    // Here a Receipt becomes the request body, and every nested mapper below is reached from this
    // function.
    return ReceiptDto(
        receiptType = receiptType.name,
        receiptCurrency = receiptCurrency,
        receiptCounter = receiptCounter,
        receiptGlobalNo = receiptGlobalNo,
        invoiceNo = invoiceNo,
        buyerData = buyerData?.toDto(),
        receiptNotes = receiptNotes,
        receiptDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            .format(receiptDate),
        creditDebitNote = creditDebitNote?.toDto(),
        receiptLinesTaxInclusive = receiptLinesTaxInclusive,
        receiptLines = receiptLines.map { it.toDto() },
        receiptTaxes = receiptTaxes.map { it.toDto() },
        receiptPayments = receiptPayments.map { it.toDto() },
        receiptTotal = receiptTotal.toDouble(),
        receiptPrintForm = receiptPrintForm,
        receiptDeviceSignature = receiptDeviceSignature.toDto()
    )
}

/**
 * Only the field name changes, from buyerTIN to buyerTin; absent contacts or address stay null in
 * the DTO.
 */
fun Buyer.toDto(): BuyerDto {
    return BuyerDto(
        buyerRegisterName = buyerRegisterName,
        buyerTradeName = buyerTradeName,
        vatNumber = vatNumber,
        buyerTin = buyerTIN,
        buyerContacts = buyerContacts?.toDto(),
        buyerAddress = buyerAddress?.toDto()
    )
}

fun BuyerContacts.toDto(): BuyerContactsDto {
    return BuyerContactsDto(
        phoneNo = phoneNo,
        email = email
    )
}

fun BuyerAddress.toDto(): BuyerAddressDto {
    return BuyerAddressDto(
        province = province,
        city = city,
        street = street,
        houseNo = houseNo,
        district = district
    )
}

fun CreditDebitNote.toDto(): CreditDebitNoteDto {
    return CreditDebitNoteDto(
        receiptId = receiptId,
        deviceId = deviceId,
        receiptGlobalNo = receiptGlobalNo,
        fiscalDayNo = fiscalDayNo
    )
}

/**
 * Price and taxPercent may be null and pass through as null, while quantity and total are always
 * converted.
 */
fun ReceiptLine.toDto(): ReceiptLineDto {
    // taxCode is always sent as null. Only taxPercent and taxID carry the line's tax.
    return ReceiptLineDto(
        receiptLineType = receiptLineType,
        receiptLineNo = receiptLineNo,
        receiptLineHSCode = receiptLineHSCode,
        receiptLineName = receiptLineName,
        receiptLinePrice = receiptLinePrice?.toDouble(),
        receiptLineQuantity = receiptLineQuantity.toDouble(),
        receiptLineTotal = receiptLineTotal.toDouble(),
        taxCode = null,
        taxPercent = taxPercent?.toDouble(),
        taxId = taxId
    )
}

/**
 * As with lines, taxCode is never filled in; taxPercent may be null, but taxAmount and
 * salesAmountWithTax are required.
 */
fun ReceiptTax.toDto(): ReceiptTaxDto {
    return ReceiptTaxDto(
        taxId = taxId,
        taxCode = null,
        taxPercent = taxPercent?.toDouble(),
        taxAmount = taxAmount.toDouble(),
        salesAmountWithTax = salesAmountWithTax.toDouble()
    )
}

fun Payment.toDto(): PaymentDto {
    // The authority knows only its own money types; any other payment (CustomerBalance, Beltalix)
    // goes as Other, the money type that the day's balance counter gives it.
    return PaymentDto(
        moneyTypeCode = (try { MoneyType.valueOf(moneyTypeCode) } catch (e: IllegalArgumentException) { MoneyType.Other }).name,
        paymentAmount = paymentAmount.toDouble()
    )
}
