package app.bridge3

/**
 * Structured representation of a parsed ticket receipt.
 * Most fields are nullable as tickets vary in content.
 */
data class ParsedTicket(
    val isReprint: Boolean,         // Whether the ticket contains a **** REPRINT **** header
    val orderId: String?,             // e.g. "02-69"
    val ticketTimeText: String?,        // e.g. "4:35 AM"
    val ticketName: String?,       // e.g. "Kitchen", "Bar" or Specific station name
    val serverName: String?,
    val posName: String?,
    val orderType: String?,         // e.g. "Dine In", "Take Away"
    val items: List<Item>,
    val printType: String,      // e.g. "BILL", "RECEIPT"
    val totalText: String?,           // e.g. "$45.50"
    val paymentMethod: String?,     // e.g. "Cash", "Visa Ending *1234"
    val receiptNumber: String?      // e.g. "#500132"
)
