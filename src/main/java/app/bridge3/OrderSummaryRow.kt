/*
 * Immutable data row keyed by orderKey, holding two Long values, five Int counts and three
 * nullable text fields.
 */
package app.bridge3

data class OrderSummaryRow(
    val orderKey: String,
    val firstAt: Long,
    val lastAt: Long,
    val printCount: Int,
    val ticketCount: Int,
    val billCount: Int,
    val receiptCount: Int,
    val reprintCount: Int,
    val itemSummary: String?,
    val stations: String?,
    val totalText: String?
)
