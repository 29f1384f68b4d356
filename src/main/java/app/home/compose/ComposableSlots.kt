package app.home.compose

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import contact.ContactComposables
import contact.ContactTrailingContent
import app.payment.ui.i4_2
import app.payment.ui.x4_2
import app.bridge2.r_2
import app.orders.store.DatabaseQueryLambda
import uk.b0_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.g
import p2.i
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T

/**
 * Top-bar action ([caseIndex] 0) and read-only contact card ([caseIndex] 1) content.
 */
class ComposableSlots(
    @JvmField val context: Context,
    @JvmField val caseIndex: Int,
) : jl.o_2<Any?, Any?, Any?, Any?> {

    /**
     * first is ignored, second is cast to r_2 and third to Int. caseIndex 0 goes to invokeCase0
     * and any other value, not just 1, goes to invokeCase1. If second or third has another type, a
     * ClassCastException is thrown before either branch runs.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (caseIndex) {
        0 -> invokeCase0(second as r_2, third as Int)
        else -> invokeCase1(second as r_2, third as Int)
    }

    private fun invokeCase0(
        composer: r_2,
        index: Int,
    ): Any? {
        // O receives bit 1 of index and a flag that is false only when bits 1 and 16 together
        // equal 16. For example, index 16 gives (0, false), index 17 gives (1, true) and index 0
        // gives (0, true). When O returns false the body is skipped and only R is called.
        if (composer.O(index and 1, (index and 17) != 16)) {
            val context = this.context
            val contextChanged = composer.i(context)
            var value = composer.L()
            // The value read from L is reused unless i reports the context as changed or L
            // returned the p2.m_2.a marker. In either of those cases a new ContactActionHandler
            // with case 0 is built and passed to h0.
            if (contextChanged || value == p2.m_2.a) {
                value = ContactActionHandler(context, 0)
                composer.h0(value)
            }
            // The cached handler is cast to jl.a_2<b0_2> without a check and passed together with
            // RegistrationContentLambda.actionIcon; the other slots get null or false.
            x4_2.h(
                value as jl.a_2<b0_2>,
                null,
                false,
                null,
                null,
                RegistrationContentLambda.actionIcon,
                composer,
                1572864,
                62,
            )
        } else {
            composer.R()
        }
        return b0_2.a
    }

    private fun invokeCase1(
        composer: r_2,
        index: Int,
    ): Any? {
        // This uses the same bit test as invokeCase0: index 16 skips to R, and index 17 builds the
        // card.
        if (composer.O(index and 1, (index and 17) != 16)) {
            val column = b3.q_2.i
            val entry = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.d(column, 1.0f),
                16f,
            )
            // The column gets 8f spacing and flag 6. entry, built just above, applies a full-width
            // fraction of 1.0f and then 16f.
            val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
            val hash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.m()
            val modifier = b3.a_2.c(entry, composer)
            val constructor = a4.k.b
            composer.a0()
            // composer.S chooses between passing the constructor to l and calling k0. The hash
            // block below also runs whenever S is true.
            if (composer.S) composer.l(constructor) else composer.k0()
            p2.b_2.x(columnPolicy, a4.k.f, composer)
            p2.b_2.x(localMap, a4.k.e, composer)
            val block = a4.k.g
            // e2_2.o runs when S is set or when the value from L differs from the current hash of
            // composer.T.
            if (composer.S || composer.L() != hash) {
                e2_2.o(hash, composer, hash, block)
            }
            p2.b_2.x(modifier, a4.k.d, composer)
            val fieldModifier = androidx.compose.foundation.layout.c_2.d(column, 1.0f)
            var value = composer.L()
            // Unlike the case 0 handler, this lambda does not depend on context, so it is built
            // only when L returned the p2.m_2.a marker.
            if (value == p2.m_2.a) {
                value = DatabaseQueryLambda(5)
                composer.h0(value)
            }
            // The field gets a fixed comma-separated address string, the cached lambda, emailLabel
            // and a trailing ContactTrailingContent with case 1 wrapped by x2.g_2.d under a fixed
            // key.
            i4_2.a(
                "alpha@mail.example, bravo@mail.example, charlie@mail.example",
                value as jl.k<Any?, b0_2>,
                fieldModifier,
                false,
                true,
                null,
                ContactComposables.emailLabel,
                null,
                null,
                x2.g_2.d(1901783588, ContactTrailingContent(context, 1), composer),
                null,
                false,
                null,
                null,
                null,
                false,
                0,
                0,
                null,
                null,
                composer,
                806904246,
                0,
                8388008,
            )
            // This is reached only when O returned true, after every child call, and it follows
            // the a0 call made above.
            composer.q(true)
        } else {
            composer.R()
        }
        return b0_2.a
    }
}
