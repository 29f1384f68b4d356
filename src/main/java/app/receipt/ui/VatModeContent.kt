/*
 * Draws the VAT mode settings. Case 0 gives x4_2.c a switchId 1 instance as content, which shows a
 * title, an explanatory text and a row with two radio options, Exclusive and Inclusive.
 * onModeChange takes no argument, so it acts as a toggle: each radio's lambda calls it only when
 * mode is not already that option's value. Case 2 and the else case each draw a row with the raw
 * mode text beside an x4_2.o button that receives onModeChange directly; the two rows differ only
 * in the icon taken from ReceiptScreensKt. mode is compared with the exact strings EXCLUSIVE and
 * INCLUSIVE, so any other value leaves both radios unselected.
 */
package app.receipt.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.receipt4.ReceiptScreensKt
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import p1.q0_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.g
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.i
import app.payment.ui.k_2
import app.payment.ui.l
import app.payment.ui.s
import app.payment.ui.z

/**
 * Implements a three-argument function type. scope is never read; composer must be a p2.r_2 and
 * dirty an Int, or the casts throw. switchId 0 draws a container around a switchId 1 instance,
 * switchId 2 draws the row with the primary icon, and any value from 3 up draws the row with the
 * secondary icon.
 */
class VatModeContent(
    val mode: String,
    val onModeChange: () -> Unit,
    val switchId: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Every case returns Unit and starts with the same O test on dirty: dirty 16 makes the second
     * argument false, while 17 or 0 make it true.
     */
    override fun invoke(scope: Any?, composer: Any?, dirty: Any?): Any {
        // switchId selects which of the merged composable bodies runs
        when (this.switchId) {
            0 -> {
                val changed = composer as p2.r_2
                val flags = dirty as Int
                // The container receives a modifier built from b3.q_2.i and 1.0f, plus content
                // from x2.g_2.d with the integer 2072068401. That content is a switchId 1 instance
                // carrying the same mode and onModeChange, so the radios and the toggle always act
                // on the values given to this instance.
                if (changed.O(flags and 1, flags and 17 != 16)) {
                    x4_2.c(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(
                            2072068401,
                            VatModeContent(mode, onModeChange, 1),
                            changed
                        ),
                        changed,
                        196614,
                        0x1e
                    )
                } else {
                    // When O returns false, nothing is drawn and R is called instead.
                    changed.R()
                }
                return Unit
            }

            1 -> {
                val changed = composer as p2.r_2
                val flags = dirty as Int
                if (changed.O(flags and 1, flags and 17 != 16)) {
                    // The outer block uses a modifier from b3.q_2.i and 12, with a spacing of 6
                    // and alignment P1 in its measure policy.
                    val modifier = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 12)
                    val measurePolicy =
                        p1.p_2.a(
                            p1.i_2.g(6),
                            b3.d_2.P1,
                            changed,
                            6
                        )
                    // The hash of T is taken before a0, and e2_2.o runs when S is true or when L()
                    // returns something other than that hash.
                    val hashValue = changed.T.hashCode()
                    val scopeJoin = changed.m()
                    val opt = b3.a_2.c(modifier, changed)
                    changed.a0()
                    if (changed.S) {
                        changed.l(a4.k.b)
                    } else {
                        changed.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, changed)
                    p2.b_2.x(scopeJoin, a4.k.e, changed)
                    if (changed.S || changed.L() != hashValue) {
                        e2_2.o(
                            hashValue,
                            changed,
                            hashValue,
                            a4.k.g
                        )
                    }
                    p2.b_2.x(opt, a4.k.d, changed)
                    // The title uses style i from f7_2 with the mask 1572870.
                    val themeResolve = (changed.k(g7_2.a) as f7_2).i
                    y6_2.b(
                        "Sales Intellect VAT mode",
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
                        themeResolve,
                        changed,
                        1572870,
                        0,
                        131006
                    )
                    // The explanation takes its style from f7_2 field l and its colour from g1_2
                    // field s, so the theme drives both independently.
                    val colorDefault1 = (changed.k(g7_2.a) as f7_2).l
                    val colorSchemeSt1 = (changed.k(h1_2.a) as g1_2).s
                    y6_2.b(
                        "If your SI shop charges VAT as a separate charge, use Exclusive. If VAT is baked into product prices, use Inclusive. Toggle and the totals recompute.",
                        null,
                        colorSchemeSt1,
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
                        colorDefault1,
                        changed,
                        0,
                        0,
                        131066
                    )
                    // A second, nested block starts here with spacing 8 and alignment M1. It
                    // repeats the same hash, a0, S and x sequence as the outer block, using its
                    // own hash3.
                    val measure1 =
                        q0_2.a(
                            p1.i_2.g(8),
                            b3.d_2.M1,
                            changed,
                            6
                        )
                    val hash3 = changed.T.hashCode()
                    val scope3 = changed.m()
                    val opt1 = b3.a_2.c(b3.q_2.i, changed)
                    changed.a0()
                    if (changed.S) {
                        changed.l(a4.k.b)
                    } else {
                        changed.k0()
                    }
                    p2.b_2.x(measure1, a4.k.f, changed)
                    p2.b_2.x(scope3, a4.k.e, changed)
                    if (changed.S || changed.L() != hash3) {
                        e2_2.o(
                            hash3,
                            changed,
                            hash3,
                            a4.k.g
                        )
                    }
                    p2.b_2.x(opt1, a4.k.d, changed)
                    // Exclusive is selected only when mode equals EXCLUSIVE exactly; a lower-case
                    // or padded value would select neither radio.
                    val boolSelected = mode == "EXCLUSIVE"
                    // Boolean or evaluates both sides, so g is called for mode and for
                    // onModeChange on every pass, even when the first call already returns true.
                    val changedFlag = changed.g(this.mode) or changed.g(this.onModeChange)
                    var rememberState = changed.L()
                    // A new lambda is built and stored through h0 when either input changed or
                    // when L() returns the p2.m_2.a sentinel; otherwise the lambda kept from an
                    // earlier pass is reused.
                    if (changedFlag || rememberState === p2.m_2.a) {
                        // With mode INCLUSIVE, tapping Exclusive calls onModeChange once, and
                        // tapping it again after the parent switches mode to EXCLUSIVE does
                        // nothing.
                        rememberState = { if (mode != "EXCLUSIVE") onModeChange() }
                        changed.h0(rememberState)
                    }
                    IconButtonComposable.radio(
                        "Exclusive",
                        boolSelected,
                        rememberState as () -> Unit,
                        changed,
                        6
                    )
                    // The Inclusive option mirrors Exclusive: with mode INCLUSIVE its lambda
                    // ignores taps, and with any other mode it calls onModeChange.
                    val boolSelected1 = mode == "INCLUSIVE"
                    val changedFlag2 = changed.g(this.mode) or changed.g(this.onModeChange)
                    var rememberState2 = changed.L()
                    if (changedFlag2 || rememberState2 === p2.m_2.a) {
                        rememberState2 = { if (mode != "INCLUSIVE") onModeChange() }
                        changed.h0(rememberState2)
                    }
                    IconButtonComposable.radio(
                        "Inclusive",
                        boolSelected1,
                        rememberState2 as () -> Unit,
                        changed,
                        6
                    )
                    // There are two q(true) calls, one for each a0 sequence above: the nested
                    // row's comes first, then the outer block's.
                    changed.q(true)
                    changed.q(true)
                } else {
                    changed.R()
                }
                return Unit
            }

            // The row's modifier combines b3.q_2.i, 1.0f and 16. Its measure policy uses the
            // spacing p1.i_2.g without a call, the alignment N1 and the mask 54.
            2 -> {
                val changed = composer as p2.r_2
                val flags = dirty as Int
                if (changed.O(flags and 1, flags and 17 != 16)) {
                    val modifier2 =
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                            16
                        )
                    val measure2 =
                        q0_2.a(
                            p1.i_2.g,
                            b3.d_2.N1,
                            changed,
                            54
                        )
                    val hash3 = changed.T.hashCode()
                    val scope3 = changed.m()
                    val opt2 = b3.a_2.c(modifier2, changed)
                    changed.a0()
                    if (changed.S) {
                        changed.l(a4.k.b)
                    } else {
                        changed.k0()
                    }
                    p2.b_2.x(measure2, a4.k.f, changed)
                    p2.b_2.x(scope3, a4.k.e, changed)
                    if (changed.S || changed.L() != hash3) {
                        e2_2.o(
                            hash3,
                            changed,
                            hash3,
                            a4.k.g
                        )
                    }
                    p2.b_2.x(opt2, a4.k.d, changed)
                    // The text style is field k_2 of f7_2, and its colour is field z of g1_2.
                    val colorDefault2 = (changed.k(g7_2.a) as f7_2).k_2
                    val colorSchemeSt2 = (changed.k(h1_2.a) as g1_2).z
                    // Inlined requirement of the weight modifier
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text shows mode exactly as stored. LayoutWeightElement with weight 1 and
                    // fill true makes it take the row's space that the button leaves over.
                    y6_2.b(
                        mode,
                        LayoutWeightElement(
                            weight = 1.0f,
                            fill = true
                        ),
                        colorSchemeSt2,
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
                        colorDefault2,
                        changed,
                        0,
                        0,
                        131064
                    )
                    // primaryActionIcon is the only thing that sets this case apart from the else
                    // case.
                    val composable =
                        ReceiptScreensKt.primaryActionIcon
                    // onModeChange is passed directly, without the mode check the radio lambdas
                    // use, so this button has no guard against the current mode.
                    x4_2.o(
                        onModeChange,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        composable,
                        changed,
                        805306368,
                        510
                    )
                    changed.q(true)
                } else {
                    changed.R()
                }
                return Unit
            }

            else -> {
                val changed = composer as p2.r_2
                val flags = dirty as Int
                if (changed.O(flags and 1, flags and 17 != 16)) {
                    val modifier2 =
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                            16
                        )
                    val measure2 =
                        q0_2.a(
                            p1.i_2.g,
                            b3.d_2.N1,
                            changed,
                            54
                        )
                    val hash3 = changed.T.hashCode()
                    val scope3 = changed.m()
                    val opt2 = b3.a_2.c(modifier2, changed)
                    changed.a0()
                    if (changed.S) {
                        changed.l(a4.k.b)
                    } else {
                        changed.k0()
                    }
                    p2.b_2.x(measure2, a4.k.f, changed)
                    p2.b_2.x(scope3, a4.k.e, changed)
                    if (changed.S || changed.L() != hash3) {
                        e2_2.o(
                            hash3,
                            changed,
                            hash3,
                            a4.k.g
                        )
                    }
                    p2.b_2.x(opt2, a4.k.d, changed)
                    val colorDefault2 = (changed.k(g7_2.a) as f7_2).k_2
                    val colorSchemeSt2 = (changed.k(h1_2.a) as g1_2).z
                    // Inlined requirement of the weight modifier
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    y6_2.b(
                        mode,
                        LayoutWeightElement(
                            weight = 1.0f,
                            fill = true
                        ),
                        colorSchemeSt2,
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
                        colorDefault2,
                        changed,
                        0,
                        0,
                        131064
                    )
                    // secondaryActionIcon replaces primaryActionIcon; everything else, including
                    // the direct onModeChange, is the same as in case 2.
                    val composable =
                        ReceiptScreensKt.secondaryActionIcon
                    x4_2.o(
                        onModeChange,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        composable,
                        changed,
                        805306368,
                        510
                    )
                    changed.q(true)
                } else {
                    changed.R()
                }
                return Unit
            }
        }
    }
}
