/*
 * Draws one totals card: a title, a spacer, then Net, VAT and Gross rows through showTitledValue,
 * each amount converted to Double and passed through formatCurrency. The two branches of invoke
 * are identical apart from the title text, and both read the same three fields of totals. So
 * protectedVar only decides the heading, while the figures shown depend on the VATReturnTotals
 * instance passed in. Each branch emits one layout node with the same composer sequence that
 * VatSummaryCard uses.
 */
package app.coroutine

import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals
import uk.b0_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.e
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.h

/**
 * totals is read on every invoke; protectedVar is compared only with 0, so both 1 and -5 produce
 * the sales title.
 */
class VatTotalsCard(
    @JvmField val totals: VATReturnTotals,
    @JvmField val protectedVar: kotlin.Int,
) : jl.o_2<Any?, Any?, Any?, Any?> {

    // 0 renders the purchases (inputs) card, any other value the sales (outputs) card
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        if (protectedVar == 0) {
            val boxScope = scopeArg as p1.r_2
            val composer = composerArg as p2.r_2
            var intValue = changedArg as kotlin.Int
            // Content is built only when composer.O returns true. With changedArg 16, the masked
            // value equals 16 and the second argument is false; with 0 or 17, it is true.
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
                // S decides between composer.l(constructor) and k0(). The three b_2.x writes run
                // either way, while e2_2.o runs only when S is set or L() no longer equals hc.
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.k0()
                }
                p2.b_2.x(columnMeasurePolicy, a4.k.f, composer)
                p2.b_2.x(compositionLocalMap, a4.k.e, composer)
                val function2 = a4.k.g
                if (composer.S || composer.L() != hc) {
                    e2_2.o(hc, composer, hc, function2)
                }
                p2.b_2.x(materializedModifier, a4.k.d, composer)
                // The value read with g7_2.a is cast to f7_2, and its h field becomes the title
                // style; a value of any other type throws ClassCastException.
                val style = (composer.k(g7_2.a) as f7_2).h
                y6_2.b(
                    "Inputs (Purchases)",
                    null,
                    0L,
                    0L,
                    p4.u_2.K1,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    1572870,
                    0,
                    131006
                )
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(card_modifier, 8), composer)
                // Net, VAT and Gross are shown as stored; nothing here checks that Net plus VAT
                // equals Gross.
                showTitledValue("Net", formatCurrency(totals.totalNetAmount.toDouble()), composer, 6)
                showTitledValue("VAT", formatCurrency(totals.totalVatAmount.toDouble()), composer, 6)
                showTitledValue("Gross", formatCurrency(totals.totalGrossAmount.toDouble()), composer, 6)
                // q(true) comes last, so the title, spacer and all three rows sit between it and
                // the a0() call above.
                composer.q(true)
            }
            return b0_2.a
        } else {
            // This branch repeats the one above with only the title text changed, so an edit to
            // one branch must be mirrored in the other to keep the two cards alike.
            val boxScope2 = scopeArg as p1.r_2
            val composer2 = composerArg as p2.r_2
            var intValue2 = changedArg as kotlin.Int
            if (!composer2.O(intValue2 and 1, (intValue2 and 0x11) != 16)) {
                composer2.R()
            } else {
                val primary_header_modifier = b3.q_2.i
                val paddedModifier2 = androidx.compose.foundation.layout.a_2.k(primary_header_modifier, 16)
                val spacedBy2 = p1.i_2.c
                val columnMeasurePolicy2 = p1.p_2.a(spacedBy2, b3.d_2.P1, composer2, 0)
                val hc2 = composer2.T.hashCode()
                val compositionLocalMap2 = composer2.m()
                val materializedModifier2 = b3.a_2.c(paddedModifier2, composer2)
                val constructor2 = a4.k.b
                composer2.a0()
                if (composer2.S) {
                    composer2.l(constructor2)
                } else {
                    composer2.k0()
                }
                p2.b_2.x(columnMeasurePolicy2, a4.k.f, composer2)
                p2.b_2.x(compositionLocalMap2, a4.k.e, composer2)
                val function2_2 = a4.k.g
                if (composer2.S || composer2.L() != hc2) {
                    e2_2.o(hc2, composer2, hc2, function2_2)
                }
                p2.b_2.x(materializedModifier2, a4.k.d, composer2)
                val style2 = (composer2.k(g7_2.a) as f7_2).h
                y6_2.b(
                    "Outputs (Sales)",
                    null,
                    0L,
                    0L,
                    p4.u_2.K1,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style2,
                    composer2,
                    1572870,
                    0,
                    131006
                )
                // The spacer before the rows is built from primary_header_modifier, which is the
                // same b3.q_2.i value used as card_modifier in the other branch.
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(primary_header_modifier, 8), composer2)
                showTitledValue("Net", formatCurrency(totals.totalNetAmount.toDouble()), composer2, 6)
                showTitledValue("VAT", formatCurrency(totals.totalVatAmount.toDouble()), composer2, 6)
                showTitledValue("Gross", formatCurrency(totals.totalGrossAmount.toDouble()), composer2, 6)
                composer2.q(true)
            }
            // Both branches return b0_2.a, whether or not content was built.
            return b0_2.a
        }
    }
}
