/*
 * Dispatches one of four callbacks chosen by kind. Each kind casts its two captured values and the
 * two call arguments to the types it needs. Kind 11 gathers a flag, an item name and a mapped
 * selection range from its first capture. It then either hands them to a spec of type i2.s_2 on
 * Android 9 and later, or runs a StateMachine directly. Kinds 21 and 22 forward to a restart call,
 * and kind 25 routes the second argument by its runtime type. Each handled kind returns Unit, and
 * any other kind throws.
 */
package app.coroutine

import android.content.Context
import android.os.Build
import com.google.android.gms.internal.ads.i8_2
import app.background.b1_2
import l4.d0_2
import l4.l0_2
import app.payment.ui.q1_2
import app.payment.ui.u1_2
import app.payment.ui.w5_2
import app.bridge2.c2_2
import app.bridge2.o1_2
import app.bridge2.v1_2
import receipts.StateMachine
import p2.e
import p2.f
import p2.m
import p2.l
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.w
import p1.a

/**
 * Library callbacks that R8 had merged into ComposeLambda, moved out whole under their kinds there:
 * 11 (the text field's text toolbar/context menu hand-off), 21 and 22 (material3 restart
 * scopes) and 25 (a Compose runtime slot-table callback). Nothing in the app builds them, so this
 * class stays out of the build; ComposeLambda throws IllegalArgumentException for these kinds.
 */
class LibraryComposeCallbacks(private val kind: Int, private val capturedFirst: Any?, private val capturedSecond: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerAny: Any?, changedAny: Any?): Any? {
        // Every cast below throws ClassCastException when a captured or passed value has another
        // type, so each kind must be paired with arguments of matching types.
        when (kind) {
            11 -> {
                val defaults = capturedFirst as b1_2
                val provider = capturedSecond as no.x_2
                val loader = composerAny as z1.a_2
                val context = changedAny as Context
                val enabled = defaults.m.value as Boolean
                val item = defaults.l()
                val name = item?.X
                val size = defaults.w
                // Maps the selection's packed start and end offsets through the field's offset mapping
                val providedCompositionLocals = if (size != null) {
                    val packedRange = size.a
                    val domain = defaults.b
                    // The high 32 bits give the start and the low 32 bits the end. For example,
                    // packedRange (3 shl 32) or 7 maps offsets 3 and 7 through domain.l before
                    // d0_2.b packs them again.
                    l0_2(d0_2.b(domain.l((packedRange shr 32).toInt()), domain.l((packedRange and 0xffffffffL).toInt())))
                } else null
                val spec = defaults.j
                // StateMachine captures the defaults, provider and context. It runs either inside
                // spec.b on the first path or directly via invoke on the fallback path.
                val setState = StateMachine(defaults, provider, context, 6)
                i2.u_2.a
                // The spec path needs SDK 28 or higher, a non-null name and range, and a spec of
                // type i2.s_2. Failing any of these falls to the else branch, which still runs
                // setState.
                if (Build.VERSION.SDK_INT >= 28 && name != null && providedCompositionLocals != null && spec != null && spec is i2.s_2) {
                    spec.b(loader, name, providedCompositionLocals.a, setState)
                    y1.b_2.a(loader, context, enabled, name, providedCompositionLocals.a)
                } else {
                    setState.invoke(loader)
                    // Without a name or a range, the fallback only runs setState and skips
                    // y1.b_2.a.
                    if (name != null && providedCompositionLocals != null) {
                        y1.b_2.a(loader, context, enabled, name, providedCompositionLocals.a)
                    }
                }
            }
            21 -> {
                val capturedFirst = capturedFirst as q1_2
                val capturedSecond = capturedSecond as ag.y_2
                val composer = composerAny as p2.r_2
                // The changed argument is only cast as a type check. The flags passed on are built
                // by p2.b_2.A(1), not taken from it.
                changedAny as Int
                capturedFirst.a(capturedSecond, composer, p2.b_2.A(1))
            }
            22 -> {
                val capturedFirst = capturedFirst as u1_2
                val capturedSecond = capturedSecond as w5_2
                val composer = composerAny as p2.r_2
                // Same shape as kind 21, with different captured types.
                changedAny as Int
                capturedFirst.a(capturedSecond, composer, p2.b_2.A(1))
            }
            25 -> {
                val capturedFirst = capturedFirst as i8_2
                val capturedSecond = capturedSecond as c2_2
                val index = composerAny as Int
                // An argument of any other type matches no branch, and nothing happens.
                when {
                    changedAny is p2.i_2 -> {
                        val keyValue = changedAny
                        (capturedFirst.f as r2.b_2).b(keyValue)
                    }
                    changedAny is v1_2 -> {
                        val snapshotState = changedAny
                        // A v1_2 whose a field is a p2.o_2 is ignored. Otherwise p2.s_2.f runs
                        // with the index before capturedFirst.e receives the object.
                        if (snapshotState.a !is p2.o_2) {
                            p2.s_2.f(capturedSecond, index, changedAny)
                            capturedFirst.e(snapshotState)
                        }
                    }
                    changedAny is o1_2 -> {
                        // Unlike the v1_2 case, an o1_2 is passed to p2.s_2.f with no filter and
                        // then has d called.
                        p2.s_2.f(capturedSecond, index, changedAny)
                        changedAny.d()
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind is in ComposeLambda")
        }
        return Unit
    }
}
