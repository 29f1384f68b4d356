package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

// ── Receipt ───────────────────────────────────────────────────────────────────

data class ValsaliaReceiptDto(
    val receipt_number: String,
    val note: String?,
    val receipt_type: String,
    val refund_for: String?,
    val order: String?,
    val created_at: String,
    val receipt_date: String,
    val updated_at: String,
    val cancelled_at: String?,
    val source: String,
    val total_money: Double,
    val total_tax: Double,
    val points_earned: Double,
    val points_deducted: Double,
    val points_balance: Double,
    val customer_id: String?,
    val total_discount: Double,
    val employee_id: String?,
    val store_id: String,
    val pos_device_id: String?,
    val dining_option: String?,
    val total_discounts: List<ValsaliaTotalDiscountDto>,
    val total_taxes: List<ValsaliaTotalTaxDto>,
    val tip: Double,
    val surcharge: Double,
    val line_items: List<ValsaliaLineItemDto>,
    val payments: List<ValsaliaPaymentDto>
)
