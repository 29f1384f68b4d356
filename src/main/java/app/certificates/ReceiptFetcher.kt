/*
 * Scrapes one fiscal receipt from the authority's web pages into a PurchaseReceiptData.
 * fetchReceipt makes two requests in sequence through the shared client. The first page supplies
 * validationId and validationSecurityCode from its print form, and these build the print-page URL
 * whose HTML is then parsed. Each field comes from its own pass over the elements under
 * "div.print-view48-receipt". Most passes keep the first match and fall back to an empty string,
 * zero or a fixed default when nothing matches. Net, VAT and gross sums are read only from the
 * divs after the "Number of items" line.
 */
package app.certificates

import app.db.entity.ReceiptStatus2
import app.http.QueryRequest
import app.util.ReceiptParser
import http.body.HttpClient
import http.body.HttpClientBuilder2
import http.body.HttpRequestWrapper
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.ReceiptFormData
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VerificationInfo
import org.jsoup.Jsoup

/**
 * The one HTTP client is the only instance state, and it is reused by every fetchReceipt call on
 * the same instance.
 */
class ReceiptFetcher {

    /**
     * Both values are getters, so the system property is read again on each access and a change
     * takes effect on the next fetch.
     */
    companion object {
        /** The authority's receipt web host; the `wiiva.fdmsweb.url` setting points it elsewhere. */
        val webUrl: String get() = System.getProperty("wiiva.fdmsweb.url", "https://fdms.prinezo.co.zw/")

        /** The host of [webUrl], which a fiscal receipt's URL must name. */
        val webHost: String get() = java.net.URI(webUrl).host
    }

