/*
 * Turns a jsoup receipt page into purchase items and label values, reading only the divs under
 * div.print-view48-receipt. parseItems walks those divs in document order. It switches on after
 * the header row, holds a description in lastDescription until a later row supplies its amount,
 * and stops at the bold Total row. When that leaves no items, up to three looser passes run in
 * turn, each only while the list is still empty. findValue reads one labelled value, and
 * isPaymentMethodLine classifies a single string by keywords.
 */
package app.util

import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern
import net.lorsavia.zw.wiiva.domain.model.PurchaseItem
import org.jsoup.nodes.Document

object ReceiptParser {
  /**
   * Amounts drop thousands commas and unparsable text counts as zero, so only positive amounts are
   * ever added.
   */
  fun parseItems(doc: Document): ArrayList<PurchaseItem> {
    val purchaseItems = ArrayList<PurchaseItem>()
    // Only the first receipt div is walked; without one, the fallback passes find no divs either,
    // so the list stays empty.
    val receiptDiv = doc.select("div.print-view48-receipt").first()
    if (receiptDiv != null) {
      val divs = receiptDiv.select("div")
      var inItems = false
      // Empty means no description is waiting; non-empty means a description row was seen whose
      // amount is expected in a following row.
      var lastDescription = ""
      for (i in divs.indices) {
        val div = divs[i]
        val divText = div.text()
        if (divText.contains("Description") && divText.contains("Amount")) {
          inItems = true
          continue
        }
        // Only a Total row with a bold span ends the walk, first flushing any pending description
        // with that row's amount; other Total rows fall through to the item checks.
        if (divText.contains("Total")) {
          val boldSpan = div.select("span.fw-bold").first()
          if (boldSpan != null) {
            if (lastDescription.isNotEmpty()) {
              val amountSpan = div.select("span.float-end").first()
              if (amountSpan != null) {
                val amountText = amountSpan.text().replace(",", "")
                val amount = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
                if (amount > BigDecimal.ZERO) {
                  purchaseItems.add(PurchaseItem(lastDescription, amount))
                  lastDescription = ""
                }
              }
            }
            break
          }
        }
        if (inItems && !(divText.contains("Description") || divText.contains("Amount") || divText.contains("---"))) {
          val amountSpan = div.select("span.float-end").first()
          val descSpan = div.select("span.p-3").first()
          if (amountSpan != null) {
            val amountText = amountSpan.text().replace(",", "")
            val amount = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
            if (amount > BigDecimal.ZERO) {
              // With a p-3 span the row only pays off the pending description, e.g. pending
              // "Bread" and amount "1,250.00" add Bread at 1250.00; with nothing pending it adds
              // nothing.
              if (descSpan != null) {
                if (lastDescription.isNotEmpty()) {
                  purchaseItems.add(PurchaseItem(lastDescription, amount))
                  lastDescription = ""
                }
              } else {
                // Without a p-3 span the description is the row text minus the amount text, e.g.
                // "Milk 2.50" gives "Milk".
                val description = divText.replace(amountSpan.text(), "").trim()
                if (description.isNotEmpty()) {
                  val nextDiv = if (i + 1 < divs.size) divs[i + 1] else null
                  val nextDescSpan = nextDiv?.select("span.p-3")?.first()
                  val nextIsTotalUsd = nextDiv?.text()?.contains("Total USD") == true
                  // The description waits when the next div has a p-3 span and is not the Total
                  // USD row, so that row's amount is used; otherwise it is added with this amount.
                  if (nextDescSpan != null && !nextIsTotalUsd) {
                    lastDescription = description
                  } else {
                    purchaseItems.add(PurchaseItem(description, amount))
                  }
                }
              }
            }
          } else if (descSpan == null && divText.isNotEmpty() && !divText.contains("---")) {
            val nextDiv = if (i + 1 < divs.size) divs[i + 1] else null
            val nextAmountSpan = nextDiv?.select("span.float-end")?.first()
            val nextDescSpan = nextDiv?.select("span.p-3")?.first()
            val possibleAmount =
              nextAmountSpan?.text()?.replace(",", "")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            if (nextDescSpan != null && possibleAmount > BigDecimal.ZERO) {
              lastDescription = divText
            }
          }
        }
      }
      // A description still pending here is only printed, never added.
      if (lastDescription.isNotEmpty()) {
        println("Warning: Unprocessed description at end: $lastDescription")
      }
    }

    // Second pass: every div with an amount whose whole text avoids the summary words; since "USD"
    // is excluded, any row mentioning USD is skipped.
    if (purchaseItems.isEmpty()) {
      val fallbackDivs = doc.select("div.print-view48-receipt div")
      for (div in fallbackDivs) {
        val divText = div.text()
        val amountSpan = div.select("span.float-end").first() ?: continue
        if (divText.contains("Total") || divText.contains("Amount") || divText.contains("Description") ||
          divText.contains("VAT") || divText.contains("Net") || divText.contains("Gross") ||
          divText.contains("Number of items") || divText.contains("USD Cash") || divText.contains(
            "USD"
          ) ||
          divText.contains("---") || divText.isEmpty()
        ) continue

        val description = divText.replace(amountSpan.text(), "").trim()
        val amountText = amountSpan.text().replace(",", "")
        val amount = amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (description.isNotEmpty() && amount > BigDecimal.ZERO) {
          purchaseItems.add(PurchaseItem(description, amount))
        }
      }
    }

    // Third pass filters on the description left after removing the trimmed amount instead of the
    // row text, does not exclude USD, and skips amounts that fail to parse.
    if (purchaseItems.isEmpty()) {
      val fallbackDivs = doc.select("div.print-view48-receipt div")
      for (div in fallbackDivs) {
        val divText = div.text()
        val amountSpan = div.select("span.float-end").first() ?: continue
        val amountText = amountSpan.text().trim().replace(",", "")
        val amount = amountText.toBigDecimalOrNull()
        if (amount != null && amount > BigDecimal.ZERO) {
          val description = divText.replace(amountSpan.text().trim(), "").trim()
          if (description.isNotEmpty() &&
            !description.contains("Total") && !description.contains("VAT") &&
            !description.contains("Net") && !description.contains("Gross") &&
            !description.contains("Number of items") && !description.contains("USD Cash") &&
            !description.contains("---") && !description.contains("Description") &&
            !description.contains("Amount")
          ) {
            purchaseItems.add(PurchaseItem(description, amount))
          }
        }
      }
    }


    // Runs only if the third pass added nothing, with fw-bold added to that pass's exclusions.
    if (purchaseItems.isEmpty()) {
      val fallbackDivs = doc.select("div.print-view48-receipt div")
      for (div in fallbackDivs) {
        val divText = div.text()
        val amountSpan = div.select("span.float-end").first() ?: continue
        val amountText = amountSpan.text().trim().replace(",", "")
        val amount = amountText.toBigDecimalOrNull()
        if (amount != null && amount > BigDecimal.ZERO) {
          val description = divText.replace(amountSpan.text().trim(), "").trim()
          if (description.isNotEmpty() &&
            !description.contains("Total") && !description.contains("VAT") &&
            !description.contains("Net") && !description.contains("Gross") &&
            !description.contains("Number of items") && !description.contains("USD Cash") &&
            !description.contains("---") && !description.contains("Description") &&
            !description.contains("Amount") && !description.contains("fw-bold")
          ) {
            purchaseItems.add(PurchaseItem(description, amount))
          }
        }
      }
    }
    return purchaseItems
  }

