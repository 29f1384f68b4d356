package app.receipt3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import app.receipt.mapping.DemoParams
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import ph.QrCorrectionLevel
import app.util.QrEncoder
import app.util.isDark
import sg.QrHint

/**
 * Draws a fiscal receipt on an A4 canvas for the standard Android print (drawReceipt). The instances
 * that the printer factories build (variant 8, and 11 for Constants) carry no state of their own; the
 * library parts that R8 merged into this class moved out to the classes beside it.
 */
class ReceiptPrinter {

    @JvmField
    val variant: Int

    constructor(variant: Int, marker: Byte) {
        this.variant = variant
    }

    companion object {

        /**
         * Base sizes in points, multiplied by demo.scale in drawReceipt; at scale 1 the page is
         * 595 wide with 40 on each side, leaving 515 for content.
         */
        private const val PAGE_WIDTH = 595   // A4 at 72dpi
        private const val MARGIN = 40
        private const val LINE_HEIGHT = 10

        /**
         * Draws the whole receipt top to bottom with one running baseline y: title and test
         * banner, seller and buyer columns with the QR at the top right, invoice details, item
         * table, totals, notes, footer and a closing test warning. Every size is a base value
         * times demo.scale, truncated to whole pixels where an Int is needed. Fonts and gaps are
         * built per call, so nothing carries over between receipts.
         */
        @JvmStatic
        fun drawReceipt(
            canvas: Canvas,
            receipt: Receipt,
            prinezoDeviceConfig: PrinezoDeviceConfig,
            demo: DemoParams
        ) {
            // Every gap below scales from this; for example, scale 2 gives pageWidth 1190, margin
            // 80 and lineHeight 20.
            val density     = demo.scale
            val pageWidth   = (PAGE_WIDTH * density).toInt()
            val margin      = (MARGIN     * density).toInt()
            // Kept as a float so the details block can step by multiples of it before truncating;
            // lineHeight is its truncated form for the other rows.
            val lineStep    = LINE_HEIGHT * density
            val lineHeight  = lineStep.toInt()
            val smallGap    = (8  * density).toInt()
            val mediumGap   = (14 * density).toInt()

            val black = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
            val gray  = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(120, 120, 120) }

            val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 18f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                color = Color.BLACK
            }

