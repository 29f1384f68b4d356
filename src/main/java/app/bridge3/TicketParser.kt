package app.bridge3

/**
 * Best-effort parser for printed ticket text.
 *
 * Supported examples include:
 * - "#02-6 Ticket - 4:35 AM"  (Header)
 * - "#05-1 Ticket - 11:20 AM" (Header)
 * - "#02-8"                   (Orderline marker, prefix + ticket sequence)
 * - "5x Burger"              (Item line with quantity)
 * - "Server : <name>"        (Server name)
 * - "POS : PO Counter 1"     (POS name)
 *
 * Most fields are null when not found.
 */
object TicketParser {

    // --------------------
    // Regex patterns
    // --------------------

    private val reprintPattern =
        Regex("""\*{2,}\s*REPRINT\s*\*{2,}""", RegexOption.IGNORE_CASE)

    // Example: "#05-1 Ticket - 11:20 AM"
    // Example: "#02-6 Ticket - 4:35 AM"
    private val ticketHeaderPattern =
        Regex("""#(\S+?)\s+Ticket\s*-\s*([\d:]+\s*(?:AM|PM))""", RegexOption.IGNORE_CASE)

    // Example: "#02-6" or "#05-1" (Fallback for numbers without "Ticket" text)
    private val ticketNumberPattern = Regex("""#(\d+\-\d+)""")

