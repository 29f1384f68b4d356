package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.ReceiptStatus2
import java.util.Date

/**
 * Represents purchase receipt data.
 * This data model captures all relevant information from a purchase receipt.
 */
data class PurchaseReceiptData(
    val id: Long = 0,
    val uuid: String = "",
    val businessInfo: BusinessInfo,
    val invoiceInfo: InvoiceInfo,
    val items: List<PurchaseItem>,
    val totals: ReceiptTotals,
    val verification: VerificationInfo,
    val status: ReceiptStatus2,
    val category: String = "",
    val approvedAt: Date? = null
)
