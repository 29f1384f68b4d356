/*
 * Draws one print event as a card: a padded outer column holding a header row and, when expanded
 * outside compact mode with a thumbnail available, a full-width copy of that image below it. The
 * header row splits into a weighted details column (title row, detail line, optional receipt
 * number and, in compact mode when expanded, the formatted footer) and, outside compact mode only,
 * a fixed-size thumbnail box. The expanded and compact flags and the nullable thumbnail are fixed
 * at construction, and each invocation reads them together with item. Every nested layout is
 * emitted with the same repeated sequence of composer calls and closed later by composer.q(true),
 * so the blocks must stay nested in that order.
 */
package app.print

import android.graphics.Bitmap
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement
import com.google.android.gms.internal.measurement.e2_2
import java.util.Date
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import p1.q0_2
import app.util.rd_2
import app.printsync.i6
import app.bridge3.PrintEvent
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.W
import p2.s
import p2.e
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import b3.f
import i3.d

/**
 * Card body for a print event: a header row with title, details and an optional thumbnail,
 * followed by the full image when the card is expanded.
 */
class CardContentLambda(
    val expanded: Boolean,
    val compact: Boolean,
    val thumbnail: Bitmap?,
    val item: PrintEvent,
) : Function3<p1.r_2, p2.r_2, Int, Unit> {
    /**
     * Everything is emitted only when composer.O returns true for the bits of n; for example n =
     * 16 passes n and 1 = 0 and a second argument of false. When it returns false, the else branch
     * calls composer.R() and nothing is drawn.
     */
    override fun invoke(
        columnScope: p1.r_2,
        composer: p2.r_2,
        n: Int,
    ) {
        val boxAlignment = b3.d_2.X
        // One shared formatter serves both the title fallback and the time text, so an event with
        // neither an order number nor a web receipt number shows the same formatted time twice.
        val dateFormat = PrintEventCards.dateFormat
        if (composer.O(n and 1, (n and 0x11) != 16)) {
            // The value 12 is reused as the outer column padding, the gap before the thumbnail box
            // and the gap above the full image.
            val padding = 12f
            val modifier = b3.q_2.i
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
            val verticalArrangement = p1.i_2.c
            val startAlignment = b3.d_2.P1

            // Outer column
            val columnPolicy = p1.p_2.a(verticalArrangement, startAlignment, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnModifier = b3.a_2.c(paddedModifier, composer)
            // createNode and the setters read from a4.k below are captured once here and reused by
            // every nested layout block in this method.
            val createNode = a4.k.b
            // Every layout block keeps this order: policy, hash, locals and modifier are prepared
            // first, then composer.a0(), then composer.l(createNode) or composer.k0() depending on
            // composer.S, then policy, locals, hash and modifier are applied; its matching
            // composer.q(true) comes only after its children.
            composer.a0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = a4.k.f
            p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = a4.k.e
            p2.b_2.x(columnLocals, setLocalMap, composer)
            val setCompositeKeyHash = a4.k.g
            // The hash is written when composer.S is true or when composer.L() differs from the
            // hash just read, and skipped otherwise.
            if (composer.S || composer.L() != columnHash) {
                e2_2.o(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            val setModifier = a4.k.d
            p2.b_2.x(columnModifier, setModifier, composer)

            // Header row: details on the left, thumbnail on the right
            val rowAlignment = b3.d_2.M1
            val horizontalArrangement = p1.i_2.a
            val rowPolicy = q0_2.a(horizontalArrangement, rowAlignment, composer, 48)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowModifier = b3.a_2.c(modifier, composer)
            composer.a0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.k0()
            }
            p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
            p2.b_2.x(rowLocals, setLocalMap, composer)
            if (composer.S || composer.L() != rowHash) {
                e2_2.o(rowHash, composer, rowHash, setCompositeKeyHash)
            }
            p2.b_2.x(rowModifier, setModifier, composer)

            // Weighted details column
            if (!(1.0f > 0.0)) {
                q1.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1.0 with fill set to true lets the details column take the row width left
            // over after the thumbnail box.
            val weightElement = LayoutWeightElement(1.0f, true)
            val detailsPolicy = p1.p_2.a(verticalArrangement, startAlignment, composer, 0)
            val detailsHash = composer.T.hashCode()
            val detailsLocals = composer.m()
            val detailsModifier = b3.a_2.c(weightElement, composer)
            composer.a0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.k0()
            }
            p2.b_2.x(detailsPolicy, setMeasurePolicy, composer)
            p2.b_2.x(detailsLocals, setLocalMap, composer)
            if (composer.S || composer.L() != detailsHash) {
                e2_2.o(detailsHash, composer, detailsHash, setCompositeKeyHash)
            }
            p2.b_2.x(detailsModifier, setModifier, composer)

            // Title row: title, type pill, time and amount
            val titleRowPolicy = q0_2.a(horizontalArrangement, b3.d_2.N1, composer, 48)
            val titleRowHash = composer.T.hashCode()
            val titleRowLocals = composer.m()
            val titleRowModifier = b3.a_2.c(modifier, composer)
            composer.a0()
            if (composer.S) {
                composer.l(createNode)
            } else {
                composer.k0()
            }
            p2.b_2.x(titleRowPolicy, setMeasurePolicy, composer)
            p2.b_2.x(titleRowLocals, setLocalMap, composer)
            if (composer.S || composer.L() != titleRowHash) {
                e2_2.o(titleRowHash, composer, titleRowHash, setCompositeKeyHash)
            }
            p2.b_2.x(titleRowModifier, setModifier, composer)

            val event = item
            val orderNumber = event.orderNumber
            val createdAt = event.createdAt
            val currencySymbol = event.currencySymbol
            val total = event.total
            // Order number, else a non-blank web receipt number, else the creation time
            val title = orderNumber?.let { "#$it" }
                ?: event.webReceiptNumber?.takeUnless { it.isBlank() }
                ?: dateFormat.format(Date(createdAt))
            val fontWeight = p4.u_2.K1
            // The amount text further down reuses this same fontWeight, so title and amount stay
            // equally bold.
            y6_2.b(title, null, 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, x4_2.u(composer).j, composer, 1572864, 0, 131006)
            val spacing = 8f
            p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), composer)
            PrintEventCards.typePill(event.type, composer, 0)
            // Both branches call composer.W with different constants and share the
            // composer.q(false) after the if, so the pair stays balanced whichever branch runs;
            // the same pattern recurs for each optional element below.
            if (event.flagged) {
                composer.W(1691204221)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), composer)
                PrintEventCards.flagBadge(0, composer)
            } else {
                composer.W(1685582588)
            }
            composer.q(false)
            p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), composer)
            val time = dateFormat.format(Date(createdAt))
            val timeStyle = x4_2.u(composer).l
            y6_2.b(time, null, x4_2.s(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer, 0, 0, 131066)
            val amount = event.amount
            // A null amount adds nothing, not even its spacer, so the time text ends the row.
            if (amount == null) {
                composer.W(1691703382)
            } else {
                composer.W(1691703383)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), composer)
                y6_2.b(amount, null, 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, x4_2.u(composer).l, composer, 1572864, 0, 131006)
            }
            composer.q(false)
            // Closes the title row block.
            composer.q(true)

            // Detail line joined with middle dots
            val stringBuilder = StringBuilder()
            if (total != null) {
                stringBuilder.append(total)
            }
            // The dot between total and symbol is added only when both exist, and the one after
            // them only when at least one exists, so no separator is doubled or left dangling.
            if (total != null && currencySymbol != null) {
                stringBuilder.append(" \u00b7 ")
            }
            if (currencySymbol != null) {
                stringBuilder.append(currencySymbol)
            }
            if (total != null || currencySymbol != null) {
                stringBuilder.append(" \u00b7 ")
            }
            val station = event.station
            stringBuilder.append(if (station.isBlank()) "(no station)" else station)
            val odometer = event.odometer
            if (odometer != null) {
                stringBuilder.append(" \u00b7 " + odometer)
            }
            val str = stringBuilder.toString()
            val detailStyle = x4_2.u(composer).l
            y6_2.b(str, null, x4_2.s(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 0, 0, 131066)

            // A blank display receipt number is treated as absent, so no line is shown for it.
            val displayReceiptNumber = event.displayReceiptNumber?.takeUnless { it.isBlank() }
            if (displayReceiptNumber == null) {
                composer.W(2108809934)
                composer.q(false)
            } else {
                composer.W(2108809935)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 2f), composer)
                y6_2.b(displayReceiptNumber, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, x4_2.u(composer).k_2, composer, 0, 0, 131070)
                composer.q(false)
            }

            // In compact mode, expanding shows the formatted footer inside the details column in
            // place of the image; footer must be non-null in this case, because the !! throws
            // otherwise.
            if (compact && expanded) {
                composer.W(2109101273)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer)
                val footer = event.footer!!
                val formattedFooter = ReceiptFormatter.format(footer)
                val footerStyle = x4_2.u(composer).l
                y6_2.b(formattedFooter, null, x4_2.s(composer).s, 0L, null, p4.m_2.Y, 0L, null, 0L, 0, false, 0, 0, footerStyle, composer, 0, 0, 130938)
            } else {
                composer.W(2101556896)
            }
            composer.q(false)
            // Closes the details column.
            composer.q(true)

            val rectangleShape = i3.h0_2.a
            val bitmap = thumbnail
            // Small thumbnail box beside the details
            if (!compact) {
                composer.W(1277935642)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.o(padding), composer)
                val sizedModifier = androidx.compose.foundation.layout.c_2.l(modifier, 64f, 88f)
                val cornerRadius = 4f
                val backgroundModifier = androidx.compose.foundation.a_2.a(rd_2.a(sizedModifier, w1.e_2.a(cornerRadius)), i3.s_2.d, rectangleShape)
                val borderColor = x4_2.s(composer).B
                val roundedShape = w1.e_2.a(cornerRadius)
                val borderBrush = i3.m0_2(borderColor)
                val boxModifier = backgroundModifier.f(BorderModifierNodeElement(1f, borderBrush, roundedShape))
                val boxPolicy = p1.n_2.d(boxAlignment, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.m()
                val materializedModifier = b3.a_2.c(boxModifier, composer)
                composer.a0()
                if (composer.S) {
                    composer.l(createNode)
                } else {
                    composer.k0()
                }
                p2.b_2.x(boxPolicy, setMeasurePolicy, composer)
                p2.b_2.x(boxLocals, setLocalMap, composer)
                if (composer.S || composer.L() != boxHash) {
                    e2_2.o(boxHash, composer, boxHash, setCompositeKeyHash)
                }
                p2.b_2.x(materializedModifier, setModifier, composer)
                if (bitmap != null) {
                    composer.W(2060867219)
                    i6.b(i3.g_2(bitmap), null, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), y3.j_2.c, composer,
                            25008, 232)
                } else {
                    composer.W(2052300245)
                }
                composer.q(false)
                composer.q(true)
            } else {
                composer.W(1269876758)
            }
            composer.q(false)
            // Closes the header row; the q(false) just above pairs with the composer.W of
            // whichever compact branch ran.
            composer.q(true)

            // Full-width image below the header when expanded
            if (expanded && !compact && bitmap != null) {
                composer.W(1707299305)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, padding), composer)
                val backgroundModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        i3.s_2.d, rectangleShape)
                val borderColor = x4_2.s(composer).B
                val borderBrush = i3.m0_2(borderColor)
                val boxModifier = androidx.compose.foundation.layout.a_2.k(backgroundModifier.f(BorderModifierNodeElement(1f, borderBrush, rectangleShape)),
                        spacing)
                val boxPolicy = p1.n_2.d(boxAlignment, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.m()
                val materializedModifier = b3.a_2.c(boxModifier, composer)
                composer.a0()
                if (composer.S) {
                    composer.l(createNode)
                } else {
                    composer.k0()
                }
                p2.b_2.x(boxPolicy, setMeasurePolicy, composer)
                p2.b_2.x(boxLocals, setLocalMap, composer)
                if (composer.S || composer.L() != boxHash) {
                    e2_2.o(boxHash, composer, boxHash, setCompositeKeyHash)
                }
                p2.b_2.x(materializedModifier, setModifier, composer)
                // The width is converted to Float before dividing so the ratio keeps its fraction:
                // an 800 by 600 bitmap gives 1.333, where integer division would give 1.
                val aspectRatio = bitmap.width.toFloat() / bitmap.height
                i6.b(i3.g_2(bitmap), null,
                        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), aspectRatio),
                        y3.j_2.b, composer, 24624, 232)
                // Closes the full-image box only; the shared q(false) after the if pairs with its
                // composer.W.
                composer.q(true)
            } else {
                composer.W(1698255706)
            }
            composer.q(false)
            // Closes the outer column opened at the top.
            composer.q(true)
        } else {
            composer.R()
        }
    }
}
