/*
 * Draws one of two action cards: a padded column that holds a row of two buttons of equal weight,
 * the first wired to onCancel and the second to onSave. With caseIndex 0 the column has a gap of
 * 12 and an "Actions" heading above the row, and both buttons get !readOnly as their enabled
 * argument. With any other caseIndex the gap is 8 and there is no heading, and the buttons carry
 * the strings "cancelButton" and "saveSettingsButton". Each call casts its three arguments to a
 * scope, the composer and an Int of change bits, and always returns Unit. The column and the row
 * are built with the same node sequence, and the row is opened inside the column after the
 * column's modifier is written.
 */
package purchase

import androidx.compose.foundation.layout.LayoutWeightElement

import com.google.android.gms.internal.measurement.e2_2

import app.ui.fiscal.ActionButtonContent

import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2

import app.daldara.SettingsComposables
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.g
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.h
import p1.a
import i3.j

/**
 * Implements Function3 so it can be passed where a three-argument content lambda is expected;
 * caseIndex 0 selects the titled layout, and every other value, negative ones included, selects
 * the tagged one.
 */
class ActionCardContent(
    val onCancel: Function0<Unit>,
    val readOnly: Boolean,
    val onSave: Function0<Unit>,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The body runs only when O, given bit 0 and the test (bits and 17) != 16, returns true; the
     * test is false only when bit 4 is set and bit 0 is clear, e.g. 16 gives 16 and so false,
     * while 17 gives 17 and so true; when O returns false, R() is called instead and no column or
     * buttons are built.
     */
    override operator fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        // modifier is the base that the padding and full-width modifiers below are built from;
        // weight is 1.0, the same literal used for the first button, so the two buttons split the
        // row evenly.
        val modifier = b3.q_2.i
        val weight = 1.0F
        when (caseIndex) {
            0 -> {
                val cardScope = scopeArg as p1.r_2
                val composer = composerArg as p2.r_2
                val intValue = changedArg as Int
                if (composer.O(intValue and 1, intValue and 17 != 16)) {
                    // The column gets 16 of padding on the base modifier, and its policy is made
                    // from a gap of 12 via p1.i_2.g.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                    val columnPolicy = p1.p_2.a(p1.i_2.g(12f), b3.d_2.P1, composer, 6)
                    // These three values are read before a0() and then written in the order
                    // policy, local map, key hash, modifier, with the node created or reused in
                    // between.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = b3.a_2.c(paddedModifier, composer)
                    a4.l.a.javaClass
                    val nodeFactory = a4.k.b
                    composer.a0()
                    // When composer.S is set, the node is created from nodeFactory; otherwise k0()
                    // is called instead.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    // The key hash is written only when composer.S is set or L() returns something
                    // other than the hash just read, so an unchanged hash causes no write.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materializedModifier, a4.k.d, composer)
                    // The "Actions" heading appears only in this case; its text style is the h
                    // field of the object that g7_2.a resolves to through composer.k.
                    y6_2.b(
                        "Actions",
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
                        (composer.k(g7_2.a) as f7_2).h,
                        composer,
                        0x180006,
                        0,
                        131006
                    )
                    // The row spans the full width with fraction 1.0, spaces its children by 12,
                    // and reuses nodeFactory and setCompositeKeyHash from the column.
                    val fullWidthModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val rowPolicy = p1.q0_2.a(p1.i_2.g(12f), b3.d_2.M1, composer, 6)
                    val rowKeyHash = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.m()
                    val rowModifier = b3.a_2.c(fullWidthModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, a4.k.f, composer)
                    p2.b_2.x(rowLocalMap, a4.k.e, composer)
                    if (composer.S || composer.L() != rowKeyHash) {
                        e2_2.o(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(rowModifier, a4.k.d, composer)
                    if (1.0f <= 0.0f) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 is below Float.MAX_VALUE, so the clamp keeps it at 1.0; both
                    // buttons get this same weight, so each takes half of the row.
                    val firstWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // The same enabled value goes to both buttons, so readOnly affects cancel as
                    // well as save here.
                    val enabled = !readOnly
                    val buttonDefaults = m2.f0_2.a
                    val colorSchemeLocal = h1_2.a
                    // The first button's colors come from m2.f0_2.a applied to the scheme's a
                    // color; the second button's colors pass that same value with i3.s_2.j in the
                    // other three slots.
                    val firstColors = m2.f0_2.a((composer.k(colorSchemeLocal) as g1_2).a, 0L, composer, 14)
                    // The first label is an ActionButtonContent that receives readOnly with case
                    // 7; the second button uses the fixed ReceiptScreens.secondaryButtonContent.
                    val firstContent = x2.g_2.d(-722166524, ActionButtonContent(readOnly, 7), composer)
                    // Here onCancel goes through x4_2.b and onSave through x4_2.k; the other case
                    // swaps which function each callback uses.
                    x4_2.b(onCancel, firstWeight, enabled, null, firstColors, null, null, null, firstContent, composer, 805306368, 488)
                    if (1.0f <= 0.0f) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val secondWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val value = (composer.k(colorSchemeLocal) as g1_2).a
                    val j = i3.s_2.j
                    val secondColors = m2.f0_2.d(composer.k(colorSchemeLocal) as g1_2).a(j, value, j, j)
                    val secondContent = ReceiptScreens.secondaryButtonContent
                    x4_2.k(onSave, secondWeight, enabled, null, secondColors, null, null, secondContent, composer, 805306368, 488)
                    // These two q(true) calls pair with the row's a0() and then the column's a0(),
                    // so they must stay after both buttons.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return unit
            }
            else -> {
                // For any caseIndex other than 0, the same column-and-row sequence runs with a gap
                // of 8 and no heading.
                val cardScope2 = scopeArg as p1.r_2
                val composer2 = composerArg as p2.r_2
                val intValue2 = changedArg as Int
                if (composer2.O(intValue2 and 1, intValue2 and 17 != 16)) {
                    val paddedModifier2 = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                    val columnPolicy2 = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer2, 6)
                    val compositeKeyHash2 = java.lang.Long.hashCode(composer2.T)
                    val localMap2 = composer2.m()
                    val materializedModifier2 = b3.a_2.c(paddedModifier2, composer2)
                    a4.l.a.javaClass
                    val nodeFactory2 = a4.k.b
                    composer2.a0()
                    if (composer2.S) {
                        composer2.l(nodeFactory2)
                    } else {
                        composer2.k0()
                    }
                    p2.b_2.x(columnPolicy2, a4.k.f, composer2)
                    p2.b_2.x(localMap2, a4.k.e, composer2)
                    val setCompositeKeyHash2 = a4.k.g
                    if (composer2.S || composer2.L() != compositeKeyHash2) {
                        e2_2.o(compositeKeyHash2, composer2, compositeKeyHash2, setCompositeKeyHash2)
                    }
                    p2.b_2.x(materializedModifier2, a4.k.d, composer2)
                    // The row is started right after the column's modifier write, with nothing
                    // emitted between them.
                    val fullWidthModifier2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val rowPolicy2 = p1.q0_2.a(p1.i_2.g(8f), b3.d_2.M1, composer2, 6)
                    val rowKeyHash2 = java.lang.Long.hashCode(composer2.T)
                    val rowLocalMap2 = composer2.m()
                    val rowModifier2 = b3.a_2.c(fullWidthModifier2, composer2)
                    composer2.a0()
                    if (composer2.S) {
                        composer2.l(nodeFactory2)
                    } else {
                        composer2.k0()
                    }
                    p2.b_2.x(rowPolicy2, a4.k.f, composer2)
                    p2.b_2.x(rowLocalMap2, a4.k.e, composer2)
                    if (composer2.S || composer2.L() != rowKeyHash2) {
                        e2_2.o(rowKeyHash2, composer2, rowKeyHash2, setCompositeKeyHash2)
                    }
                    p2.b_2.x(rowModifier2, a4.k.d, composer2)
                    if (1.0f <= 0.0f) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The cancel button's weighted modifier carries the string "cancelButton" via
                    // androidx.compose.ui.platform.a_2.a; it gets false where case 0 passes
                    // enabled, no colors, and SettingsComposables.cancelButtonContent as its
                    // content, none of which depends on readOnly.
                    val cancelModifier = androidx.compose.ui.platform.a_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), "cancelButton")
                    x4_2.k(onCancel, cancelModifier, false, null, null, null, null, SettingsComposables.cancelButtonContent, composer2, 805306368, 508)
                    // In this case only the save button depends on readOnly.
                    val enabled2 = !readOnly
                    if (1.0f <= 0.0f) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The save button is tagged "saveSettingsButton", and its content is
                    // ActionButtonContent(readOnly, 11), so both its enabled flag and its label
                    // input follow readOnly.
                    val saveModifier = androidx.compose.ui.platform.a_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), "saveSettingsButton")
                    val saveContent = x2.g_2.d(1406989851, ActionButtonContent(readOnly, 11), composer2)
                    x4_2.b(onSave, saveModifier, enabled2, null, null, null, null, null, saveContent, composer2, 805306368, 504)
                    // As in case 0, these two calls close out the row and then the column.
                    composer2.q(true)
                    composer2.q(true)
                } else {
                    composer2.R()
                }
                return unit
            }
        }
    }
}
