/*
 * Draws a status container that compares two receipt totals. Case 0 picks the container colour
 * from matches and gives x4_2.c a new instance with switchId 1 as its content. That instance, in
 * the else case, lays out a status line, both totals with the receipt currency rounded to two
 * decimals, and, when the totals differ, a notice that submission is blocked. Both bodies first
 * test the dirty flags through O and call R instead of drawing when O returns false. The inner
 * instance gets the same four constructor values, so the colour and the texts always describe the
 * same comparison.
 */
package app.receipt.ui

import com.google.android.gms.internal.measurement.e2_2
import java.math.BigDecimal
import java.math.RoundingMode
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.W
import p2.g
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.c
import app.payment.ui.h
import app.payment.ui.l
import app.payment.ui.y

/**
 * Implements a three-argument function type so an instance can be passed where such a lambda is
 * expected. scope is never read; composer must be a p2.r_2 and dirty an Int, or the casts throw
 * ClassCastException. matches is not derived from the two totals here, so the caller must keep it
 * consistent with salesIntellectTotal and fiscalTotal.
 */
class ReconciliationContent(
    val matches: Boolean,
    val receipt: Receipt,
    val salesIntellectTotal: BigDecimal,
    val fiscalTotal: BigDecimal,
    val switchId: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Only 0 is tested explicitly, so every other switchId runs the content body; both paths
     * return Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, dirty: Any?): Any {
        // switchId selects which of the merged composable bodies runs
        when (this.switchId) {
            0 -> {
                val changed = composer as p2.r_2
                val flags = dirty as Int
                // The first argument is the lowest bit of flags; the second is false only when, of
                // bits 1 and 16, just bit 16 is set: flags 16 gives false, while 17 or 0 give
                // true.
                if (changed.O(flags and 1, flags and 17 != 16)) {
                    val cardColor: Long
                    // A true matches reads field c of the g1_2 looked up through k(h1_2.a),
                    // otherwise field y; each branch passes its own integer to W first and calls
                    // q(false) after the read.
                    if (matches) {
                        changed.W(233420710)
                        cardColor = (changed.k(h1_2.a) as g1_2).c
                        changed.q(false)
                    } else {
                        changed.W(233423012)
                        cardColor = (changed.k(h1_2.a) as g1_2).y
                        changed.q(false)
                    }
                    // The colour goes through x4_2.q with 0L and the mask 14 before reaching
                    // x4_2.c. The content is built by x2.g_2.d from the integer 303275496 and a
                    // switchId 1 instance that carries the same matches, receipt and totals.
                    x4_2.c(
                        null,
                        null,
                        x4_2.q(cardColor, 0L, changed, 14),
                        null,
                        null,
                        x2.g_2.d(
                            303275496,
                            ReconciliationContent(matches, receipt, salesIntellectTotal, fiscalTotal, 1),
                            changed
                        ),
                        changed,
                        196608,
                        27
                    )
                } else {
                    // When O returns false, nothing below is drawn and R is called in its place.
                    changed.R()
                }
                return Unit
            }

            else -> {
                val changed = composer as p2.r_2
                val flags = dirty as Int
                if (changed.O(flags and 1, flags and 17 != 16)) {
                    // A spacing of 4 and the alignment b3.d_2.P1 form the measure policy for the
                    // block that follows; the modifier is built from b3.q_2.i and 16.
                    val spacedBy = p1.i_2.g(4)
                    val measurePolicy =
                        p1.p_2.a(
                            spacedBy,
                            b3.d_2.P1,
                            changed,
                            6
                        )
                    // The hash of T is taken before a0 runs, so it can be compared with L()
                    // further down. When S is true that comparison is skipped and e2_2.o always
                    // runs.
                    val hash3 = changed.T.hashCode()
                    val scope3 = changed.m()
                    val modifier = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16)
                    val opt = b3.a_2.c(modifier, changed)
                    changed.a0()
                    if (changed.S) {
                        changed.l(a4.k.b)
                    } else {
                        changed.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, changed)
                    p2.b_2.x(scope3, a4.k.e, changed)
                    if (changed.S || changed.L() != hash3) {
                        e2_2.o(
                            hash3,
                            changed,
                            hash3,
                            a4.k.g
                        )
                    }
                    p2.b_2.x(opt, a4.k.d, changed)
                    // The status line switches only on matches, and its style is field h of the
                    // f7_2 looked up through g7_2.a.
                    val message = if (matches) "Totals match" else "Totals do not reconcile"
                    val themeH = (changed.k(g7_2.a) as f7_2).h
                    y6_2.b(
                        message,
                        null,
                        0L,
                        0L,
                        p4.u_2.J1,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        themeH,
                        changed,
                        1572864,
                        0,
                        131006
                    )
                    // setScale(2, HALF_UP) pads or rounds each total to two places: 19.5 prints as
                    // 19.50 and 19.005 as 19.01. Two totals that differ only past the second
                    // decimal can therefore print the same while matches is false.
                    val receiptSp = receipt.receiptCurrency
                    y6_2.b(
                        "Sales Intellect total: " + receiptSp + " " + salesIntellectTotal.setScale(
                            2,
                            RoundingMode.HALF_UP
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0x0,
                        false,
                        0x0,
                        0x0,
                        null,
                        changed,
                        0x0,
                        0x0,
                        262142,
                    )
                    // The fiscal line uses the same receiptCurrency prefix and rounding as the
                    // line above, so both amounts line up in format.
                    y6_2.b(
                        "Fiscal total: " + receipt.receiptCurrency + " " + fiscalTotal.setScale(
                            2,
                            RoundingMode.HALF_UP
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0x0,
                        false,
                        0x0,
                        0x0,
                        null,
                        changed,
                        0x0,
                        0x0,
                        262142,
                    )
                    // The blocking notice appears only when matches is false and uses style l.
                    // Each branch passes a different integer to W, and both reach the same
                    // q(false) below.
                    if (!matches) {
                        changed.W(-116093528)
                        val colorDefaultL = (changed.k(g7_2.a) as f7_2).l
                        y6_2.b(
                            "The customer already paid the Sales Intellect total. Submission is blocked until the fiscal total matches exactly.",
                            null,
                            0L,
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
                            colorDefaultL,
                            changed,
                            0x6,
                            0,
                            131070
                        )
                    } else {
                        changed.W(-139545276)
                    }
                    // q(false) follows both branches of the matches test; q(true) then follows all
                    // the children placed after the a0 sequence.
                    changed.q(false)
                    changed.q(true)
                } else {
                    changed.R()
                }
                return Unit
            }
        }
    }
}
