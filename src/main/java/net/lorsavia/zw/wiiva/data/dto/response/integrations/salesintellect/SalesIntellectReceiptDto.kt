/*
 * Holds one sales receipt read from JSON, with nested lists of customers, taxes, line products and
 * payments; property names are snake_case so they match the JSON keys without renaming.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

/**
 * Moshi uses a generated adapter here, so a JSON null or missing key for any non-null property
 * fails parsing; only refund_for may be null.
 */
@JsonClass(generateAdapter = true)
data class SalesIntellectReceiptDto(
    val receipt_number: String,
    val receipt_type: String,
    val refund_for: String?,
    val receipt_date: String,
    val receipt_time: String,
    val receipt_date_time: String,
    val total_money: Double,
    val customer_id: String,
    val customer: List<SalesIntellectCustomerDto>,
    val total_discount: Double,
    val employee_id: String,
    val shop_id: String,
    val pos_device_id: String,
    val order_type: String,
    val order_number: String,
    val note: String,
    val total_tax: Double,
    val total_taxes: List<SalesIntellectTaxDto>,
    val total_charge: Double,
    val line_products: List<SalesIntellectLineProductDto>,
    val payments: List<SalesIntellectPaymentDto>,
    val receipt_delete_status: Boolean,
    val receipt_delete_date_time: String
)
