/*
 * Holds one line's quantity and name as TicketParser.extractItems extracts them.
 */
package app.bridge3

data class Item(
    val quantity: Int,
    val name: String
)
