package app.repository

import app.db.entity.PurchaseReceiptEntity
import app.db.entity.ReceiptStatus2
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PurchaseItem
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VerificationInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps a scanned purchase receipt between the domain model and its row in purchaseReceipts, for
 * PurchaseReceiptRepositoryImpl. The items are kept in itemsJson as a JSON array of
 * {"description", "amount"} objects.
 */
object ReceiptMapper {

    /**
     * The row of [receipt]. [device] is the organisation id and [currency] the device UUID that
     * the row is stamped with (null on an update, which keeps only the stored id);
     * [currentTimeMillis] is its scan and modification time. An empty uuid gets a random one.
     */
    fun toRecord(
        receipt: PurchaseReceiptData,
        status: ReceiptStatus2 = receipt.status,
        device: String? = null,
        currency: String? = null,
        currentTimeMillis: Long = System.currentTimeMillis()
    ): PurchaseReceiptEntity = PurchaseReceiptEntity(
        id = receipt.id,
        uuid = receipt.uuid.ifEmpty { UUID.randomUUID().toString() },
        businessName = receipt.businessInfo.businessName,
        tin = receipt.businessInfo.tin,
        vatNumber = receipt.businessInfo.vatNumber,
        businessDescription = receipt.businessInfo.businessDescription,
        address = receipt.businessInfo.address,
        email = receipt.businessInfo.email,
        phone = receipt.businessInfo.phone,
        invoiceNumber = receipt.invoiceInfo.invoiceNumber,
        fiscalDayNumber = receipt.invoiceInfo.fiscalDayNumber,
        customerReference = receipt.invoiceInfo.customerReference,
        deviceSerialNumber = receipt.invoiceInfo.deviceSerialNumber,
        deviceId = receipt.invoiceInfo.deviceId,
        date = receipt.invoiceInfo.date.time,
        itemsJson = JSONArray(receipt.items.map {
            JSONObject().put("description", it.description).put("amount", it.amount.toPlainString())
        }).toString(),
        totalUsd = receipt.totals.total,
        currency = receipt.totals.currency,
        paymentMethod = receipt.totals.paymentMethod,
        paymentAmount = receipt.totals.paymentAmount,
        numberOfItems = receipt.totals.numberOfItems,
        netAmount = receipt.totals.netAmount,
        vatAmount = receipt.totals.vatAmount,
        vatPercentage = receipt.totals.vatPercentage,
        grossAmount = receipt.totals.grossAmount,
        qrCodeUrl = receipt.verification.qrCodeUrl,
        verificationCode = receipt.verification.verificationCode,
        verificationUrl = receipt.verification.verificationUrl,
        validationId = receipt.verification.validationId,
        validationSecurityCode = receipt.verification.validationSecurityCode,
        status = status,
        scannedAt = currentTimeMillis,
        approvedAt = receipt.approvedAt?.time,
        originalUrl = "",
        category = receipt.category,
        organisationId = device,
        deviceUUID = currency,
        cursor = null,
        version = 1,
        lastModified = currentTimeMillis,
        updatedBy = null
    )

    /** The receipt of a purchaseReceipts row; unreadable items give an empty list. */
    fun toReceiptData(entity: PurchaseReceiptEntity): PurchaseReceiptData = PurchaseReceiptData(
        id = entity.id,
        uuid = entity.uuid,
        businessInfo = BusinessInfo(
            entity.businessName, entity.tin, entity.vatNumber, entity.businessDescription,
            entity.address, entity.email, entity.phone
        ),
        invoiceInfo = InvoiceInfo(
            entity.invoiceNumber, entity.fiscalDayNumber, entity.customerReference,
            entity.deviceSerialNumber, entity.deviceId, Date(entity.date)
        ),
        items = try {
            // Rows written as the objects alone, joined by commas, are read as the same array.
            val json = entity.itemsJson.trim()
            val array = JSONArray(if (json.startsWith("[")) json else "[$json]")
            List(array.length()) { index ->
                val item = array.getJSONObject(index)
                PurchaseItem(item.optString("description"), BigDecimal(item.optString("amount", "0")))
            }
        } catch (e: Exception) {
            emptyList()
        },
        totals = ReceiptTotals(
            entity.totalUsd, entity.currency, entity.paymentMethod, entity.paymentAmount,
            entity.numberOfItems, entity.netAmount, entity.vatAmount, entity.vatPercentage,
            entity.grossAmount
        ),
        verification = VerificationInfo(
            entity.qrCodeUrl, entity.verificationCode, entity.verificationUrl,
            entity.validationId, entity.validationSecurityCode
        ),
        status = entity.status,
        category = entity.category,
        approvedAt = entity.approvedAt?.let { Date(it) }
    )
}
