/*
 * Holds one server's counts by print kind, plus reprint and distinct-order totals.
 */
package app.bridge3

data class ServerSummaryRow(
    val server: String, val orderCount: Int, val billCount: Int, val receiptCount: Int, val unknownCount: Int, val reprintCount: Int, val distinctOrders: Int
)
