/*
 * Draws one of three composable bodies for a fixed count, picked by kind: a count label for kind
 * 0, a sync-failure card row for kind 1 and a reprint badge for any other kind. Each call receives
 * a scope object, the composer and an Int of changed bits, and each branch does its drawing only
 * when composer.O returns true, calling composer.R otherwise. Kind 1 builds a row and a nested
 * column by the same call sequence, reusing one node factory and one set of setter values for
 * both.
 */
package app.ui.cashier

import app.query.q_2
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.y6_2
import p1.p_2
import p1.q0_2
import p1.s0_2
import app.bridge2.r_2
import p4.u_2
import app.printsync.b9_2
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.i
import app.payment.ui.l
import app.payment.ui.o
import app.payment.ui.w
import app.payment.ui.z

class SyncStatusContent(
    val count: Int,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        val composer = arg2 as r_2
        // The third argument must be an Int; any other type throws ClassCastException here.
        val changed = arg3 as Int

        when (kind) {
            // Button label showing the count
            0 -> {
                // The scope is only checked by this cast and is not used further.
                arg1 as s0_2
                // The second argument is true unless the masked bits equal 16: changed 16 gives 16
                // and so false, while changed 17 gives 17 and so true.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    y6_2.b(
                        count.toString(), null, 0L, b9_2.b(32), u_2.K1, null, 0L, x4.k(3), 0L, 0, false, 0, 0,
                        null, composer, 1597440, 0, 261038,
                    )
                } else {
                    composer.R()
                }
            }
            // Card content: icon next to the sync failure message
            1 -> {
                arg1 as p1.r_2
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = q_2.i
                    // The row's modifier is built from the shared base modifier q_2.i.
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 16,
                    )
                    val rowPolicy = q0_2.a(p1.i_2.a, b3.d_2.N1, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = b3.a_2.c(rowModifier, composer)
                    val nodeFactory = a4.k.b
                    // Exactly one of composer.l(nodeFactory) or composer.k0() runs, chosen by
                    // composer.S.
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                    val setLocals = a4.k.e
                    p2.b_2.x(rowLocals, setLocals, composer)
                    val setKeyHash = a4.k.g
                    // The stored key hash is written only when composer.S is true or composer.L()
                    // no longer matches rowKeyHash.
                    if (composer.S || composer.L() != rowKeyHash) {
                        e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(rowMaterialized, setModifier, composer)
                    val icon = ll.a_2.c()
                    val colorSchemeLocal = h1_2.a
                    // The tint is read from the value returned by composer.k for colorSchemeLocal,
                    // cast to g1_2.
                    val tint = (composer.k(colorSchemeLocal) as g1_2).w
                    i3_2.b(icon, null, androidx.compose.foundation.layout.c_2.k(modifier, 24), tint, composer, 432, 0)
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.o(12), composer)
                    // The column repeats the row's setup steps with its own policy, key hash and
                    // locals, but uses the unchanged base modifier.
                    val columnPolicy = p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = b3.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(columnLocals, setLocals, composer)
                    if (composer.S || composer.L() != columnKeyHash) {
                        e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    p2.b_2.x(columnMaterialized, setModifier, composer)
                    // For example, count 1 gives "1 item failed to sync", while counts 0 and 3
                    // give "0 items" and "3 items".
                    val text = "${count} item${if (count != 1) "s" else ""} failed to sync"
                    val typographyLocal = g7_2.a
                    val titleStyle = (composer.k(typographyLocal) as f7_2).i
                    val bold = u_2.K1
                    y6_2.b(
                        text, null, (composer.k(colorSchemeLocal) as g1_2).z, 0L, bold, null, 0L, null, 0L, 0, false,
                        0, 0, titleStyle, composer, 1572864, 0, 131002,
                    )
                    val hintStyle = (composer.k(typographyLocal) as f7_2).l
                    y6_2.b(
                        "Export your database and send it to support for reconciliation", null,
                        (composer.k(colorSchemeLocal) as g1_2).z, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        hintStyle, composer, 6, 0, 131066,
                    )
                    // There is one q(true) call for each earlier a0() call, first for the column
                    // and then for the row.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            // Card content: reprint count badge
            else -> {
                arg1 as p1.r_2
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Only count 1 is singular: 1 gives "1 REPRINT", while 0 and 2 give "0
                    // REPRINTS" and "2 REPRINTS".
                    val text = "${count} REPRINT${if (count == 1) "" else "S"}"
                    val style = (composer.k(g7_2.a) as f7_2).o
                    // The color is read from the same g1_2 field, z, used for the sync-failure
                    // texts.
                    val color = (composer.k(h1_2.a) as g1_2).z
                    val bold = u_2.K1
                    y6_2.b(
                        text, androidx.compose.foundation.layout.a_2.l(q_2.i, 6, 2), color, 0L, bold, null, 0L,
                        null, 0L, 0, false, 0, 0, style, composer, 1572912, 0, 131000,
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
