/*
 * Draws a VAT summary: a "VAT PAYABLE" heading, the payable amount inside a nested layout node,
 * and a one-line sales and purchase VAT breakdown after a spacer. invoke casts its untyped scope,
 * composer and changed arguments, then emits two layout nodes through the same sequence of
 * composer calls, the second inside the first. One isHighlighted test colours all three lines. The
 * payable figure is shown as given and is not computed from the two VAT fields.
 */
package app.coroutine

import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import app.payment.ui.d
import app.payment.ui.e
import app.payment.ui.g
import app.payment.ui.l
import app.payment.ui.z
import p1.q0_2
import uk.b0_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.W
import p2.s
import p2.e
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T

class VatSummaryCard(
    @JvmField val isHighlighted: kotlin.Boolean,
    @JvmField val salesVat: kotlin.Double,
    @JvmField val purchaseVat: kotlin.Double,
    @JvmField val vatPayable: kotlin.Double,
) : jl.o_2<Any?, Any?, Any?, Any?> {

    /**
     * The arguments must be a p1.r_2 scope, a p2.r_2 composer and an Int; any other type makes
     * these casts throw ClassCastException.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as p1.r_2
        val composer = composerArg as p2.r_2
        var intValue = changedArg as kotlin.Int
        // The second argument is false only when bits 0 and 4 of changedArg read exactly 16: 16
        // gives 16 & 0x11 = 16 and false, while 17 gives 17 and true. When composer.O returns
        // false, only composer.R() runs.
        if (!composer.O(intValue and 1, (intValue and 0x11) != 16)) {
            composer.R()
        } else {
            val card_modifier = b3.q_2.i
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(card_modifier, 16)
            val spacedBy =
                p1.i_2.c
            val columnMeasurePolicy = p1.p_2.a(spacedBy, b3.d_2.P1, composer, 0)
            val hc = composer.T.hashCode()
            val compositionLocalMap = composer.m()
            val materializedModifier = b3.a_2.c(paddedModifier, composer)
            val constructor = a4.k.b
            composer.a0()
            // composer.S picks between composer.l(constructor) and k0(); the b_2.x writes that
            // follow run in both cases.
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.k0()
            }
            p2.b_2.x(columnMeasurePolicy, a4.k.f, composer)
            p2.b_2.x(compositionLocalMap, a4.k.e, composer)
            val function2 = a4.k.g
            // e2_2.o runs only when S is set or L() differs from hc, so an unchanged hash skips
            // it.
            if (composer.S || composer.L() != hc) {
                e2_2.o(hc, composer, hc, function2)
            }
            p2.b_2.x(materializedModifier, a4.k.d, composer)
            val appTypography = x4_2.u(composer)
            val value = appTypography.g
            val fontFamily = p4.u_2.K1
            // Each branch sits between W with its own integer key and q(false), so exactly one W
            // and one q run whichever branch is taken; highlighted uses field z of
            // x4_2.s(composer), otherwise field d.
            val color = if (isHighlighted) {
                composer.W(1912255783)
                val s = x4_2.s(composer).z
                composer.q(false)
                s
            } else {
                composer.W(1912258473)
                val s2 = x4_2.s(composer).d
                composer.q(false)
                s2
            }
            y6_2.b(
                "VAT PAYABLE",
                null,
                color,
                0L,
                fontFamily,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                value,
                composer,
                1572870,
                0,
                131002
            )
            // This inner node reuses constructor and function2 from the outer one, but builds its
            // policy from q0_2.a with p1.i_2.b and b3.d_2.M1 instead of p1.i_2.c and b3.d_2.P1.
            val modifier = androidx.compose.foundation.layout.c_2.d(card_modifier, 1.0f)
            val spacedByInner =
                p1.i_2.b
            val rowMeasurePolicy = q0_2.a(spacedByInner, b3.d_2.M1, composer, 6)
            val hc2 = composer.T.hashCode()
            val compositionLocalMap2 = composer.m()
            val materializedModifier2 = b3.a_2.c(modifier, composer)
            composer.a0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.k0()
            }
            p2.b_2.x(rowMeasurePolicy, a4.k.f, composer)
            p2.b_2.x(compositionLocalMap2, a4.k.e, composer)
            if (composer.S || composer.L() != hc2) {
                e2_2.o(hc2, composer, hc2, function2)
            }
            p2.b_2.x(materializedModifier2, a4.k.d, composer)
            // vatPayable goes to formatCurrency unchanged; with salesVat 150.0 and purchaseVat
            // 40.0, the card still prints whatever vatPayable holds, not 110.0.
            val vatPayText = formatCurrency(vatPayable)
            val appTypography2 = x4_2.u(composer)
            val value2 = appTypography2.e
            val colorHighlight = if (isHighlighted) {
                composer.W(-334215069)
                val s = x4_2.s(composer).z
                composer.q(false)
                s
            } else {
                composer.W(-334212123)
                val s2 = x4_2.s(composer).d
                composer.q(false)
                s2
            }
            y6_2.b(
                vatPayText,
                null,
                colorHighlight,
                0L,
                fontFamily,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                value2,
                composer,
                1572864,
                0,
                131002
            )
            // This q(true) follows only the amount text, so the spacer and breakdown below fall
            // outside the inner node's a0() to q(true) span.
            composer.q(true)
            p1.c_2.a(androidx.compose.foundation.layout.c_2.e(card_modifier, 4), composer)
            val vatPayText2 = "Sales VAT: ${formatCurrency(salesVat)} - Purchase VAT: ${formatCurrency(purchaseVat)}"
            val appTypography3 = x4_2.u(composer)
            val value3 = appTypography3.l
            val colorHighlight2 = if (isHighlighted) {
                composer.W(1912291463)
                val s = x4_2.s(composer).z
                composer.q(false)
                s
            } else {
                composer.W(1912294153)
                val s2 = x4_2.s(composer).d
                composer.q(false)
                s2
            }
            // Unlike the two texts above, this one passes null for the font family and 0 and
            // 131066 in the int slots, instead of fontFamily, 1572870 or 1572864, and 131002.
            y6_2.b(
                vatPayText2,
                null,
                colorHighlight2,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                value3,
                composer,
                0,
                0,
                131066
            )
            // The outer node's final call; every path, drawn or not, returns b0_2.a.
            composer.q(true)
        }
        return b0_2.a
    }
}