  /**
   * Returns the processed text of the first div, in document order, whose text contains label, or
   * an empty string when none does.
   */
  fun findValue(doc: Document, label: String): String {
    val divs = doc.select("div.print-view48-receipt div")
    divs.forEach { div ->
      val text = div.text()
      if (text.contains(label)) {
        // Takes the text after label plus a space, or the whole text if that pair is absent, e.g.
        // "VAT No: 123456 TIN: 789" gives "123456 TIN: 789" for "VAT No:".
        var value = text.substringAfter(label + " ").trim()
        when (label) {
          "VAT No:", "TIN:" -> {
            val colonIndex = value.indexOf(":")
            val spaceIndex = value.indexOf(" ")
            // The cut is at the earlier of the first colon and the first space, so that example
            // becomes "123456".
            val endIndex = when {
              colonIndex != -1 && spaceIndex != -1 -> minOf(colonIndex, spaceIndex)
              colonIndex != -1 -> colonIndex
              spaceIndex != -1 -> spaceIndex
              else -> value.length
            }
            value = value.substring(0, endIndex).trim()
          }
          "Total USD" -> {
            // Returned as is
          }
          else -> {
            // For other fields, cut the value at the next known label
            val patternRegex = Pattern.compile("(Fiscal day No:|Customer reference No:|Device Serial No:|Device ID:|Date:)")
            val matcher = patternRegex.matcher(value)
            // The value ends before the first later label found, e.g. "Shop A Device ID: 9" gives
            // "Shop A"; with no match the remainder stays whole.
            if (matcher.find()) {
              value = value.substring(0, matcher.start()).trim()
            }
          }
        }
        // This return leaves findValue from inside the inline forEach, so later divs are not
        // checked.
        return value
      }
    }
    return ""
  }

  fun isPaymentMethodLine(line: String): Boolean {
    // Locale.ROOT keeps lowercasing independent of the device language; all checks below are plain
    // substring tests.
    val lower = line.lowercase(Locale.ROOT)
    val currencyIndicators = listOf(
      "usd",
      "zwg",
      "zar",
      "zwl",
      "eur",
      "gbp",
      "aud",
      "cad"
    )
    val hasCurrency = currencyIndicators.any { lower.contains(it) }
    val paymentMethodIndicators = listOf(
      "cash", "card", "credit", "debit", "mobile", "wallet", "coupon", "bank", "transfer",
      "cheque", "check", "voucher", "gift", "other"
    )
    val hasPaymentIndicator = paymentMethodIndicators.any { lower.contains(it) }
    val exactPaymentMethods = listOf(
      "cash", "card", "credit card", "debit card",
      "mobile wallet", "mobile payment", "bank transfer", "wire transfer",
      "cheque", "coupon", "voucher", "gift card", "store credit"
    )
    val isExactPaymentMethod = exactPaymentMethods.any { lower.contains(it) }
    // True for a currency code plus any payment word, e.g. "USD Cash", or for any exact method
    // alone, e.g. "Card"; "USD 10.00" alone is false.
    return (hasCurrency && hasPaymentIndicator) || isExactPaymentMethod
  }

  /** [findValue] under the name that ReceiptFetcher uses. */
  fun findLabelValue(doc: Document, label: String): String = findValue(doc, label)

  /** [isPaymentMethodLine] under the name that ReceiptFetcher uses. */
  fun isPaymentMethod(text: String): Boolean = isPaymentMethodLine(text)
}