    // Example: "Order:  <order_id>" printer-specific special case
    private val orderPattern = Regex(
        pattern = """\bOrder\s*:\s*([^\n]+?)\s*$""",
        options = setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE)
    )

    // Orderline marker followed by a name, used as the ticket name fallback
    private val ticketItemPattern =
        Regex("""#\d+\-\d+[ \t]+(\S[^\n]*?)\s*$""", RegexOption.MULTILINE)

    // Example: "Employee: ...", "Cashier: ...", "Sold by: ..."
    private val employeePattern = Regex(
        """\b(?:Employee|Cashier|Sold\s*by|Server)\s*:\s*([A-Za-z][A-Za-z'.-]*(?:[ \t][A-Za-z][A-Za-z'.-]*){0,2})""",
        RegexOption.IGNORE_CASE
    )

    // POS line (slightly relaxed: name can include digits, e.g. "Till 2")
    private val posPattern = Regex(
        """\bPOS\s*:\s*([A-Za-z0-9][A-Za-z0-9'.-]*(?:[ \t][A-Za-z0-9][A-Za-z0-9'.-]*){0,2})""",
        RegexOption.IGNORE_CASE
    )

    // Fallback: "Surname,  Name" style line in receipts (no "Server:" label)
    private val customerNamePattern = Regex(
        """(?<![\d/:])\b([A-Za-z][A-Za-z'.-]*(?:[ \t][A-Za-z][A-Za-z'.-]*){0,2}),[ \t]*([A-Za-z0-9][A-Za-z0-9'.-]*(?:[ \t][A-Za-z0-9][A-Za-z0-9'.-]*){0,2})\b(?![\d/:])"""
    )

    // Example: "Dine In", "Take Away", "Delivery", "Self Service"
    private val orderTypePattern = Regex(
        """\b(Dine\s*in|Take\s*away|Delivery|Self\s*service)\b""",
        RegexOption.IGNORE_CASE
    )

    // Example: "5x Burger" or "1 x item" - Capture quantity ($1) and name ($2)
    private val itemPattern = Regex(
        """(\d+)\s*x\s+([^\-\s$][^\n]*?)\s*(?=-{2,}|\n|$)""",
        RegexOption.IGNORE_CASE
    )

    // Example: "Item Name         $ 2.50   1 x   $ 2.50" (Receipt format)
    private val altItemPattern = Regex(
        """([A-Za-z][^\n$]*?)\s{2,}\$\s*\d+[.,]\d{2}\s+(\d+)\s*x\s+\$\s*\d+[.,]\d{2}""",
        RegexOption.IGNORE_CASE
    )

    // Price detection: "$12.45" (dollar sign, digits and two decimals)
    private val pricePattern = Regex(
        """\$\s*\d+[.,]\d{2}\b"""
    )

    // Payment line: method keyword followed by an amount
    private val paymentPattern = Regex(
        """\b(Cash|Card|Change|Mobile|Visa|Master(?:card)?|EcoCash|Swipe|Bank\s*Transfer|USD|ZWL)\b\s*[: ]?\s*\$?\s*-?\d{1,3}(?:[,\s]?\d{3})*(?:[.,]\d{2})""",
        RegexOption.IGNORE_CASE
    )
    private val changePattern = Regex(
        """\b(Change\s*due|Cash\s*payment|Card\s*payment|Amount\s*paid|Tendered|Payment\s*received)\b""",
        RegexOption.IGNORE_CASE
    )

    // Example: "Receipt #500132"
    private val receiptNumberPattern = Regex(
        """\bReceipt\s*#?\s*([A-Za-z0-9\-]+)""",
        RegexOption.IGNORE_CASE
    )

    // Example: "Amount due      $ 392.00"
    private val amountDuePattern = Regex(
        """\bAmount\s*due\b\s*[: ]?\s*(\$?\s*-?\d{1,3}(?:[,\s]?\d{3})*(?:[.,]\d{2}))""",
        RegexOption.IGNORE_CASE
    )

    private val totalPattern = Regex(
        """\bTotal\b\s*[: ]?\s*(\$?\s*-?\d{1,3}(?:[,\s]?\d{3})*(?:[.,]\d{2}))""",
        RegexOption.IGNORE_CASE
    )

    // BILL indicator
    private val billPattern = Regex("""\bBILL\b""")

    // Default result for empty input
    val UNKNOWN_TICKET = ParsedTicket(
        isReprint = false,
        orderId = null,
        ticketTimeText = null,
        ticketName = null,
        serverName = null,
        posName = null,
        orderType = null,
        items = emptyList(),
        printType = "UNKNOWN",
        totalText = null,
        paymentMethod = null,
        receiptNumber = null
    )

    fun parse(text: String?): ParsedTicket {
        // Null or blank input returns the shared UNKNOWN_TICKET instance.
        if (text.isNullOrBlank()) return UNKNOWN_TICKET

        val isReprint = reprintPattern.containsMatchIn(text)

        val headerMatch = ticketHeaderPattern.find(text)
        var orderId = headerMatch?.groupValues?.get(1)
        if (orderId == null) {
            // This fallback only accepts digits-dash-digits ids such as "02-8", and it leaves
            // ticketTimeText null.
            val ticketNumberMatch = ticketNumberPattern.find(text)
            orderId = ticketNumberMatch?.groupValues?.get(1)
        }
        val ticketTimeText = headerMatch?.groupValues?.get(2)?.trim()

        val orderNameMatch = orderPattern.find(text)
        // An "Order:" line takes precedence over an orderline marker name.
        var ticketName = orderNameMatch?.groupValues?.get(1)?.trim()
        if (ticketName == null) {
            // fall back to ticket item marker name, below the header (whose own marker is followed by its time)
            val ticketItemNameMatch = ticketItemPattern.find(text, headerMatch?.range?.last?.plus(1) ?: 0)
            ticketName = ticketItemNameMatch?.groupValues?.get(1)?.trim()
        }

        val (serverName, posName) = getServerAndPosDetails(text, headerMatch)

        val orderTypeMatch = orderTypePattern.find(text)
        // Replace multiple spaces/newlines with a single space for better display
        val orderType = orderTypeMatch?.groupValues?.get(1)?.trim()?.replace(Regex("\\s+"), " ")

        var items = extractItems(text)

        // Financial extraction using specific patterns first
        val amountDueMatch = amountDuePattern.find(text)
        val totalMatch = totalPattern.find(text)
        val receiptNumberMatch = receiptNumberPattern.find(text)
        val paymentMatch = paymentPattern.find(text)

        // Decision logic
        val printType = when {
            // Blank text returned earlier, so this covers 1 to 3 non-space characters.
            text.trim().length < 4 -> "DRAWER"
            // Order matters: text with both "Amount due" and "Total" is a BILL.
            amountDueMatch != null || billPattern.containsMatchIn(text) -> "BILL"
            totalMatch != null || receiptNumberMatch != null -> "RECEIPT"
            else -> if (headerMatch != null || (orderId != null && !pricePattern.containsMatchIn(text))) "TICKET" else "UNKNOWN"
        }


        // Bills use the amount due; otherwise the total when present
        val finalTotalMatch = when {
            // Outside BILL and RECEIPT, totalMatch is always null here, because a non-null match
            // would already have made the type RECEIPT.
            printType == "BILL" -> amountDueMatch
            printType == "RECEIPT" || totalMatch != null -> totalMatch
            else -> amountDueMatch
        }

        return ParsedTicket(
            isReprint = isReprint,
            orderId = orderId,
            ticketTimeText = ticketTimeText,
            ticketName = ticketName,
            serverName = serverName,
            posName = posName,
            orderType = orderType,
            items = items,
            printType = printType,
            totalText = finalTotalMatch?.groupValues?.get(1)?.trim()?.replace(Regex("\\s+"), ""),
            paymentMethod = paymentMatch?.groupValues?.get(1)?.trim()
                ?.replace(Regex("\\s+"), " "),
            receiptNumber = receiptNumberMatch?.groupValues?.get(1)?.trim()
        )
    }

    private fun getServerAndPosDetails(text: String, headerMatch: MatchResult?): Pair<String?, String?> {
        val serverMatch = employeePattern.find(text)
        val posMatch = posPattern.find(text)
        val server = serverMatch?.groupValues?.get(1)?.trim()
        val pos = posMatch?.groupValues?.get(1)?.trim()

        // A labelled server keeps the POS match. Without one, posMatch is discarded and both
        // values come from the "A, B" line.
        if (server != null) return Pair(server, pos)

        // Fallback to customer name if found after the order header
        val searchText = if (headerMatch != null) {
            // Only text after the header is searched, so the header itself cannot supply the name.
            text.substring(headerMatch.range.last + 1)
        } else text

        // The lookarounds stop a match right after or before a digit, "/" or ":".
        val customerMatch = customerNamePattern.find(searchText)
        return Pair(
            customerMatch?.groupValues?.get(1)?.trim(),
            customerMatch?.groupValues?.get(2)?.trim()
        )
    }

    private fun extractItems(text: String): List<Item> {

        // Example: "5x Burger" gives Item(5, "Burger"). A quantity beyond Int range makes toInt
        // throw.
        val standardItems = itemPattern.findAll(text)
            .map { Item(it.groupValues[1].toInt(), it.groupValues[2].trim()) }
            .toList()

        // The two formats are never merged; the receipt format is tried only when no standard item
        // matched.
        if (standardItems.isNotEmpty()) return standardItems

        // The groups are swapped here: for example, "Coffee   $ 2.50   1 x   $ 2.50" gives Item(1,
        // "Coffee").
        return altItemPattern.findAll(text)
            .map { Item(it.groupValues[2].toInt(), it.groupValues[1].trim()) }
            .toList()
    }
}
