/*
 * Maps the flat ReceiptRecord row to the nested PurchaseReceiptData model and back, grouping or
 * spreading the business, invoice, totals and verification fields. Items travel as one string.
 * toRecord writes each item as a brace-wrapped description/amount object and joins them with
 * commas. toReceiptData splits that string back by hand rather than with a JSON parser. Dates are
 * stored as epoch milliseconds and wrapped in Date on the way back.
 */
package app.util

import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PurchaseItem
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VerificationInfo
import receipts.ReceiptRecord
import receipts.ReceiptStatus

/**
 * Convert from the receipt record to the domain model
 */
fun ReceiptRecord.toReceiptData(): PurchaseReceiptData {
    return PurchaseReceiptData(
        id = id,
        uuid = uuid,
        businessInfo = BusinessInfo(
            businessName = businessName,
            tin = businessTin,
            vatNumber = businessVatNumber,
            businessDescription = businessDescription,
            address = businessAddress,
            email = businessEmail,
            phone = businessPhone
        ),
        invoiceInfo = InvoiceInfo(
            invoiceNumber = invoiceNumber,
            fiscalDayNumber = fiscalDayNumber,
            customerReference = customerReference,
            deviceSerialNumber = deviceSerialNumber,
            deviceId = deviceId,
            date = Date(dateTimestamp)
        ),
        items = if (itemsJson.isEmpty()) emptyList() else try {
            // Splits the string on "}," and strips the braces, then splits on commas and takes the
            // text after the first colon of the description and amount parts. For example,
            // {"description":"Milk","amount":1.50},{"description":"Bread","amount":2} gives Milk
            // 1.50 and Bread 2. A missing part gives "" or 0, a bad amount gives zero, and any
            // other exception gives an empty list.
            itemsJson.split("},").map { itemStr ->
                val clean = itemStr.replace("{", "").replace("}", "").trim()
                val parts = clean.split(",")
                val desc = parts.find { it.contains("description") }?.split(":")?.get(1)?.replace("\"", "")?.trim() ?: ""
                val amountStr = parts.find { it.contains("amount") }?.split(":")?.get(1)?.replace("\"", "")?.trim() ?: "0"
                PurchaseItem(desc, try { BigDecimal(amountStr) } catch (e: Exception) { BigDecimal.ZERO })
            }
        } catch (e: Exception) { emptyList() },
        totals = ReceiptTotals(
            total = totalUsd,
            currency = currency,
            paymentMethod = paymentMethod,
            paymentAmount = paymentAmount,
            numberOfItems = numberOfItems,
            netAmount = netAmount,
            vatAmount = vatAmount,
            vatPercentage = vatPercentage,
            grossAmount = grossAmount
        ),
        verification = VerificationInfo(
            qrCodeUrl = qrCodeUrl,
            verificationCode = verificationCode,
            verificationUrl = verificationUrl,
            validationId = validationId,
            validationSecurityCode = validationSecurityCode
        ),
        status = status,
        category = category,
        scannedAt = scannedAt?.let { Date(it) }
    )
}

/**
 * Convert from the domain model to the receipt record
 */
fun PurchaseReceiptData.toRecord(
    status: ReceiptStatus? = null,
    originalFilePath: String? = null,
    rawTextBlocks: String? = null,
    userId: Long = System.currentTimeMillis()
): ReceiptRecord {
    // now fills one timestamp. A second timestamp gets the current time only when the status
    // argument, or else the model's own status, is PENDING.
    val now = System.currentTimeMillis()
    // An empty uuid is replaced by a random one. The stored status takes the argument first, then
    // the model's status, then PENDING.
    return ReceiptRecord(
        id,
        uuid.ifEmpty { UUID.randomUUID().toString() },
        businessInfo.businessName,
        businessInfo.tin,
        businessInfo.vatNumber,
        businessInfo.businessDescription,
        businessInfo.address,
        businessInfo.email,
        businessInfo.phone,
        invoiceInfo.invoiceNumber,
        invoiceInfo.fiscalDayNumber,
        invoiceInfo.customerReference,
        invoiceInfo.deviceSerialNumber,
        invoiceInfo.deviceId,
        invoiceInfo.date.time,
        items.joinToString(",") { "{\"description\":\"${it.description}\",\"amount\":${it.amount}}" },
        totals.total,
        totals.currency,
        totals.paymentMethod,
        totals.paymentAmount,
        totals.numberOfItems,
        totals.netAmount,
        totals.vatAmount,
        totals.vatPercentage,
        totals.grossAmount,
        verification.qrCodeUrl,
        verification.verificationCode,
        verification.verificationUrl,
        verification.validationId,
        verification.validationSecurityCode,
        status ?: this.status ?: ReceiptStatus.PENDING,
        now,
        if ((status ?: this.status) == ReceiptStatus.PENDING) System.currentTimeMillis() else null,
        "",
        category,
        originalFilePath,
        rawTextBlocks,
        null,
        1,
        userId,
        null
    )
}
