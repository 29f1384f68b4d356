package app.receipt3

import a7.Dependencies
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import b7.ConfigSource
import bc.ModuleAvailabilityChecker
import bc.ModuleLoadResult
import bc.ModuleVersionProvider
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m7
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.z6_2
import oblanex.ConflictStrategy
import f0.RetryPolicy
import fe.ValueMapper
import app.receipt.mapping.DemoParams
import ha.Factory
import hf.Clock
import j0.CustomerRowMapper
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import javax.net.ssl.SSLSocket
import kotlin.reflect.KClass
import le.ReferenceQueueDrainer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import tls.platform.ReflectionSocketAdapter
import tls.platform.SocketAdapter
import tls.platform.SocketAdapterFactory
import p6.AtomicSpan
import ph.QrCorrectionLevel
import qf.SocketMatcher
import r6.BatchEditListener
import s.CleanerStarter
import app.util.QrEncoder
import sg.QrHint
import yc.ConfigViewModel
import yk.ServiceMarker

class ReceiptPrinter : ConfigSource, ModuleAvailabilityChecker, SocketMatcher, ValueMapper, RetryPolicy, Clock,
    Factory, CleanerStarter, SocketAdapterFactory, ServiceMarker, ConfigViewModel {

    @JvmField
    val variant: Int

    constructor(modulus: Int) {
        // 15 matches no case in get(), so instances from this constructor always read v6_2.y.
        variant = 15
        // Builds a table of Montgomery reduction values; the table is not kept.
        val powers = HashMap<Int, Int>()
        // For modulus 101 the exponent is 99 (0b1100011), giving bitCount 7.
        val exponent = modulus - 2
        val bitCount = 32 - Integer.numberOfLeadingZeros(exponent)
        val negModulus = -modulus
        // Newton steps for the inverse of negModulus modulo 2^32, relying on Int overflow
        // wrapping. An odd value is its own inverse modulo 8, and each step doubles the correct
        // low bits (3, 6, 12, 24, 48). After these four lines negModulus * inverse == 1 and
        // modulus * inverse == -1 in Int arithmetic. This holds only for an odd modulus.
        var inverse = (2 - negModulus * negModulus) * negModulus
        inverse = (2 - negModulus * inverse) * inverse
        inverse = (2 - negModulus * inverse) * inverse
        inverse = (2 - negModulus * inverse) * inverse
        // Keys are 2^(bit-1), plus, for each set bit of exponent, the exponent bits below it (99
        // gives 3 at bit 5 and 35 at bit 6). Keys below 64 are never stored, and each key is
        // computed once.
        for (bit in 1 until bitCount) {
            val power = 1 shl (bit - 1)
            if (power >= 64 && !powers.containsKey(power)) {
                powers[power] = montgomeryPower(modulus, inverse, power)
            }
            var mask = 1 shl bit
            if ((exponent and mask) != 0) {
                mask--
                val lowBits = mask and exponent
                if (lowBits >= 64 && !powers.containsKey(lowBits)) {
                    powers[lowBits] = montgomeryPower(modulus, inverse, lowBits)
                }
            }
        }
    }

    constructor(variant: Int, marker: Byte) {
        this.variant = variant
    }

    /**
     * variant picks both the value and its type, and each branch calls the X.get() of its group
     * before reading. The casts throw ClassCastException if the stored value has another type.
     * Case 25 keeps only the low 32 bits of the Long.
     */
    override fun get(): Any? {
        when (variant) {
            23 -> {
                a9_2.X.get()
                return c9_2.e.a() as Boolean
            }
            24 -> {
                k7_2.X.get()
                return m7.b.a() as Boolean
            }
            25 -> {
                t6_2.X.get()
                return (v6_2.V.a() as Long).toInt()
            }
            26 -> {
                z6_2.X.get()
                return b7_2.a.a() as Boolean
            }
            27 -> {
                t6_2.X.get()
                return v6_2.l.a() as String?
            }
            28 -> {
                t6_2.X.get()
                return v6_2.x.a() as Long
            }
            else -> {
                t6_2.X.get()
                return v6_2.y.a() as Long
            }
        }
    }

    override fun apply(value: Any?): Any? = value

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")

    override fun accepts(candidate: CustomerRowMapper): Boolean = false

    override fun now(): Long = System.currentTimeMillis()

    @Throws(NoSuchMethodException::class)
    override fun create(sslSocket: SSLSocket): SocketAdapter {
        val socketClass = sslSocket.javaClass
        var cls: Class<*> = socketClass
        // Matching is by simple name only, so an OpenSSLSocketImpl in any package qualifies.
        // Reaching the top of the hierarchy without one raises AssertionError rather than
        // returning null.
        while (cls.simpleName != "OpenSSLSocketImpl") {
            cls = cls.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return ReflectionSocketAdapter(cls)
    }

    override fun selectModule(
        context: Context,
        moduleId: String,
        versions: ModuleVersionProvider
    ): ModuleLoadResult {
        // A nonzero local version wins: selection is -1 and remoteVersionOf is never called.
        // Otherwise selection becomes 1 only for a nonzero remote version and stays unset when
        // both are 0.
        val result = ModuleLoadResult()
        result.localVersion = versions.localVersionOf(context, moduleId)
        if (result.localVersion != 0) {
            result.selection = -1
            return result
        }
        result.remoteVersion = versions.remoteVersionOf(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        }
        return result
    }

    override fun create(): Any = ConflictStrategy()

    override fun start(dependencies: Dependencies): Any {
        val registry = CleanerRegistry()
        val action = CleanupAction(0)
        val queue = registry.queue
        val references = registry.references
        // The registry holds a cleanable for itself before the drainer thread starts reading its
        // queue.
        references.add(PhantomCleanable(registry, queue, references, action))
        val drainer = ReferenceQueueDrainer(queue, 7, references)
        val thread = Thread(drainer, "MlKitCleaner")
        // As a daemon, the drainer thread never keeps the JVM from exiting.
        thread.isDaemon = true
        thread.start()
        return registry
    }

    companion object {

        private const val PAGE_WIDTH = 595   // A4 at 72dpi
        private const val MARGIN = 40
        private const val LINE_HEIGHT = 10

        @JvmField
        var instance: ReceiptPrinter? = null

        /**
         * Runs one Montgomery reduction by 2^32 per full word, then one by 2^remaining for the
         * rest, starting from 1, so the result is congruent to 2^-bits mod modulus. Each step adds
         * m * modulus with m = inverse * result, which zeroes the low bits, so the shift drops
         * nothing. The unsigned Long product stays below 2^63 while modulus fits in a positive
         * Int.
         */
        @JvmStatic
        fun montgomeryPower(modulus: Int, inverse: Int, bits: Int): Int {
            var remaining = bits
            var result = 1
            while (remaining >= 32) {
                result = ((((inverse * result).toLong() and 0xffffffffL) * modulus + result) ushr 32).toInt()
                remaining -= 32
            }
            if (remaining > 0) {
                // Shift counts are taken mod 32, so -1 ushr -remaining keeps the low remaining
                // bits: for remaining = 5, -1 ushr 27 == 31.
                return ((((inverse * result and (-1 ushr -remaining)).toLong() and 0xffffffffL) * modulus + result)
                    ushr remaining).toInt()
            }
            return result
        }

        // Only validates its arguments.
        @JvmStatic
        fun acceptClass(printer: ReceiptPrinter, kClass: KClass<*>) {
        }

        /**
         * Deletes the text around a collapsed selection, widened so that any [AtomicSpan]
         * in the range is removed as a whole.
         */
        @JvmStatic
        fun deleteSurroundingText(
            connection: BatchEditListener,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Works only on a collapsed caret with non-negative lengths; any other input returns
            // false and leaves the text untouched.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            var rangeStart: Int
            var rangeEnd: Int
            if (inCodePoints) {
                // Walk back over beforeLength code points; -1 when a surrogate pair is broken
                rangeStart = selectionStart
                run backward@{
                    var remaining = maxOf(beforeLength, 0)
                    val textLength = editable.length
                    // Breaking out of the loop falls through to -1, while return@backward keeps
                    // rangeStart. Reaching the text start clamps to 0 unless a low surrogate still
                    // waits for its high half. With the caret at 3 after "a" plus a surrogate pair
                    // and beforeLength 1, rangeStart ends at 1, covering the whole pair.
                    if (rangeStart >= 0 && textLength >= rangeStart && remaining >= 0) {
                        var awaitingHigh = false
                        while (true) {
                            if (remaining == 0) return@backward
                            rangeStart--
                            if (rangeStart < 0) {
                                if (awaitingHigh) break
                                rangeStart = 0
                                return@backward
                            }
                            val ch = editable[rangeStart]
                            if (awaitingHigh) {
                                if (!Character.isHighSurrogate(ch)) break
                                remaining--
                                awaitingHigh = false
                                continue
                            }
                            if (!Character.isSurrogate(ch)) {
                                remaining--
                                continue
                            }
                            // A high surrogate met while no low half is pending is unpaired, which
                            // fails the whole call.
                            if (Character.isHighSurrogate(ch)) break
                            awaitingHigh = true
                        }
                    }
                    rangeStart = -1
                }
                // Walk forward over afterLength code points; -1 when a surrogate pair is broken
                rangeEnd = selectionEnd
                run forward@{
                    var remaining = maxOf(afterLength, 0)
                    val textLength = editable.length
                    // Mirrors the backward walk: a high surrogate must be followed by a low one.
                    // An unpaired low surrogate, or text ending mid-pair, gives -1; otherwise
                    // running out of text clamps to the length.
                    if (rangeEnd >= 0 && textLength >= rangeEnd && remaining >= 0) {
                        var awaitingLow = false
                        while (true) {
                            if (remaining == 0) return@forward
                            if (rangeEnd >= textLength) {
                                if (awaitingLow) break
                                rangeEnd = textLength
                                return@forward
                            }
                            val ch = editable[rangeEnd]
                            if (awaitingLow) {
                                if (!Character.isLowSurrogate(ch)) break
                                remaining--
                                rangeEnd++
                                awaitingLow = false
                                continue
                            }
                            if (!Character.isSurrogate(ch)) {
                                remaining--
                                rangeEnd++
                                continue
                            }
                            if (Character.isLowSurrogate(ch)) break
                            rangeEnd++
                            awaitingLow = true
                        }
                    }
                    rangeEnd = -1
                }
                if (rangeStart == -1 || rangeEnd == -1) return false
            } else {
                // In UTF-16 units the range is only clamped to 0..length, with no surrogate check.
                rangeStart = maxOf(selectionStart - beforeLength, 0)
                rangeEnd = minOf(selectionEnd + afterLength, editable.length)
            }
            // Nothing is deleted and false is returned when no AtomicSpan lies in the range; when
            // spans are found, the range grows to cover each one fully.
            val spans = editable.getSpans(rangeStart, rangeEnd, AtomicSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    rangeStart = minOf(spanStart, rangeStart)
                    rangeEnd = maxOf(spanEnd, rangeEnd)
                }
                // Span bounds can push the range outside the text, so it is clamped again to
                // 0..length before deleting.
                val deleteStart = maxOf(rangeStart, 0)
                val deleteEnd = minOf(rangeEnd, editable.length)
                // The delete is bracketed by beginBatchEdit and endBatchEdit on the listener.
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }

        @JvmStatic
        fun drawReceipt(
            canvas: Canvas,
            receipt: Receipt,
            prinezoDeviceConfig: PrinezoDeviceConfig,
            demo: DemoParams
        ) {
            // Every size is scaled by demo.scale and truncated to Int. At scale 1: pageWidth 595,
            // margin 40, halfWidth 257, col2x 305. At scale 2, pageWidth is 1190 and margin 80.
            val density     = demo.scale
            val pageWidth   = (PAGE_WIDTH * density).toInt()
            val margin      = (MARGIN     * density).toInt()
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

            var y = margin
            y += lineHeight

            // ── Title ─────────────────────────────────────────────────────────────
            val receiptTitle = when (receipt.receiptType) {
                // The when is exhaustive over ReceiptType, so a new type needs a title here to
                // compile.
                ReceiptType.FiscalInvoice -> "FISCAL TAX INVOICE"
                ReceiptType.CreditNote    -> "CREDIT NOTE"
                ReceiptType.DebitNote     -> "DEBIT NOTE"
            }
            val centerX = pageWidth / 2f
            val tw = titlePaint.measureText(receiptTitle)
            canvas.drawText(receiptTitle, centerX - tw / 2f, y.toFloat(), titlePaint)
            y += (18 * density).toInt()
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
            val col2x     = margin + halfWidth + smallGap
            val headerGap = (3 * density).toInt()
            var leftY     = y
            var rightY    = y

            // Seller
            canvas.drawText("SELLER", margin.toFloat(), leftY.toFloat(), headerPaint)
            leftY += headerGap
            leftY += lineHeight
            // A missing or fully blank branch address yields "" rather than null, so it still
            // takes one blank row; other null fields are dropped.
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
                for (wl in wrapText(line, labelPaint, halfWidth - (5 * density).toInt())) {
                    canvas.drawText(wl, margin.toFloat(), leftY.toFloat(), labelPaint)
                    leftY += (11 * density).toInt()
                }
            }

            // Buyer
            rightY += headerGap
            canvas.drawText("BUYER", col2x.toFloat(), rightY.toFloat(), headerPaint)
            rightY += lineHeight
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
            // Shown when there is no buyer data or every buyer field is null.
            if (buyerLines.isEmpty()) buyerLines.add("Customer: Walk-in")
            for (line in buyerLines) {
                for (wl in wrapText(line, labelPaint, halfWidth - (5 * density).toInt())) {
                    canvas.drawText(wl, col2x.toFloat(), rightY.toFloat(), labelPaint)
                    rightY += (11 * density).toInt()
                }
            }

            // ── QR code and verification code (right side) ──────────────────────
            val qrSize = (125 * density).toInt().coerceAtMost(pageWidth - (col2x + halfWidth - (125 * density).toInt()))
            val qrLeft = pageWidth - margin - qrSize
            val qrContent = demo.qrContent
            val qr = if (qrContent != null) {
                // The matrix is requested at qrSize by qrSize, so each bitmap pixel maps to one
                // isDark lookup.
                val matrix = QrEncoder.encode(
                    qrContent, qrSize, qrSize,
                    mapOf(QrHint.MARGIN to 1, QrHint.ERROR_CORRECTION to QrCorrectionLevel.M)
                )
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
                canvas.drawBitmap(qr, qrLeft.toFloat(), margin.toFloat(), null)
            }
            // The verification code appears only with a QR: its label sits 11 units below the QR
            // and the code 9 units under that.
            if (qr != null) {
                val qrGenerated = receipt.receiptDeviceSignature.generateVerificationCode()
                val codeLabelY = (margin + qrSize + (11 * density).toInt()).toFloat()
                canvas.drawText("Verification code", qrLeft.toFloat(), codeLabelY, smallBoldPaint)
                canvas.drawText(qrGenerated, qrLeft.toFloat(), (9 * density + codeLabelY).toInt().toFloat(), labelPaint)
            }

            // Details start under the taller of the seller and buyer columns.
            y = maxOf(leftY, rightY) + headerGap
            // ── Invoice details ────────────────────────────────────────────────────
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val details = listOf(
                "Invoice No: ${receipt.invoiceNo}",
                "Fiscal Day: ${receipt.fiscalDayNo}",
                "Date: ${fmt.format(receipt.receiptDate)}",
                "Counter: ${receipt.receiptCounter}   Global No: ${receipt.receiptGlobalNo}"
            )
            details.forEachIndexed { i, line ->
                canvas.drawText(line, margin.toFloat(), (i * lineStep + y).toInt().toFloat(), labelPaint)
            }
            // Four detail lines at scale 1 advance y by 5 + 4 * 10 = 45.
            y += (5 * density + details.size * lineStep).toInt()

            // ── Table ─────────────────────────────────────────────────────────────
            val tableRight = pageWidth - margin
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
            val nf = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                // Currency.getInstance throws for a null or unknown code. The failure is ignored,
                // and the formatter keeps the default locale's currency.
                runCatching { currency = Currency.getInstance(fmt2) }
            }
            for (line in receipt.receiptLines) {
                // The label is "code percent%" when both are set, the code alone when there is no
                // percent, and "-" when there is no code.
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
                canvas.drawText(nf.format(line.receiptLinePrice?.toDouble() ?: 0.0),      priceX.toFloat(), y.toFloat(), smallPaint)
                canvas.drawText(taxLabel,   vatX.toFloat(),   y.toFloat(), smallPaint)
                canvas.drawText(nf.format(line.receiptLineTotal.toDouble()),       totalX.toFloat(),   y.toFloat(), smallPaint)

                // Draw name lines starting on the same row as the HS code
                nameLines.forEachIndexed { wi, wl ->
                    canvas.drawText(wl, descX.toFloat(), (y + wi * mediumGap).toFloat(), labelPaint)
                }

                // A row is as tall as its wrapped name: three name lines at scale 1 take 3 * 14 +
                // 2 = 44.
                val rowAdvance = maxOf(mediumGap, (nameLines.size * mediumGap)) + (2 * density).toInt()
                y += rowAdvance
            }

            // ── Totals ────────────────────────────────────────────────────────────
            y += smallGap
            // An empty tax list sums to zero.
            val taxAmount = receipt.receiptTaxes.fold(BigDecimal.ZERO) { acc, t -> acc.add(t.taxAmount) }
            // Percents are truncated before comparing, so 14.5 prints as 14. No percents, or more
            // than one distinct value, gives "mixed".
            val vatPercentages = receipt.receiptTaxes.mapNotNull { it.taxPercent?.toInt() }.distinct()
            val vatLabel = "Total ${if (vatPercentages.size == 1) "${vatPercentages.single()}%" else "mixed"} VAT"
            val totalsLabelX = (priceX - 60 * density).toInt().toFloat()
            canvas.drawText(vatLabel, totalsLabelX, y.toFloat(), boldPaint)
            canvas.drawText(nf.format(taxAmount.toDouble()),     totalX.toFloat(), y.toFloat(), boldPaint)
            y += (15 * density).toInt()
            canvas.drawText("Invoice total, ${receipt.receiptCurrency}", totalsLabelX, y.toFloat(), headerPaint)
            canvas.drawText(nf.format(receipt.receiptTotal),        totalX.toFloat(), y.toFloat(), headerPaint)
            y += (30 * density).toInt()

            // ── Notes ─────────────────────────────────────────────────────────────
            receipt.receiptNotes?.let { notes ->
                canvas.drawText(notes, margin.toFloat(), y.toFloat(), tinyPaint)
            }
            // Notes take one unwrapped row, and y advances the same whether or not notes exist.
            y += lineHeight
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
            y += (20 * density).toInt()
            canvas.drawText("*** THIS IS A TEST RECEIPT ***", margin.toFloat(), y.toFloat(), testWarnPaint)
            y += (12 * density).toInt()
            canvas.drawText("NOT FOR COMMERCIAL USE", margin.toFloat(), y.toFloat(), testWarnPaint)
        }

        // ── Helpers ───────────────────────────────────────────────────────────────

        @JvmStatic
        fun formatDecimal(decimal: BigDecimal?): String {
            // Whole values print with no decimals and others with two, always using '.' from
            // Locale.US: 3.00 gives "3", 2.5 gives "2.50".
            if (decimal == null) return "0"
            val dbl = decimal.toDouble()
            return if (dbl % 1.0 == 0.0) dbl.toInt().toString() else String.format(Locale.US, "%.2f", dbl)
        }

        /** Wraps [text] so that each line fits within [maxPx] pixels using the given [paint]. */
        @JvmStatic
        fun wrapText(text: String?, paint: Paint, maxPx: Int): List<String> {
            // Blank or null text still yields one empty line, so callers advance a row.
            if (text.isNullOrBlank()) return listOf("")
            // Splits on single spaces only. A word wider than maxPx is kept whole on its own line
            // and may overflow the width.
            val words  = text.split(' ')
            val lines  = mutableListOf<String>()
            var buf    = StringBuilder()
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
            if (buf.isNotEmpty()) lines.add(buf.toString())
            return lines
        }
    }
}
