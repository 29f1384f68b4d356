/*
 * Runs one of ten bodies, chosen by kind, behind a single invoke that takes a composer and a
 * changed bitmask. Kinds 0 to 2 cast source to a2.e_2, TextClassification or RemoteAction and
 * return a field or its text, with a W call using a fixed key before the read and q(false) after
 * it. Kinds 3 to 5 each go through the a0, l-or-k0 and p2.b_2.x sequence and then run nested
 * content. Kinds 7 and 8 pass text to y6_2.b, and any other kind hands a d0_2 callback to x4_2.o.
 * Kinds from 3 up return b0_2.a and call R instead of their body when O returns false.
 */
package app.ui.compose

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.layout.LayoutWeightElement
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.w5_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.staging.R
import p1.q0_2
import p1.r0_2
import p1.t0_2
import app.bridge2.k1_2
import app.bridge2.y0_2
import app.receipt.ui2.d0_2
import uk.b0_2
import y3.m0_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.W
import p2.g
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import p1.a

/**
 * The branch in invoke casts source to a different type for each kind (a2.e_2, TextClassification,
 * RemoteAction, ag.y_2, w5_2, x2.b_2, String, ReceiptLine, y0_2). A source that does not match its
 * kind fails with ClassCastException when invoked, and kind 6 never reads source.
 */
class ComposeContentLambda(
    @JvmField val kind: Int,
    @JvmField val source: Any?
) : jl.n_2<Any?, Any?, Any?> {

    /**
     * composerArg must be a p2.r_2, and changedArg any Number, which is narrowed with toInt. Kinds
     * 0 to 2 never read changed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p2.r_2
        val changed = (changedArg as Number).toInt()
        return when (kind) {
            0 -> {
                composer.W(666084174)
                // The b field is returned as is, without a cast, so the caller receives whatever
                // type a2.e_2 stores there.
                val content = (source as a2.e_2).b
                composer.q(false)
                content
            }

            1 -> {
                composer.W(950061013)
                val labelText: CharSequence? = (source as TextClassification).label
                // Kotlin's toString on a null CharSequence yields the text "null", so a
                // classification without a label returns that string rather than throwing.
                val label = labelText.toString()
                composer.q(false)
                label
            }

            2 -> {
                composer.W(-1376593684)
                val title = (source as RemoteAction).title.toString()
                composer.q(false)
                title
            }

            3 -> {
                val dialog = source as ag.y_2
                // O receives the low bit and whether the low two bits differ from 2. For example,
                // changed 2 gives O(0, false), changed 3 gives O(1, true) and changed 0 gives O(0,
                // true). A false result skips the body and calls R.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val stringResource = n2.g_2.f(R.string.m3c_dialog, composer)
                    val paddedModifier = androidx.compose.foundation.layout.c_2.n(
                        dialog.Y as b3.t_2,
                        m2.k.a,
                        m2.k.b,
                        10
                    )
                    // f9.w_2 builds semantics again only when g reports a change in the dialog
                    // string or L returns the p2.m_2.a sentinel. In every other case the object L
                    // returned is kept, so an unchanged string reuses it.
                    val titleChanged = composer.g(stringResource)
                    var semantics = composer.L()
                    if (titleChanged || semantics === p2.m_2.a) {
                        semantics = f9.w_2(stringResource, 4)
                        composer.h0(semantics)
                    }
                    // The semantics object is cast to jl.k and joined onto the padding that c_2.n
                    // applies to dialog.Y with m2.k.a and m2.k.b.
                    val modifier = paddedModifier.f(i4.m_2.a(b3.q_2.i, false, semantics as jl.k<Any?, Unit>))
                    val measurePolicy: m0_2 = p1.n_2.d(b3.d_2.i, true)
                    // The hash is read once before the node steps, so the same value is both
                    // compared with L and passed to e2_2.o.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: k1_2 = composer.m()
                    val materialized = b3.a_2.c(modifier, composer)
                    // Emit the layout node, then set its measure policy, locals, key hash and modifier.
                    val nodeFactory = a4.k.b
                    composer.a0()
                    // Exactly one of l with nodeFactory (when S is true) or k0 (otherwise) runs
                    // after a0 on each pass.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    // e2_2.o runs when S is true or when L returns something other than the
                    // current hash. A later pass with an unchanged hash skips it.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    (dialog.a1 as x2.b_2).invoke(composer, 0)
                    // This call pairs with the a0 above and comes after dialog.a1 has been invoked
                    // with the composer and 0.
                    composer.q(true)
                } else {
                    composer.R()
                }
                b0_2.a
            }

            4 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val horizontal = p1.i_2.b
                    val vertical = b3.d_2.N1
                    val content = (source as w5_2).f
                    // q0_2.a takes p1.i_2.b, b3.d_2.N1, the composer and 54. The node uses the
                    // bare b3.q_2.i modifier, and w5_2.f is then called with t0_2.a, the composer
                    // and 6.
                    val measurePolicy: r0_2 = q0_2.a(horizontal, vertical, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: k1_2 = composer.m()
                    val materialized = b3.a_2.c(b3.q_2.i, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    content.invoke(t0_2.a, composer, 6)
                    composer.q(true)
                } else {
                    composer.R()
                }
                b0_2.a
            }

            5 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val weight = 1.0f
                    // The check is negated so that NaN also fails it. With weight fixed at 1.0f it
                    // passes, and the clamp below keeps 1.0f, so LayoutWeightElement gets 1.0f
                    // with true.
                    if (!(weight > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        0,
                        0.0f,
                        0,
                        0.0f,
                        10
                    )
                    val content = source as x2.b_2
                    // Unlike kind 3, p1.n_2.d gets false here, and the content is source itself,
                    // invoked with the composer and 0.
                    val measurePolicy: m0_2 = p1.n_2.d(b3.d_2.i, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: k1_2 = composer.m()
                    val materialized = b3.a_2.c(modifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    content.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.R()
                }
                b0_2.a
            }

            6 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // When O returns true this kind throws NullPointerException, so only the false
                    // path reaches R and returns b0_2.a.
                    throw NullPointerException()
                }
                composer.R()
                b0_2.a
            }

            7 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Only the source string and the composer vary. Every other argument to y6_2.b
                    // is null, zero or false, with 262142 as the last one.
                    y6_2.b(source as String, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142)
                } else {
                    composer.R()
                }
                b0_2.a
            }

            8 -> {
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The receipt line's receiptLineName goes to s8.s_2.g between the two quoted
                    // prompt pieces, and the result is the first argument to y6_2.b.
                    y6_2.b(s8.s_2.g("Are you sure you want to delete \"", (source as ReceiptLine).receiptLineName,
                        "\"?"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.R()
                }
                b0_2.a
            }

            else -> {
                // Any kind other than 0 to 8 reaches this branch, including negative values.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val mutableState = source as y0_2<Any?>
                    var onClick = composer.L()
                    if (onClick === p2.m_2.a) {
                        // d0_2 is built from the y0_2 state with 5 only when L returns the
                        // sentinel, and h0 receives it. Otherwise the existing callback is cast to
                        // jl.a_2 and passed with qr.g_2.A to x4_2.o.
                        onClick = d0_2(mutableState, 5)
                        composer.h0(onClick)
                    }
                    x4_2.o(onClick as jl.a_2<Unit>, null, false, null, null, null, null, qr.g_2.A, composer, 805306374, 510)
                } else {
                    composer.R()
                }
                b0_2.a
            }
        }
    }
}
