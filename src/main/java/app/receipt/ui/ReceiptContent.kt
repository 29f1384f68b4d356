/*
 * Emits one of six pieces of UI content from a single invokable object: the constructor's kind
 * picks a branch of invoke, and items supplies that branch's data. Depending on the branch, items
 * is read as error strings, purchase items, receipt taxes, only for emptiness, a list handed to
 * ReceiptLambda, or Tax entries. Every branch casts its three arguments, tests the changed flags
 * through the composer, and otherwise only calls R(). Kind 0 wraps a new ReceiptContent of kind 1
 * over the same list. Inside a branch, composer calls come in matched open and close pairs, and
 * their order sets the nesting of the output.
 */
package app.receipt.ui

import androidx.compose.foundation.layout.LayoutWeightElement

import com.google.android.gms.internal.measurement.e2_2

import app.printer3.TaxScreens
import app.receipt.lambdas.ReceiptLambda
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.PurchaseItem
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import o3.h0_2
import p1.q0_2
import app.util.xd_2
import app.printsync.q8_2
import app.printsync.y8_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.s
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.A
import app.payment.ui.i
import app.payment.ui.k_2
import i3.b

// Composable content for receipt cards and list items; [kind] selects which one is emitted.
class ReceiptContent(
    val kind: Int,
    val items: List<*>
) : (Any?, Any?, Any?) -> Unit {
    /**
     * Chooses the branch from kind alone; any kind other than 0 to 5 falls into the Tax branch.
     * The list casts inside the branches are unchecked because of generic erasure, so a list whose
     * elements have the wrong type only fails when an element is read, not at the cast. Each
     * branch builds its result purely through calls on the composer and returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        return when (kind) {
            0 -> {
                // Kind 0 emits a single x4_2.c call whose content is another ReceiptContent of
                // kind 1, so the error card's body is built by the branch below, with the same
                // items.
                val 列 = receiver as r1.c_2
                val 行 = composerArg as p2.r_2
                val changed = changedArg as Int
                // The second argument is true unless the masked bits equal exactly 16: changed =
                // 16 gives 16 and so false, while changed = 17 gives 17 and so true. When O
                // returns false, only R() runs and nothing is emitted.
                if (行.O(changed and 1, (changed and 0x11) != 16)) {
                    val cs = 行.k(h1_2.a) as g1_2
                    x4_2.c(
                        null,
                        null,
                        x4_2.q(cs.y, 0L, 行, 14),
                        null,
                        null,
                        x2.g_2.d(903831052, ReceiptContent(1, items), 行),
                        行,
                        196608,
                        27
                    )
                } else {
                    // Taken when O returns false. Every branch ends its skip path this way.
                    行.R()
                }
                Unit
            }
            1 -> {
                // Kind 1 reads items as a list of error strings and shows a heading, one bullet
                // per error, and a closing hint, all inside one outer block.
                val boxScope = receiver as p1.r_2
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val 弧h = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 12f)
                    val columnPolicy = p1.p_2.a(p1.i_2.g(4f), b3.d_2.P1, composer, 6)
                    val fr = composer.T
                    // Long.hashCode folds the 64-bit value into an Int by XOR-ing its upper and
                    // lower halves; for example, 0x0000000100000002 gives 1 xor 2 = 3. Despite the
                    // name, this is not a bit mask.
                    val lowest3Bits = java.lang.Long.hashCode(fr)
                    val locals = composer.m()
                    val cccB = b3.a_2.c(弧h, composer)
                    val ccc_bv = a4.k.b
                    // a0 opens a block. The S check then chooses l(ccc_bv) or k0(), and the four
                    // p2.b_2.x calls write the values in a fixed order: f, e, then g
                    // (conditionally), then d. The same sequence recurs for every nested block in
                    // this file.
                    composer.a0()
                    if (composer.S) {
                        composer.l(ccc_bv)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(locals, a4.k.e, composer)
                    // e2_2.o runs only when S is true or the value from L() differs from the
                    // freshly computed hash, so an unchanged hash skips it.
                    if (composer.S || composer.L() != lowest3Bits) {
                        e2_2.o(lowest3Bits, composer, lowest3Bits, a4.k.g)
                    }
                    p2.b_2.x(cccB, a4.k.d, composer)
                    val r = q0_2.a(p1.i_2.a, b3.d_2.N1, composer, 48)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.m()
                    val h = b3.a_2.c(b3.q_2.i, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(ccc_bv)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(r, a4.k.f, composer)
                    p2.b_2.x(rowLocals, a4.k.e, composer)
                    if (composer.S || composer.L() != rowHash) {
                        e2_2.o(rowHash, composer, rowHash, a4.k.g)
                    }
                    p2.b_2.x(h, a4.k.d, composer)
                    val cs = composer.k(h1_2.a) as g1_2
                    i3_2.b(q8_2.a(), null, null, cs.z, composer, 48, 4)
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
                    val themeState = composer.k(g7_2.a) as f7_2
                    y6_2.b(
                        "Cannot submit \u2014 please fix",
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
                        themeState.i,
                        composer,
                        1572870,
                        0,
                        131006
                    )
                    composer.q(true)
                    composer.W(-13716853)
                    // With an empty list, no bullets appear, but the heading and the hint still
                    // do.
                    for (errorText in items as List<String>) {
                        // Each error is prefixed with a bullet and a space; for example, "Missing
                        // buyer name" becomes "• Missing buyer name".
                        val bullet = "\u2022 $errorText"
                        val t = composer.k(g7_2.a) as f7_2
                        y6_2.b(
                            bullet,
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
                            t.l,
                            composer,
                            0,
                            0,
                            131070
                        )
                    }
                    composer.q(false)
                    val t2 = composer.k(g7_2.a) as f7_2
                    val cs2 = composer.k(h1_2.a) as g1_2
                    // The hint text is the same for every error list and is colored with cs2.z,
                    // the same field used for the icon.
                    y6_2.b(
                        "Tap Edit Buyer to fix buyer fields, or back out to edit lines.",
                        null,
                        cs2.z,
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
                        t2.l,
                        composer,
                        6,
                        0,
                        131066
                    )
                    composer.q(true)
                } else {
                    composer.R()
                }
                Unit
            }
            2 -> {
                // Kind 2 reads items as PurchaseItem values and shows a counted heading followed
                // by one row per item, with the description on the left and the amount on the
                // right.
                val scope = receiver as p1.r_2
                val currentComposer = composerArg as p2.r_2
                val flags = changedArg as Int
                if (currentComposer.O(flags and 1, (flags and 0x11) != 16)) {
                    val hIter = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, currentComposer, 6)
                    val id2 = currentComposer.T
                    val compositeHash = java.lang.Long.hashCode(id2)
                    val locals = currentComposer.m()
                    val hIter2 = b3.a_2.c(hIter, currentComposer)
                    val HIER_setter = a4.k.b
                    currentComposer.a0()
                    if (currentComposer.S) {
                        currentComposer.l(HIER_setter)
                    } else {
                        currentComposer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, currentComposer)
                    p2.b_2.x(locals, a4.k.e, currentComposer)
                    if (currentComposer.S || currentComposer.L() != compositeHash) {
                        e2_2.o(compositeHash, currentComposer, compositeHash, a4.k.g)
                    }
                    p2.b_2.x(hIter2, a4.k.d, currentComposer)
                    // The count is the raw list size, so three items give "Items (3)" and an empty
                    // list gives "Items (0)".
                    val size = items.size
                    val count = "Items ($size)"
                    val themeState3 = currentComposer.k(g7_2.a) as f7_2
                    y6_2.b(
                        count,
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
                        themeState3.h,
                        currentComposer,
                        1572864,
                        0,
                        131006
                    )
                    currentComposer.W(144216264)
                    for (item in items as List<PurchaseItem>) {
                        val wFactor = androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)
                        val itemArrangement = p1.i_2.g
                        val itemAlign = b3.d_2.M1
                        val itemRowPolicy = q0_2.a(itemArrangement, itemAlign, currentComposer, 6)
                        val idItem = java.lang.Long.hashCode(currentComposer.T)
                        val kItem = currentComposer.m()
                        val mItem = b3.a_2.c(wFactor, currentComposer)
                        val mhSetter = a4.k.b
                        currentComposer.a0()
                        if (currentComposer.S) {
                            currentComposer.l(mhSetter)
                        } else {
                            currentComposer.k0()
                        }
                        p2.b_2.x(itemRowPolicy, a4.k.f, currentComposer)
                        p2.b_2.x(kItem, a4.k.e, currentComposer)
                        if (currentComposer.S || currentComposer.L() != idItem) {
                            e2_2.o(idItem, currentComposer, idItem, a4.k.g)
                        }
                        p2.b_2.x(mItem, a4.k.d, currentComposer)
                        val description = item.description
                        val typography = g7_2.a
                        val bodyStyle = (currentComposer.k(typography) as f7_2).k_2
                        val left = 1.0f
                        // left is fixed at 1.0f, so this message branch is never taken with the
                        // code as written; it would only matter if the weight became variable.
                        if (!(left > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        y6_2.b(
                            description,
                            LayoutWeightElement(left, true),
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
                            bodyStyle,
                            currentComposer,
                            0,
                            0,
                            131068
                        )
                        // The amount is passed in a one-element array together with the pattern
                        // "%.2f" and the string "$". How they are combined is decided by a2.c_2.m.
                        val count_arg = a2.c_2.m(arrayOf<Any?>(item.amount), 1, "%.2f", "\$")
                        val t3 = (currentComposer.k(typography) as f7_2).k_2
                        y6_2.b(
                            count_arg,
                            null,
                            0L,
                            0L,
                            p4.u_2.I1,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            t3,
                            currentComposer,
                            1572864,
                            0,
                            131006
                        )
                        currentComposer.q(true)
                    }
                    currentComposer.q(false)
                    currentComposer.q(true)
                } else {
                    currentComposer.R()
                }
                Unit
            }
            3 -> {
                // Kind 3 reads items as ReceiptTax values and shows a "Tax Summary" heading, a
                // spacer, and one label-and-amount row per tax.
                val scope2 = receiver as p1.r_2
                val currentComposer2 = composerArg as p2.r_2
                val flags2 = changedArg as Int
                if (currentComposer2.O(flags2 and 1, (flags2 and 0x11) != 16)) {
                    val hIter3 = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    // Unlike kinds 1 and 2, this outer block passes p1.i_2.c and a flag of 0
                    // rather than a spaced value and 6.
                    val columnPolicy2 = p1.p_2.a(p1.i_2.c, b3.d_2.P1, currentComposer2, 0)
                    val id3 = currentComposer2.T
                    val compositeHash = java.lang.Long.hashCode(id3)
                    val locals2 = currentComposer2.m()
                    val hIter4 = b3.a_2.c(hIter3, currentComposer2)
                    val HIER_setter2 = a4.k.b
                    currentComposer2.a0()
                    if (currentComposer2.S) {
                        currentComposer2.l(HIER_setter2)
                    } else {
                        currentComposer2.k0()
                    }
                    p2.b_2.x(columnPolicy2, a4.k.f, currentComposer2)
                    p2.b_2.x(locals2, a4.k.e, currentComposer2)
                    if (currentComposer2.S || currentComposer2.L() != compositeHash) {
                        e2_2.o(compositeHash, currentComposer2, compositeHash, a4.k.g)
                    }
                    p2.b_2.x(hIter4, a4.k.d, currentComposer2)
                    val themeState4 = currentComposer2.k(g7_2.a) as f7_2
                    y6_2.b(
                        "Tax Summary",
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
                        themeState4.h,
                        currentComposer2,
                        1572870,
                        0,
                        131006
                    )
                    p1.c_2.a(
                        androidx.compose.foundation.layout.c_2.e(b3.q_2.i, 8f),
                        currentComposer2
                    )
                    currentComposer2.W(-1605538172)
                    for (taxItem in items as List<ReceiptTax>) {
                        val wFactor2 = androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)
                        val taxVertArrangement = p1.i_2.g
                        val taxAlign = b3.d_2.M1
                        val taxRowPolicy = q0_2.a(taxVertArrangement, taxAlign, currentComposer2, 6)
                        val id4 = java.lang.Long.hashCode(currentComposer2.T)
                        val k2 = currentComposer2.m()
                        val m2c = b3.a_2.c(wFactor2, currentComposer2)
                        val mhSetter2 = a4.k.b
                        currentComposer2.a0()
                        if (currentComposer2.S) {
                            currentComposer2.l(mhSetter2)
                        } else {
                            currentComposer2.k0()
                        }
                        p2.b_2.x(taxRowPolicy, a4.k.f, currentComposer2)
                        p2.b_2.x(k2, a4.k.e, currentComposer2)
                        if (currentComposer2.S || currentComposer2.L() != id4) {
                            e2_2.o(id4, currentComposer2, id4, a4.k.g)
                        }
                        p2.b_2.x(m2c, a4.k.d, currentComposer2)
                        val f = taxItem.taxPercent
                        // The fallback "Tax" is used whenever taxCode is null, with or without a
                        // percent, e.g. "Tax (15.0%)". With a code "A" and percent 15.0 the label
                        // reads "A (15.0%)".
                        val taxLabel = if (f != null) {
                            val code = taxItem.taxCode ?: "Tax"
                            "$code ($f%)"
                        } else {
                            taxItem.taxCode ?: "Tax"
                        }
                        // Both texts in a tax row pass null for the style argument, whereas kinds
                        // 1 and 2 pass a style read from the theme object.
                        y6_2.b(
                            taxLabel,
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
                            null,
                            currentComposer2,
                            0,
                            0,
                            262142
                        )
                        val taxAmount = taxItem.taxAmount
                        // String.format uses the default locale, so 12.5 prints as "12.50" in a
                        // locale with a dot separator and as "12,50" in one with a comma. The
                        // amount is rounded to two places.
                        val formatted = String.format("%.2f", *arrayOf<Any?>(taxAmount))
                        y6_2.b(
                            formatted,
                            null,
                            0L,
                            0L,
                            p4.u_2.I1,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            currentComposer2,
                            1572864,
                            0,
                            262078
                        )
                        currentComposer2.q(true)
                    }
                    currentComposer2.q(false)
                    currentComposer2.q(true)
                } else {
                    currentComposer2.R()
                }
                Unit
            }
            4 -> {
                // Kind 4 shows a single message and uses items only to test whether it is empty.
                val 列 = receiver as r1.c_2
                val 行 = composerArg as p2.r_2
                val changed = changedArg as Int
                if (行.O(changed and 1, (changed and 0x11) != 16)) {
                    // An empty list yields "No items yet. Add items in Manage Items."; any
                    // non-empty list, whatever it holds, yields "No items found".
                    val text = if (items.isEmpty()) "No items yet. Add items in Manage Items." else "No items found"
                    val t = (行.k(g7_2.a) as f7_2).k_2
                    val cs = 行.k(h1_2.a) as g1_2
                    // The message uses color field s and the k_2 style, and its modifier passes 8f
                    // in the second position of a_2.m.
                    y6_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.m(b3.q_2.i, 0.0f, 8f, 1),
                        cs.s,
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
                        t,
                        行,
                        48,
                        0,
                        131064
                    )
                } else {
                    行.R()
                }
                Unit
            }
            5 -> {
                val scope3 = receiver as p1.r_2
                val currentComposer3 = composerArg as p2.r_2
                val flags3 = changedArg as Int
                if (currentComposer3.O(flags3 and 1, (flags3 and 0x11) != 16)) {
                    val hIter5 = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    val columnPolicy3 = p1.p_2.a(p1.i_2.c, b3.d_2.P1, currentComposer3, 0)
                    val id5 = currentComposer3.T
                    val compositeHash = java.lang.Long.hashCode(id5)
                    val locals3 = currentComposer3.m()
                    val hIter6 = b3.a_2.c(hIter5, currentComposer3)
                    val HIER_setter3 = a4.k.b
                    currentComposer3.a0()
                    if (currentComposer3.S) {
                        currentComposer3.l(HIER_setter3)
                    } else {
                        currentComposer3.k0()
                    }
                    p2.b_2.x(columnPolicy3, a4.k.f, currentComposer3)
                    p2.b_2.x(locals3, a4.k.e, currentComposer3)
                    if (currentComposer3.S || currentComposer3.L() != compositeHash) {
                        e2_2.o(compositeHash, currentComposer3, compositeHash, a4.k.g)
                    }
                    p2.b_2.x(hIter6, a4.k.d, currentComposer3)
                    val r2 = q0_2.a(p1.i_2.a, b3.d_2.N1, currentComposer3, 48)
                    val id6 = currentComposer3.T
                    val rowHash = java.lang.Long.hashCode(id6)
                    val locals4 = currentComposer3.m()
                    val h2c = b3.a_2.c(b3.q_2.i, currentComposer3)
                    currentComposer3.a0()
                    if (currentComposer3.S) {
                        currentComposer3.l(HIER_setter3)
                    } else {
                        currentComposer3.k0()
                    }
                    p2.b_2.x(r2, a4.k.f, currentComposer3)
                    p2.b_2.x(locals4, a4.k.e, currentComposer3)
                    if (currentComposer3.S || currentComposer3.L() != rowHash) {
                        e2_2.o(rowHash, currentComposer3, rowHash, a4.k.g)
                    }
                    p2.b_2.x(h2c, a4.k.d, currentComposer3)
                    // Group icon is built once and cached
                    var dummyIcon: o3.f_2? = y8_2.a
                    // The icon is built only while y8_2.a is null; once it has been stored, every
                    // later call reuses that stored value and skips all of the path work below.
                    if (dummyIcon == null) {
                        // The icon is defined as "Filled.Group" with 24.0f for each size argument,
                        // drawn with the fill from i3.s_2.b and the path commands that follow.
                        val b = o3.e_2("Filled.Group", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val path = h0_2.a
                        val fill = i3.m0_2(i3.s_2.b)
                        val alpha = jp.o_2.s(16.0f, 11.0f)
                        alpha.c(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                        alpha.i(17.66f, 5.0f, 16.0f, 5.0f)
                        alpha.c(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        alpha.j(1.34f, 3.0f, 3.0f, 3.0f)
                        // alpha.a() ends each sub-shape of the path; the path contains four
                        // sub-shapes, and o3.e_2.a then adds the completed path to the builder.
                        alpha.a()
                        alpha.h(8.0f, 11.0f)
                        alpha.c(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                        alpha.i(9.66f, 5.0f, 8.0f, 5.0f)
                        alpha.b(6.34f, 5.0f, 5.0f, 6.34f, 5.0f, 8.0f)
                        alpha.j(1.34f, 3.0f, 3.0f, 3.0f)
                        alpha.a()
                        alpha.h(8.0f, 13.0f)
                        alpha.c(-2.33f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f)
                        alpha.f(1.0f, 19.0f)
                        alpha.e(14.0f)
                        alpha.l(-2.5f)
                        alpha.c(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f)
                        alpha.a()
                        alpha.h(16.0f, 13.0f)
                        alpha.c(-0.29f, 0.0f, -0.62f, 0.02f, -0.97f, 0.05f)
                        alpha.c(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f)
                        alpha.f(17.0f, 19.0f)
                        alpha.e(6.0f)
                        alpha.l(-2.5f)
                        alpha.c(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f)
                        alpha.a()
                        o3.e_2.a(b, alpha.a, fill)
                        dummyIcon = b.b()
                        y8_2.a = dummyIcon
                    }
                    val colorLocal = h1_2.a
                    // The icon and the header text share color field i of the same color object,
                    // so changing that one field recolors both.
                    val content = (currentComposer3.k(colorLocal) as g1_2).i
                    i3_2.b(
                        dummyIcon,
                        null,
                        androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 24f),
                        content,
                        currentComposer3,
                        432,
                        0
                    )
                    // spacing is reused as both the 12f horizontal gap after the icon and the 12f
                    // gap under the header row.
                    val spacing = 12f
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), currentComposer3)
                    val themeState5 = currentComposer3.k(g7_2.a) as f7_2
                    val cs3 = currentComposer3.k(colorLocal) as g1_2
                    y6_2.b(
                        "Your Organizations",
                        null,
                        cs3.i,
                        0L,
                        p4.u_2.I1,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        themeState5.h,
                        currentComposer3,
                        1572870,
                        0,
                        131002
                    )
                    currentComposer3.q(true)
                    p1.c_2.a(
                        androidx.compose.foundation.layout.c_2.e(b3.q_2.i, spacing),
                        currentComposer3
                    )
                    val listSpacing = p1.i_2.g(8f)
                    // A new ReceiptLambda(15, items) is built and stored via h0 only when i(items)
                    // returns true or L() returns p2.m_2.a. Otherwise, the value already returned
                    // by L() is reused as the list content.
                    val svc2 = currentComposer3.i(items)
                    var svc3 = currentComposer3.L()
                    if (svc2 || svc3 == p2.m_2.a) {
                        svc3 = ReceiptLambda(15, items)
                        currentComposer3.h0(svc3)
                    }
                    xd_2.a(
                        null,
                        null,
                        null,
                        listSpacing,
                        null,
                        null,
                        false,
                        null,
                        svc3 as (Any?) -> Any?,
                        currentComposer3,
                        24576,
                        495
                    )
                    currentComposer3.q(true)
                } else {
                    currentComposer3.R()
                }
                Unit
            }
            else -> {
                // The default branch reads items as Tax values and emits TaxScreens.TaxItem for
                // each one, with a divider after every item that does not equal the last element.
                val scope = receiver as p1.r_2
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // With an empty list, the loop body never runs, so list[list.size - 1] is
                    // never evaluated and no index error occurs.
                    for (item in items as List<Tax>) {
                        TaxScreens.TaxItem(item, composer, 0)
                        // The last element is looked up again on every iteration. Its value does
                        // not change between iterations.
                        val lastName = items.let {
                            val list = it as List<*>
                            list[list.size - 1]
                        }
                        // Divider between taxes, none after the last one
                        if (item != lastName) {
                            composer.W(1540762212)
                            // The divider color is field A of the color object, combined with 0.3f
                            // through i3.s_2.b.
                            val colorAlpha = i3.s_2.b(
                                0.3f,
                                (composer.k(h1_2.a) as g1_2).A
                            )
                            x4_2.d(
                                androidx.compose.foundation.layout.a_2.m(b3.q_2.i, 0.0f, 8f, 1),
                                0.0f,
                                colorAlpha,
                                composer,
                                6,
                                2
                            )
                        } else {
                            composer.W(1539634897)
                        }
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
                Unit
            }
        }
    }
}
