/*
 * Runs one of four bodies chosen by kind, all reading the target, value and content fields set by
 * one of two constructors. The whole body sits behind a single O check on the changed bitmask,
 * which falls back to R, and invoke returns b0_2.a in every branch. Kinds 0, 1 and the last kind
 * each go through the a0, l-or-k0 and p2.b_2.x sequence and run content inside it, while kind 2
 * forwards the three fields to p5_2.b. The last kind first obtains a scope, a j5_2 holder and an
 * r0_2 policy, in that order, each built only when L returns the p2.m_2.a sentinel.
 */
package app.ui.compose

import com.google.android.gms.internal.measurement.e2_2
import app.overscroll.h1_2
import app.payment.ui.j5_2
import app.payment.ui.p5_2
import app.payment.ui.r3_2
import p1.e0_2
import p1.l0_2
import app.bridge2.k1_2
import app.bridge2.t0_2
import app.bridge2.y0_2
import app.printsync.f7_2
import app.printsync.j6_2
import uk.b0_2
import y3.m0_2
import y3.r0_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.g
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T

/**
 * Kinds 0 and 1 cast target to b3.t_2 and so need the first constructor. Kind 2 and any other kind
 * cast it to jl.n_2 and need the second, or invoke fails with ClassCastException.
 */
class ComposeLambda : jl.n_2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies runs.
    @JvmField
    val kind: Int
    @JvmField
    val target: Any
    @JvmField
    val value: Any
    @JvmField
    val content: x2.b_2

    constructor(
        target: b3.t_2,
        value: Any,
        content: x2.b_2,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.value = value
        this.content = content
    }

    /**
     * Content comes before value here, unlike in the first constructor, so callers must order
     * those two arguments by which overload they use.
     */
    constructor(
        target: jl.n_2<Any?, Any?, Unit>,
        content: x2.b_2,
        value: Any,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.content = content
        this.value = value
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Every slot read below is compared with this sentinel, and the single unit value is what
        // invoke returns.
        val empty: t0_2 = p2.m_2.a
        val unit: b0_2 = b0_2.a
        val composer = composerArg as p2.r_2
        val changed = (changedArg as Number).toInt()
        // O gets the low bit and whether the low two bits differ from 2. For example, changed 2
        // gives O(0, false) and runs R, while changed 1 gives O(1, true) and runs the chosen kind.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            when (kind) {
                0 -> {
                    val modifier = target as b3.t_2
                    val state = value as y0_2<Any?>
                    var callback = composer.L()
                    if (callback === empty) {
                        // i_2 receives the y0_2 state and 0, and h0 receives the result only on
                        // the sentinel read. The callback is then cast to jl.k for
                        // androidx.compose.ui.layout.a_2.d.
                        callback = i_2(state, 0)
                        composer.h0(callback)
                    }
                    val layoutModifier = androidx.compose.ui.layout.a_2.d(modifier, callback as jl.k<Any?, Unit>)
                    val measurePolicy: m0_2 = p1.n_2.d(b3.d_2.i, true)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: k1_2 = composer.m()
                    val materialized = b3.a_2.c(layoutModifier, composer)
                    // Emit the layout node, then set its measure policy, locals, key hash and modifier.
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
                }
                1 -> {
                    // The modifier is built inside out: a_2.m applies r3_2.d to target, a_2.o adds
                    // e0_2.Max, and j6_2.c wraps the result with value cast to h1_2.
                    val modifier = j6_2.c(
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.a_2.m(target as b3.t_2, 0.0f, r3_2.d, 1),
                            e0_2.Max
                        ),
                        value as h1_2
                    )
                    val measurePolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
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
                    // Content receives p1.r_2.a as its first argument here, where kind 0 calls it
                    // with only the composer and 0.
                    content.invoke(p1.r_2.a, composer, 6)
                    composer.q(true)
                }
                2 -> {
                    // Kind 2 builds no node of its own, and value must be an l0_2.
                    p5_2.b(target as jl.n_2<Any?, Any?, Unit>, content, value as l0_2, composer, 0)
                }
                else -> {
                    var remembered = composer.L()
                    if (remembered === empty) {
                        remembered = p2.b_2.m(composer)
                        composer.h0(remembered)
                    }
                    val scope = remembered as no.x_2
                    val settings = value as h1.t0_2
                    var rememberedHolder = composer.L()
                    if (rememberedHolder === empty) {
                        // The holder is built from the scope and the t0_2 settings, so the scope
                        // step has to come first.
                        rememberedHolder = j5_2(scope, settings)
                        composer.h0(rememberedHolder)
                    }
                    val holder = rememberedHolder as j5_2
                    val minIntrinsic = e0_2.Min
                    val modifier = androidx.compose.foundation.layout.a_2.g()
                    // Target and content go into one two-element array through f7_2.g, then b3.p_2
                    // with 7 and x2.b_2 with true and 1271844412 wrap it. Neither runs on its own
                    // in this kind.
                    val children = f7_2.g(arrayOf<jl.n_2<Any?, Any?, Unit>>(target as jl.n_2<Any?, Any?, Unit>, content))
                    val childrenSource = b3.p_2(7, children)
                    val combined = x2.b_2(childrenSource, true, 1271844412)
                    var rememberedPolicy = composer.L()
                    if (rememberedPolicy === empty) {
                        // The r0_2 policy takes the holder, so it follows the holder step, and the
                        // node's measure policy comes from here rather than from p1.
                        rememberedPolicy = r0_2(holder)
                        composer.h0(rememberedPolicy)
                    }
                    val measurePolicy = rememberedPolicy as m0_2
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
                    // Invoking combined is the only point in this kind where target and content
                    // can run, and it happens after the modifier setter so both run inside the
                    // node.
                    combined.invoke(composer, 0)
                    composer.q(true)
                }
            }
        } else {
            // R replaces every kind's body when O returns false, and invoke still returns b0_2.a.
            composer.R()
        }
        return unit
    }
}