            val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 12f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                color = Color.BLACK
            }

            val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 9f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                color = Color.BLACK
            }

            val smallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 8f * density
                typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
                color = Color.BLACK
            }

            val tinyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 7f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                color = Color.BLACK
            }

            val boldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 9f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                color = Color.BLACK
            }

            val smallBoldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 8f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                color = Color.BLACK
            }

            // Text is drawn at its baseline, so the first row starts one line below the top margin
            // to keep the title's upper part inside the page.
            var y = margin
            y += lineHeight

            // ── Title ─────────────────────────────────────────────────────────────
            val receiptTitle = when (receipt.receiptType) {
                // The when is used as a value without an else, so these branches must cover every
                // ReceiptType; a new type needs its own title here.
                ReceiptType.FiscalInvoice -> "FISCAL TAX INVOICE"
                ReceiptType.CreditNote    -> "CREDIT NOTE"
                ReceiptType.DebitNote     -> "DEBIT NOTE"
            }
            // The title is centred by measuring its width at titlePaint's size and starting half
            // of that left of the page middle; the test banner and both footer lines use the same
            // centring.
            val centerX = pageWidth / 2f
            val tw = titlePaint.measureText(receiptTitle)
            canvas.drawText(receiptTitle, centerX - tw / 2f, y.toFloat(), titlePaint)
            y += (18 * density).toInt()
            // The red banner is drawn on every receipt, whatever its type or data.
            val testPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 15f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                color = Color.RED
            }
            val testWidth = testPaint.measureText("*** TEST RECEIPT ***")
            canvas.drawText("*** TEST RECEIPT ***", centerX - testWidth / 2f, y.toFloat(), testPaint)
            y += (20 * density).toInt()
            y += smallGap

            // ── Two-column area: Seller (left) | Buyer (right) ────────────────────────────────────
            val halfWidth = (pageWidth - margin * 2) / 2
            // At scale 1, halfWidth is (595 - 80) / 2 = 257, so the buyer column starts at 40 +
            // 257 + 8 = 305.
            val col2x     = margin + halfWidth + smallGap
            val headerGap = (3 * density).toInt()
            // Each column keeps its own cursor so the two can grow to different heights; y resumes
            // below the taller one afterwards.
            var leftY     = y
            var rightY    = y

            // Seller
            canvas.drawText("SELLER", margin.toFloat(), leftY.toFloat(), headerPaint)
            leftY += headerGap
            leftY += lineHeight
            // Null entries, such as a missing VAT number or contacts, or a blank branch name, are
            // dropped. A missing address becomes an empty string instead, which wrapText turns
            // into one blank row, so it still advances leftY by one row.
            for (line in listOfNotNull(
                prinezoDeviceConfig.taxPayerName,
                "TIN: ${prinezoDeviceConfig.taxPayerTIN}",
                prinezoDeviceConfig.vatNumber?.let { "VAT No: $it" },
                prinezoDeviceConfig.deviceBranchName.takeIf { !it.isNullOrBlank() },
                prinezoDeviceConfig.deviceBranchAddress?.let { a ->
                    listOfNotNull(a.houseNo, a.street, a.city, a.province)
                        .filter { !it.isBlank() }
                        .joinToString(", ")
                } ?: "",
                prinezoDeviceConfig.deviceBranchContacts?.let { c ->
                    "Tel: ${c.phoneNo.orEmpty()}  Email: ${c.email.orEmpty()}"
                },
                demo.deviceId?.let { "Device ID: ${it.toInt()}" }
            )) {
                // Each wrapped piece takes its own 11-unit row; the 5-unit slack keeps text off
                // the column edge.
                for (wl in wrapText(line, labelPaint, halfWidth - (5 * density).toInt())) {
                    canvas.drawText(wl, margin.toFloat(), leftY.toFloat(), labelPaint)
                    leftY += (11 * density).toInt()
                }
            }

            // The cap is the page width minus the point where a 125-unit square placed at the
            // right of the buyer column would start; at scale 1 that is 595 - (305 + 257 - 125) =
            // 158, so the QR stays 125, and at scale 2 it stays 250.
            val qrSize = (125 * density).toInt().coerceAtMost(pageWidth - (col2x + halfWidth - (125 * density).toInt()))
            // Right-aligned to the margin: 595 - 40 - 125 = 430 at scale 1.
            val qrLeft = pageWidth - margin - qrSize

            // Buyer
            rightY += headerGap
            // The buyer header sits headerGap lower than the seller header, because rightY is
            // advanced before drawing while leftY is advanced after.
            canvas.drawText("BUYER", col2x.toFloat(), rightY.toFloat(), headerPaint)
            rightY += lineHeight
            // Only non-null buyer fields are added. The buyer address also takes the district, and
            // an address whose parts are all blank still adds an empty entry that prints as a
            // blank row.
            val buyerLines = mutableListOf<String>()
            receipt.buyerData?.let { b ->
                b.buyerRegisterName?.let { buyerLines.add(it) }
                b.vatNumber?.let { buyerLines.add("VAT: $it") }
                b.buyerTIN?.let { buyerLines.add("TIN: $it") }
                b.buyerContacts?.email?.let { buyerLines.add("Email: $it") }
                b.buyerContacts?.phoneNo?.let { buyerLines.add("Tel: $it") }
                b.buyerAddress?.let { addr ->
                    buyerLines.add(
                        listOfNotNull(addr.houseNo, addr.street, addr.city, addr.province, addr.district)
                            .filter { !it.isBlank() }
                            .joinToString(", ")
                    )
                }
            }
            // A receipt without buyer data, or with buyer data whose fields are all null, prints
            // this single line.
            if (buyerLines.isEmpty()) buyerLines.add("Customer: Walk-in")
            // With a QR, buyer lines wrap before the QR's left edge so the bitmap does not cover them.
            val buyerWidth = if (demo.qrContent != null) qrLeft - col2x - (5 * density).toInt() else halfWidth - (5 * density).toInt()
            for (line in buyerLines) {
                for (wl in wrapText(line, labelPaint, buyerWidth)) {
                    canvas.drawText(wl, col2x.toFloat(), rightY.toFloat(), labelPaint)
                    rightY += (11 * density).toInt()
                }
            }

            // ── QR code and verification code (right side) ──────────────────────
            val qrContent = demo.qrContent
            // The matrix is read at every pixel of a qrSize square, so it is asked for at that
            // size, with a margin hint of 1 and error correction level M.
            val qr = if (qrContent != null) {
                val matrix = QrEncoder.encode(
                    qrContent, qrSize, qrSize,
                    mapOf(QrHint.MARGIN to 1, QrHint.ERROR_CORRECTION to QrCorrectionLevel.M)
                )
                // Filled pixel by pixel, which at scale 1 is 125 × 125 = 15,625 setPixel calls.
                Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888).also { bmp ->
                    for (px in 0 until qrSize) {
                        for (py in 0 until qrSize) {
                            bmp.setPixel(px, py, if (matrix.isDark(px, py)) Color.BLACK else Color.WHITE)
                        }
                    }
                }
            } else {
                null
            }
            if (qr != null) {
                // Placed at the top margin, level with the title, not at the running y, so it does
                // not push the columns down.
                canvas.drawBitmap(qr, qrLeft.toFloat(), margin.toFloat(), null)
            }
            if (qr != null) {
                // Drawn only with a QR; the label sits 11 units below the QR's bottom edge and the
                // code 9 units below the label, both left-aligned with the QR.
                val qrGenerated = receipt.receiptDeviceSignature.generateVerificationCode()
                val codeLabelY = (margin + qrSize + (11 * density).toInt()).toFloat()
                canvas.drawText("Verification code", qrLeft.toFloat(), codeLabelY, smallBoldPaint)
                canvas.drawText(qrGenerated, qrLeft.toFloat(), (9 * density + codeLabelY).toInt().toFloat(), labelPaint)
            }

            // Continues below whichever column ended lower; the QR and its verification code are
            // left out of this, since they are placed from the top margin.
            y = maxOf(leftY, rightY) + headerGap
            // ── Invoice details ────────────────────────────────────────────────────
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // The date is formatted in the device's default locale and time zone, so the same
            // receipt can print different times on different devices.
            val details = listOf(
                "Invoice No: ${receipt.invoiceNo}",
                "Fiscal Day: ${receipt.fiscalDayNo}",
                "Date: ${fmt.format(receipt.receiptDate)}",
                "Counter: ${receipt.receiptCounter}   Global No: ${receipt.receiptGlobalNo}"
            )
            // Each row is placed at y + i * lineStep and truncated on its own, so fractional
            // scales do not add up rounding; y then skips 5 units plus all four rows, 45 at scale
            // 1.
            details.forEachIndexed { i, line ->
                canvas.drawText(line, margin.toFloat(), (i * lineStep + y).toInt().toFloat(), labelPaint)
            }
            y += (5 * density + details.size * lineStep).toInt()

            // ── Table ─────────────────────────────────────────────────────────────
            val tableRight = pageWidth - margin
            // Description is offset from the left margin and the other columns from the right
            // edge; at scale 1, with tableRight 555, Description starts at 110, Qty at 305, Price
            // at 355, VAT at 435 and Total at 505.
            val descX  = margin + (70 * density).toInt()
            val qtyX   = tableRight - (250 * density).toInt()
            val priceX = tableRight - (200 * density).toInt()
            val vatX   = tableRight - (120 * density).toInt()
            val totalX = tableRight - (50 * density).toInt()

            canvas.drawLine(margin.toFloat(), y.toFloat(), tableRight.toFloat(), y.toFloat(), black)
            y += lineHeight
            canvas.drawText("Code", margin.toFloat(), y.toFloat(), boldPaint)
            canvas.drawText("Description",  descX.toFloat(),   y.toFloat(), boldPaint)

            canvas.drawText("Qty",     qtyX.toFloat(),     y.toFloat(), boldPaint)
            canvas.drawText("Price",   priceX.toFloat(),   y.toFloat(), boldPaint)
            canvas.drawText("VAT",     vatX.toFloat(),     y.toFloat(), boldPaint)
            canvas.drawText("Total",   totalX.toFloat(),   y.toFloat(), boldPaint)
            y += (6 * density).toInt()
            canvas.drawLine(margin.toFloat(), y.toFloat(), tableRight.toFloat(), y.toFloat(), gray)
            y += smallGap
            val fmt2 = receipt.receiptCurrency
            // Amounts follow the default locale's format; if the receipt currency code is one
            // Currency does not know, runCatching swallows the failure and the locale's own
            // currency stays.
            val nf = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                runCatching { currency = Currency.getInstance(fmt2) }
            }
            for (line in receipt.receiptLines) {
                // For example, a code "A" with 15 prints "A 15%" and with 14.5 prints "A 14.50%";
                // a percent without a code falls through to "-".
                val taxLabel = when {
                    line.taxPercent != null && line.taxCode != null ->
                        "${line.taxCode.code} ${formatDecimal(line.taxPercent)}%"
                    line.taxCode != null -> line.taxCode.code
                    else -> "-"
                }

                // Wrap the name within its column — HS code is NOT prepended here
                val nameLines = wrapText(line.receiptLineName, labelPaint, qtyX - descX - (4 * density).toInt())

                // Draw HS code once — starts the row
                line.receiptLineHSCode?.let {
                    canvas.drawText(it, margin.toFloat(), y.toFloat(), smallPaint)
                }
                canvas.drawText(formatDecimal(line.receiptLineQuantity),   qtyX.toFloat(),   y.toFloat(), smallPaint)
                // A missing price prints as zero in the chosen currency; the line total is
                // formatted without such a fallback.
                canvas.drawText(nf.format(line.receiptLinePrice?.toDouble() ?: 0.0),      priceX.toFloat(), y.toFloat(), smallPaint)
                canvas.drawText(taxLabel,   vatX.toFloat(),   y.toFloat(), smallPaint)
                canvas.drawText(nf.format(line.receiptLineTotal.toDouble()),       totalX.toFloat(),   y.toFloat(), smallPaint)

                // Draw name lines starting on the same row as the HS code
                nameLines.forEachIndexed { wi, wl ->
                    canvas.drawText(wl, descX.toFloat(), (y + wi * mediumGap).toFloat(), labelPaint)
                }

                // Every other cell takes one row, so the wrapped name sets the row height: at
                // scale 1 a one-line name advances 14 + 2 = 16 and a three-line name 42 + 2 = 44.
                val rowAdvance = maxOf(mediumGap, (nameLines.size * mediumGap)) + (2 * density).toInt()
                y += rowAdvance
            }

            // ── Totals ────────────────────────────────────────────────────────────
            y += smallGap
            // Sums every tax entry; an empty list gives zero.
            val taxAmount = receipt.receiptTaxes.fold(BigDecimal.ZERO) { acc, t -> acc.add(t.taxAmount) }
            // Percentages are truncated to whole numbers before comparing, so 15 and 15.0 merge.
            // One distinct value gives, for example, "Total 15% VAT", while two values or none
            // give "Total mixed VAT".
            val vatPercentages = receipt.receiptTaxes.mapNotNull { it.taxPercent?.toInt() }.distinct()
            val vatLabel = "Total ${if (vatPercentages.size == 1) "${vatPercentages.single()}%" else "mixed"} VAT"
            // Sits 60 units left of the Price column, 295 at scale 1, so the labels have room
            // before the amounts in the Total column.
            val totalsLabelX = (priceX - 60 * density).toInt().toFloat()
            canvas.drawText(vatLabel, totalsLabelX, y.toFloat(), boldPaint)
            canvas.drawText(nf.format(taxAmount.toDouble()),     totalX.toFloat(), y.toFloat(), boldPaint)
            y += (15 * density).toInt()
            canvas.drawText("Invoice total, ${receipt.receiptCurrency}", totalsLabelX, y.toFloat(), headerPaint)
            // Uses the same formatter as the line amounts, so the currency symbol and separators
            // match the table.
            canvas.drawText(nf.format(receipt.receiptTotal),        totalX.toFloat(), y.toFloat(), headerPaint)
            y += (30 * density).toInt()

            // ── Notes ─────────────────────────────────────────────────────────────
            receipt.receiptNotes?.let { notes ->
                canvas.drawText(notes, margin.toFloat(), y.toFloat(), tinyPaint)
            }
            // The notes line is not wrapped, and this step is taken whether or not notes were
            // drawn.
            y += lineHeight
            // Both footer lines use headerPaint and are centred like the title.
            val generatedBy = "verify at ${prinezoDeviceConfig.qrUrl}"
            val generatedWidth = headerPaint.measureText(generatedBy)
            canvas.drawText(generatedBy, centerX - generatedWidth / 2f, y.toFloat(), headerPaint)
            y += lineHeight
            val generatedByText = "generated by receipts.example"
            val generatedAtWidth = headerPaint.measureText(generatedByText)
            canvas.drawText(generatedByText, centerX - generatedAtWidth / 2f, y.toFloat(), headerPaint)

            // Bold red banner at the bottom
            val testWarnPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 12f * density
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                color = Color.RED
            }
            // The warning pair closes every receipt, matching the banner below the title.
            y += (20 * density).toInt()
            canvas.drawText("*** THIS IS A TEST RECEIPT ***", margin.toFloat(), y.toFloat(), testWarnPaint)
            y += (12 * density).toInt()
            canvas.drawText("NOT FOR COMMERCIAL USE", margin.toFloat(), y.toFloat(), testWarnPaint)
        }

        // ── Helpers ───────────────────────────────────────────────────────────────

        @JvmStatic
        fun formatDecimal(decimal: BigDecimal?): String {
            // Null prints as "0", the same as a zero value.
            if (decimal == null) return "0"
            val dbl = decimal.toDouble()
            // Whole values print without decimals and others with two: 3.0 gives "3", 2.5 gives
            // "2.50" and 0.125 gives "0.13". Locale.US keeps a dot separator whatever the device
            // locale.
            return if (dbl % 1.0 == 0.0) dbl.toInt().toString() else String.format(Locale.US, "%.2f", dbl)
        }

        /** Wraps [text] so that each line fits within [maxPx] pixels using the given [paint]. */
        @JvmStatic
        fun wrapText(text: String?, paint: Paint, maxPx: Int): List<String> {
            // Blank input returns one empty line rather than none, so callers always get a row to
            // draw and advance past.
            if (text.isNullOrBlank()) return listOf("")
            val words  = text.split(' ')
            val lines  = mutableListOf<String>()
            var buf    = StringBuilder()
            // Greedy fill: each word joins the current line if the joined text still fits,
            // otherwise the line is flushed and the word starts a new one; for example, "a b c" at
            // a width that fits "a b" gives ["a b", "c"].
            for (word in words) {
                val candidate = if (buf.isEmpty()) word else "$buf $word"
                if (paint.measureText(candidate) <= maxPx) {
                    if (buf.isNotEmpty()) buf.append(" ")
                    buf.append(word)
                } else {
                    if (buf.isNotEmpty()) lines.add(buf.toString())
                    buf = StringBuilder(word)
                }
            }
            // Flushes the last partial line, which the loop never adds itself.
            if (buf.isNotEmpty()) lines.add(buf.toString())
            return lines
        }
    }
}