    /**
     * Each of the three timeout settings is given 30 seconds on the builder before it is handed to
     * the client.
     */
    val client = HttpClient(
        HttpClientBuilder2().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
        }
    )

    /**
     * Throws a plain Exception when either request is not successful, when a body is missing, or
     * when the form or either of its two inputs is missing. Fields missing from the print page
     * never throw; they come back empty, zero or defaulted.
     */
    suspend fun fetchReceipt(url: String): PurchaseReceiptData {

        val res = client.newCall(HttpRequestWrapper(
            QueryRequest().apply { url(url) }
        )).execute()

        // The failed response is closed before throwing, because its body is never read on this
        // path.
        if (!res.isSuccessful) {
            res.close()
            throw Exception("HTTP ${res.code}: ${res.message}")
        }

        val html = res.body
            ?.string()
            ?: throw Exception("Empty response body")

        val doc = Jsoup.parse(html)

        // Only the first form posting to /Receipt/Print is used, and both inputs are looked up
        // inside that form alone.
        val form = doc.select(
            "form[action='/Receipt/Print']"
        ).first()
            ?: throw Exception("Receipt form not found")

        val formData = ReceiptFormData(

            validationId =
                form.select("input[name='validationId']")
                    .first()
                    ?.attr("value")
                    ?: throw Exception("validationId not found"),

            validationSecurityCode =
                form.select("input[name='validationSecurityCode']")
                    .first()
                    ?.attr("value")
                    ?: throw Exception("validationSecurityCode not found")
        )

        // Both form values are appended URL-encoded, as read from the first page.
        val printUrl =
            buildString {
                // webUrl is joined to the path with no separator, so it must end with "/", as the
                // default does.
                append("${webUrl}Receipt/Print?")
                append("validationId=")
                // URLEncoder uses form encoding, so a space becomes "+" and "/" becomes "%2F" in
                // the query.
                append(java.net.URLEncoder.encode(formData.validationId, "UTF-8"))
                append("&validationSecurityCode=")
                append(java.net.URLEncoder.encode(formData.validationSecurityCode, "UTF-8"))
            }

        val request = QueryRequest().apply { url(printUrl) }

        // The print page gets the same success and body checks as the first request.
        val response = client.newCall(HttpRequestWrapper(request)).execute()

        if (!response.isSuccessful) {
            response.close()
            throw Exception("HTTP ${response.code}: ${response.message}")
        }

        val body = response.body?.string()
            ?: throw Exception("Empty response body")

        // The page's date, day/month/year then 24-hour time, for example "05/03/2024 14:30", is
        // read in Locale.US whatever the device's locale.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)

        // Every pass below queries this one parsed document, so the field passes do not depend on
        // one another's order.
        val document = Jsoup.parse(body)

        // The first bold span in the centred header is taken as the business name, and an empty
        // string is used when there is none.
        val businessName = document.select("div.print-view48-receipt div.d-flex.justify-content-center span.fw-bold").first()?.text() ?: ""

        var tin = ""

        // The first span mentioning "TIN:" decides the value
        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            if (text.contains("TIN:")) {
                // Only digits directly after the label are kept. For example, "TIN: 2000123456"
                // gives "2000123456". A span that has the label but no digits leaves tin empty,
                // and the break still stops the search.
                val regex = "TIN:\\s*(\\d+)".toRegex()
                val matchResult = regex.find(text)
                if (matchResult != null) {
                    matchResult.groupValues.get(1)
                        .let { tin = it }
                }
                break
            }
        }

        var vatNumber = ""

        // The VAT number follows the same first-labelled-span rule as the TIN, with "VAT No:" as
        // the label.
        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            if (text.contains("VAT No:")) {
                val regex = "VAT No:\\s*(\\d+)".toRegex()
                val matchResult = regex.find(text)
                if (matchResult != null) {
                    matchResult.groupValues.get(1)
                        .let {
                            vatNumber =
                                it
                        }
                }
                break
            }
        }

        var address = ""

        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            // The address is the first non-empty header span that is not a TIN, VAT or e-mail
            // line, not the business name and not a run of nine or more digits.
            if (text.isNotEmpty() && !text.contains("TIN:") && !text.contains("VAT No:") && !text.contains("@")) {
                val isBusinessName =
                    text == document.select("div.print-view48-receipt div.d-flex.justify-content-center span.fw-bold").first()?.text()
                val isJustNumbers = text.matches(Regex("\\d{9,}"))
                if (!isBusinessName && !isJustNumbers) {
                    address = text
                    break
                }
            }
        }

        var city = ""

        // Span text is lowercased before matching, so "Harare" or "AVENUE" match, but the original
        // casing is stored. The first span with any keyword wins, which can be the same span
        // chosen as the address.
        val cityKeywords = listOf("street", "avenue", "road", "drive", "lane", "boulevard", "place", "way", "harare", "bulawayo", "mutare")

        cityLoop@ for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text().lowercase()
            for (keyword in cityKeywords) {
                if (text.contains(keyword)) {
                    city = span.text()
                    break@cityLoop
                }
            }
        }

        var email = ""

        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            // The first header span containing "@" is taken whole as the e-mail.
            if (text.contains("@")) {
                email = text
                break
            }
        }

        var phone = ""

        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            // matches needs the whole text to be 7 to 15 digits, so a number with spaces, dashes
            // or a leading "+" is not picked.
            if (text.matches(Regex("\\d{7,15}"))) {
                phone = text
                break
            }
        }

        val business = BusinessInfo(
            businessName = businessName,
            tin = tin,
            vatNumber = vatNumber,
            address = address,
            businessDescription = city,
            email = email,
            phone = phone
        )

        // Each label is passed with its colon exactly as it appears on the page.
        val invoiceNumber = ReceiptParser.findLabelValue(document, "Invoice No:")

        val fiscalDayNumber = ReceiptParser.findLabelValue(document, "Fiscal day No:")

        val customerReference = ReceiptParser.findLabelValue(document, "Customer reference No:")

        val deviceSerial = ReceiptParser.findLabelValue(document, "Device Serial No:")

        val deviceId = ReceiptParser.findLabelValue(document, "Device ID:")

        val dateStr = ReceiptParser.findLabelValue(document, "Date:")

        // A date that cannot be parsed becomes the current time instead of an error, so the stored
        // date can be the fetch time.
        val invoice = InvoiceInfo(
            invoiceNumber = invoiceNumber,
            fiscalDayNumber = fiscalDayNumber,
            customerReference = customerReference,
            deviceSerialNumber = deviceSerial,
            deviceId = deviceId,
            date = try { dateFormat.parse(dateStr) ?: Date() } catch (e: Exception) { Date() }
        )

        // The item rows are parsed once here for the result and parsed again later only to count
        // them.
        val items = ReceiptParser.parseItems(document)

        var total = BigDecimal.ZERO

        // Divs are visited in document order, so an enclosing div whose text includes a "Total"
        // line can match before the inner line. Its first "float-end fw-bold" span is then the one
        // read.
        for (div in document.select("div.print-view48-receipt div")) {
            val text = div.text()
            if (text.trim().contains("Total")) {
                val spans = div.select("span.fw-bold")
                if (spans.isNotEmpty()) {
                    val amountSpan = div.select("span.float-end.fw-bold").first()
                    if (amountSpan != null) {
                        val amountText = amountSpan.text()
                        // Thousands separators are removed, so "1,234.50" gives 1234.50. Text that
                        // is not a number gives zero, and the loop still stops.
                        val amountValue = amountText.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                        total = amountValue
                        break
                    }
                }
            }
        }

        var paymentMethod = ""

        var inTotalSection = false

        var found = false

        // The payment method follows the bold total line and comes before "Number of items"
        divLoop@ for (div in document.select("div.print-view48-receipt div")) {
            val text = div.text()
            if (text.contains("Total") && div.select("span.fw-bold").isNotEmpty()) {
                inTotalSection = true
                continue
            }
            if (inTotalSection && !text.contains("Number of items")) {
                for (span in div.select("span.p-3")) {
                    val spanText = span.text()
                    if (ReceiptParser.isPaymentMethod(spanText)) {
                        paymentMethod = spanText
                        found = true
                        break@divLoop
                    }
                }
            } else if (inTotalSection && text.contains("Number of items")) {
                break
            }
        }

        // When the window yields nothing, any "p-3" span in the receipt that isPaymentMethod
        // accepts is used instead.
        if (!found) {
            for (span in document.select("div.print-view48-receipt span.p-3")) {
                val text = span.text()
                if (ReceiptParser.isPaymentMethod(text)) {
                    paymentMethod = text
                    break
                }
            }
        }

        var paidAmount = BigDecimal.ZERO
        var foundPayment = false

        // The amount is searched for only when the chosen method text passes isPaymentMethod
        // again.
        if (ReceiptParser.isPaymentMethod(paymentMethod)) {

            divLoop@ for (div in document.select("div.print-view48-receipt div")) {

                var foundSpan = false

                // Inside one div, once a span equal to the method name is seen, the next
                // "float-end" span with a positive amount is taken. Zero or non-numeric amounts
                // are skipped and the search goes on. The flag starts false again for each div.
                for (span in div.select("span")) {

                    val text = span.text()

                    if (text == paymentMethod) {
                        foundSpan = true
                    } else if (span.hasClass("float-end") && foundSpan) {
                        val amount = text.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                        if (amount.compareTo(BigDecimal.ZERO) > 0) {
                            paidAmount = amount
                            foundPayment = true
                            break@divLoop
                        }
                    }
                }
            }
        }

        // The fallback uses the method name itself as the label, and text that does not parse as a
        // number gives zero.
        if (!foundPayment) {
            val amountStr = ReceiptParser.findLabelValue(document, paymentMethod)
            paidAmount = amountStr.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }

        // The count is the number of parsed item rows, not the figure printed beside "Number of
        // items".
        val itemCount = ReceiptParser.parseItems(document).size

        var netAmount = BigDecimal.ZERO

        var inItemsSection = false

        var foundNumberOfItems = false

        // The sum covers divs after "Number of items" up to the first verification line, so header
        // or item rows elsewhere never add to it.
        for (div in document.select("div.print-view48-receipt div")) {
            val text = div.text()
            if (text.contains("Number of items")) {
                inItemsSection = true
                foundNumberOfItems = true
                continue
            }
            if (inItemsSection && (text.contains("Verification code:") || text.contains("You can verify"))) {
                break
            }
            if (inItemsSection && foundNumberOfItems) {
                val netSpan = div.select("span:contains(Net Amount)").first()
                if (netSpan != null) {
                    val amountSpan = div.select("span.float-end").first()
                    if (amountSpan != null) {
                        val amountText = amountSpan.text()
                        val amount = amountText.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                        if (amount.compareTo(BigDecimal.ZERO) > 0) {
                            val divText = div.text()
                            // A line counts either when its text equals "Net Amount" followed by
                            // the amount, or when it starts with "Net Amount " without VAT or
                            // gross text. The second case covers formatted values such as "Net
                            // Amount 1,250.00" and rejects enclosing divs. Two tax groups of
                            // 100.00 and 50.00 sum to 150.00.
                            if (divText == "Net Amount $amount" || (divText.startsWith("Net Amount ") && !divText.contains("VAT") && !divText.contains("Gross"))) {
                                netAmount = netAmount.add(amount)
                            }
                        }
                    }
                }
            }
        }

        var vatAmount = BigDecimal.ZERO

        var inItemsSection2 = false

        var foundNumberOfItems2 = false

        // This pass uses the same window as the net pass but is tracked with its own flags.
        for (div in document.select("div.print-view48-receipt div")) {
            val text = div.text()
            if (text.contains("Number of items")) {
                inItemsSection2 = true
                foundNumberOfItems2 = true
                continue
            }
            if (inItemsSection2 && (text.contains("Verification code:") || text.contains("You can verify"))) {
                break
            }
            if (inItemsSection2 && foundNumberOfItems2) {
                val vatSpan = div.select("span:contains(VAT)").first()
                if (vatSpan != null) {
                    val amountSpan = div.select("span.float-end").first()
                    if (amountSpan != null) {
                        val amountText = amountSpan.text()
                        val amount = amountText.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                        if (amount.compareTo(BigDecimal.ZERO) > 0) {
                            val divText = div.text()
                            println("Debug VAT: divText='${divText}', amountValue=$amount")

                            // Only lines shaped like "VAT (15%) 15.00" are added; divs that also
                            // show net or gross amounts are enclosing blocks and are skipped.
                            if (divText.contains("VAT (") && !divText.contains("Net Amount") && !divText.contains("Gross Amount")) {
                                println("Debug: Adding VAT $amount")
                                vatAmount = vatAmount.add(amount)
                            }
                        }
                    }
                }
            }
        }

        var grossAmount = BigDecimal.ZERO

        var inItemsSection3 = false

        var foundNumberOfItems3 = false

        // This pass uses the same window again and sums only "Gross Amount" lines.
        for (div in document.select("div.print-view48-receipt div")) {
            val text = div.text()
            if (text.contains("Number of items")) {
                inItemsSection3 = true
                foundNumberOfItems3 = true
                continue
            }
            if (inItemsSection3 && (text.contains("Verification code:") || text.contains("You can verify"))) {
                break
            }
            if (inItemsSection3 && foundNumberOfItems3) {
                val grossSpan = div.select("span:contains(Gross Amount)").first()
                if (grossSpan != null) {
                    val amountSpan = div.select("span.float-end").first()
                    if (amountSpan != null) {
                        val amountText = amountSpan.text()
                        val amount = amountText.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                        if (amount.compareTo(BigDecimal.ZERO) > 0) {
                            val divText = div.text()
                            // The same two acceptance forms as the net pass apply here, with VAT
                            // and net text excluded.
                            if (divText == "Gross Amount $amount" ||
                                (divText.startsWith("Gross Amount ") && !divText.contains("VAT") && !divText.contains("Net Amount"))
                            ) {
                                grossAmount = grossAmount.add(amount)
                            }
                        }
                    }
                }
            }
        }

        // Stays "USD" unless the bold span of a "Total" div, after the word "Total", starts with
        // three uppercase letters. For example, "Total ZWG" and "ZWG 25.00" give "ZWG".
        var currency = "USD"

        for (div in document.select("div.print-view48-receipt div")) {
            val text = div.text()
            if (text.trim().contains("Total")) {
                val spans = div.select("span.fw-bold")
                if (spans.isNotEmpty()) {
                    // A div with no bold span is skipped; a bold span shorter than three
                    // characters cannot hold a code.
                    val spanText = div.select("span.fw-bold").first()?.text() ?: continue
                    if (spanText.length >= 3) {
                        val currencyCandidate = spanText.substringAfter("Total").trim().take(3)
                        if (currencyCandidate.matches(Regex("[A-Z]{3}"))) {
                            currency = currencyCandidate
                            break
                        }
                    }
                }
            }
        }

        // vatPercentage is fixed at 15 and not read from the page.
        val totals = ReceiptTotals(
            total = total,
            currency = currency,
            paymentMethod = paymentMethod,
            paymentAmount = paidAmount,
            numberOfItems = itemCount,
            netAmount = netAmount,
            vatAmount = vatAmount,
            vatPercentage = BigDecimal("15"),
            grossAmount = grossAmount
        )

        var qrCode = ""
        // The first script calling QRCode.toCanvas holds the QR payload
        for (script in document.select("script")) {
            val html = script.html()
            if (html.contains("QRCode.toCanvas")) {
                // Captures the second argument only when it is a double-quoted string literal. The
                // break after the first matching script means a later script is never tried.
                val regex = "QRCode\\.toCanvas\\([^,]+,\\s*\"([^\"]+)\"".toRegex()
                val matchResult = regex.find(html)
                if (matchResult != null) {
                    matchResult.groupValues.get(1).let {
                        qrCode = it
                    }
                }
                break
            }
        }

        var verificationCode = ""

        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            // The code must be four groups of four uppercase hex characters, such as
            // "1A2B-3C4D-5E6F-7A8B"; lowercase letters do not match.
            if (text.matches(Regex("^[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{4}\$"))) {
                verificationCode = text
                break
            }
        }

        var verifyUrl = ""

        for (span in document.select("div.print-view48-receipt div.d-flex.justify-content-center span")) {
            val text = span.text()
            // Stores the host's base address, not the span's own text.
            if (text.trim().contains(webUrl)) {
                verifyUrl = webUrl
                break
            }
        }

        // Validation values from the print page's own inputs are preferred, and the first page's
        // values are used when those inputs are absent.
        val verification = VerificationInfo(
            qrCodeUrl = qrCode,
            verificationCode = verificationCode,
            verificationUrl = verifyUrl,
            validationId = document.select("input[name='validationId']").first()?.attr("value") ?: formData.validationId,
            validationSecurityCode = document.select("input[name='validationSecurityCode']").first()?.attr("value") ?: formData.validationSecurityCode
        )

        // Every fetched receipt is returned with the PENDING status, whatever the page shows.
        return PurchaseReceiptData(
            businessInfo = business,
            invoiceInfo = invoice,
            items = items,
            totals = totals,
            verification = verification,
            status = ReceiptStatus2.PENDING
        )
    }

}
