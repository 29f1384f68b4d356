/*
 * Picks one composable body by index and runs it with a composer and changed flags, always
 * returning Unit. Besides index, onClick is the only value an instance holds, and every branch
 * passes it on unchanged. Most branches first test the flags through composerImpl.O and otherwise
 * call composerImpl.R. Inside, a branch hands onClick and a content singleton of a named screen
 * class to one x4_2 call, or wraps a nested ComposeScreenLambda or SettingsContent with the same
 * onClick through x2.g_2.d. Branches 1 and 6 spell out nested layout groups call by call, and
 * branches 7, 10 and 11 skip the flag test.
 */
package purchase

import assignment.AssignmentScreens
import cashier.form.CashierScreensKt
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.b7_2
import app.payment.ui.c7_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import app.bridge2.k1_2
import app.bridge2.p2_2
import app.receipt.ui2.PaymentDialogsKt
import payment.ReceiptScreens
import app.receipt4.ReceiptScreensKt
import app.composables.RegistrationKt
import app.daldara.SettingsComposables
import app.printsync.z8_2
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.W
import p2.g
import p2.e
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.c
import app.payment.ui.f
import p1.a
import app.pos.ui.SettingsContent

/**
 * Own branches of purchase.ComposeScreenLambda (indexes 0 to 18, 22 to 28 and its last, else
 * branch) that nothing in the program builds; their lines stand here unchanged, out of the build.
 * They wait on composable singletons and screen classes that the tree does not hold under these
 * names: PurchaseScreens, CashierScreensKt, PaymentDialogsKt, ReceiptScreens,
 * ReceiptScreensKt, AssignmentScreens, RegistrationKt's registrationContent, SettingsContent and
 * SettingsComposables' top bar slots. ComposeScreenLambda throws IllegalArgumentException for
 * these indexes; the indexes that these branches build (1, 8, 14, 18, 23) are built by nothing
 * else.
 */
class UnbuiltComposeScreenLambdas(@JvmField val index: Int, @JvmField val onClick: Function0<Unit>?) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments arrive as Any?: composer must be a p2.r_2 and changed an Int, or the casts
     * below throw before any branch runs.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Read once, before the switch. It is the starting modifier of every branch that builds a
        // modifier: 1, 6, 8, 9, 16, 18, 23, 25, 26 and the else branch.
        val baseModifier = b3.q_2.i
        val composerImpl = composer as p2.r_2
        val changedFlags = changed as Int
        // Indexes 19 to 21 have no branch of their own, so like any index below 0 or above 28 they
        // fall to the else branch.
        when (index) {
            0 -> {
                // Every flag-tested branch passes O the same pair: bit 0 of changedFlags, and
                // whether its low two bits differ from 2. For example, 3 gives (1, true), 2 gives
                // (0, false), and 6 also gives (0, false) because 6 and 3 is 2. Only when O
                // returns true does a branch build anything; otherwise it calls R alone.
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Branches 4, 12, 14 and 15, and the last call of branch 6, repeat this x4_2.h
                    // call with the same 1572864 and 62 and only a different content singleton.
                    x4_2.h(onClick, null, false, null, null, PurchaseScreens.iconButtonContent, composerImpl, 1572864, 62)
                } else {
                    composerImpl.R()
                }
            }
            1 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // columnModifier is baseModifier through c_2.d with 1.0f, then a_2.k with 8f.
                    // The row below starts from the same c_2.d(baseModifier, 1.0f) but skips the
                    // 8f step.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                        8f
                    )
                    // The same 12f goes through p1.i_2.g for both measure policies. They differ
                    // only in their helper (p1.p_2 or p1.q0_2) and alignment (b3.d_2.P1 or M1).
                    val spacing = 12f
                    val measurePolicyColumn = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composerImpl, 6)
                    // groupKey is taken from composerImpl.T before the group calls and compared
                    // with composerImpl.L() below; e2_2.o runs only when S is true or the two
                    // differ.
                    val groupKey = composerImpl.T.hashCode()
                    val currentValue: k1_2 = composerImpl.m()
                    val materializedColumn = b3.a_2.c(columnModifier, composerImpl)
                    val groupInfo = a4.k.b
                    // The group sequence always runs in this order: a0; then l(groupInfo) if S is
                    // true, or k0 if it is false; then b_2.x for the measure policy, for the value
                    // from m(), the conditional e2_2.o, and last b_2.x for the materialized
                    // modifier.
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.l(groupInfo)
                    } else {
                        composerImpl.k0()
                    }
                    // setMeasurePolicy, setLocals, content2 and setModifier are read once from
                    // a4.k and reused unchanged in the row's sequence.
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(measurePolicyColumn, setMeasurePolicy, composerImpl)
                    val setLocals = a4.k.e
                    p2.b_2.x(currentValue, setLocals, composerImpl)
                    val content2 = a4.k.g
                    if (composerImpl.S || composerImpl.L() != groupKey) {
                        e2_2.o(groupKey, composerImpl, groupKey, content2)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(materializedColumn, setModifier, composerImpl)
                    // The row's sequence starts after the column's and before either q(true) call,
                    // with its own key, value and materialized modifier.
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val measurePolicyRow = p1.q0_2.a(p1.i_2.g(spacing), b3.d_2.M1, composerImpl, 6)
                    val rowGroupKey = composerImpl.T.hashCode()
                    val rowValue: k1_2 = composerImpl.m()
                    val materializedRow = b3.a_2.c(rowModifier, composerImpl)
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.l(groupInfo)
                    } else {
                        composerImpl.k0()
                    }
                    p2.b_2.x(measurePolicyRow, setMeasurePolicy, composerImpl)
                    p2.b_2.x(rowValue, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.L() != rowGroupKey) {
                        e2_2.o(rowGroupKey, composerImpl, rowGroupKey, content2)
                    }
                    p2.b_2.x(materializedRow, setModifier, composerImpl)
                    // The weight tested here is the same 1.0f that LayoutWeightElement takes next;
                    // only a weight not above zero would reach the a_2.a message call.
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight element is the second argument of x4_2.b, which also gets
                    // onClick, PurchaseScreens.rowButtonContent, 805306368 and 508.
                    val heightModifier = LayoutWeightElement(1.0f, true)
                    x4_2.b(
                        onClick, heightModifier, false, null, null, null, null, null,
                        PurchaseScreens.rowButtonContent, composerImpl, 805306368, 508
                    )
                    // One q(true) for each of the two group sequences above; the row's comes first
                    // because it started last.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.R()
                }
            }
            2 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The colour argument is field f of the g1_2 that composerImpl.k returns for
                    // h1_2.a. The content is ComposeScreenLambda with index 1 and the same
                    // onClick, wrapped by x2.g_2.d under key -466119858.
                    r6_2.a(
                        null, null, (composerImpl.k(h1_2.a) as g1_2).f, 0L, 0.0f, 8f, null,
                        x2.g_2.d(-466119858, ComposeScreenLambda(1, onClick), composerImpl),
                        composerImpl, 12779520, 91
                    )
                } else {
                    composerImpl.R()
                }
            }
            3 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The same argument shape as the x4_2.o calls of branches 5, 24 and 27
                    // (onClick, six default slots, a content singleton, 805306368 and 510), but
                    // through x4_2.k with PurchaseScreens.buttonContent.
                    x4_2.k(
                        onClick, null, false, null, null, null, null,
                        PurchaseScreens.buttonContent, composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.R()
                }
            }
            4 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    x4_2.h(onClick, null, false, null, null, PurchaseScreens.secondIconButtonContent, composerImpl, 1572864, 62)
                } else {
                    composerImpl.R()
                }
            }
            5 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // RegistrationKt.textButtonContent fills the content slot; apart from the
                    // content, the call matches branches 24 and 27.
                    x4_2.o(
                        onClick, null, false, null, null, null, null,
                        RegistrationKt.textButtonContent, composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.R()
                }
            }
            6 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The order here is: the outer row's sequence, then the inner row's, then the
                    // inner content, one q(true), the header icon call, and a last q(true).
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val horizontalArrangement = p1.i_2.g
                    val verticalAlignment = b3.d_2.N1
                    // The outer policy takes flags 54. The inner one below takes 48 and uses
                    // p1.i_2.a in place of p1.i_2.g, and both share b3.d_2.N1.
                    val measurePolicyRow = p1.q0_2.a(horizontalArrangement, verticalAlignment, composerImpl, 54)
                    val groupKey = composerImpl.T.hashCode()
                    val currentValue: k1_2 = composerImpl.m()
                    val materializedRow = b3.a_2.c(rowModifier, composerImpl)
                    val groupInfo = a4.k.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.l(groupInfo)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(measurePolicyRow, setMeasurePolicy, composerImpl)
                    val setLocals = a4.k.e
                    p2.b_2.x(currentValue, setLocals, composerImpl)
                    val content2 = a4.k.g
                    if (composerImpl.S || composerImpl.L() != groupKey) {
                        e2_2.o(groupKey, composerImpl, groupKey, content2)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(materializedRow, setModifier, composerImpl)
                    val measurePolicyInnerRow = p1.q0_2.a(p1.i_2.a, verticalAlignment, composerImpl, 48)
                    val innerGroupKey = composerImpl.T.hashCode()
                    val innerValue: k1_2 = composerImpl.m()
                    // The inner row starts from baseModifier as it is, while the outer row starts
                    // from c_2.d(baseModifier, 1.0f).
                    val materializedInnerRow = b3.a_2.c(baseModifier, composerImpl)
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.l(groupInfo)
                    } else {
                        composerImpl.k0()
                    }
                    p2.b_2.x(measurePolicyInnerRow, setMeasurePolicy, composerImpl)
                    p2.b_2.x(innerValue, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.L() != innerGroupKey) {
                        e2_2.o(innerGroupKey, composerImpl, innerGroupKey, content2)
                    }
                    p2.b_2.x(materializedInnerRow, setModifier, composerImpl)
                    // The inner content, in order: i3_2.b with z8_2.b(), the text Help and
                    // baseModifier through c_2.k with 24f; p1.c_2.a with c_2.k and 8f; and y6_2.b
                    // with the text Device Activation Help and field f of the f7_2 read through
                    // g7_2.a.
                    i3_2.b(
                        z8_2.b(), "Help", androidx.compose.foundation.layout.c_2.k(baseModifier, 24f),
                        0L, composerImpl, 432, 8
                    )
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.k(baseModifier, 8f), composerImpl)
                    y6_2.b(
                        "Device Activation Help", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composerImpl.k(g7_2.a) as f7_2).f, composerImpl, 6, 0, 131070
                    )
                    // This first q(true) is paired with the inner row's sequence, which started
                    // last; the x4_2.h call after it comes before the second q(true), which is
                    // paired with the outer row.
                    composerImpl.q(true)
                    x4_2.h(
                        onClick, null, false, null, null, RegistrationKt.headerIconButtonContent,
                        composerImpl, 1572864, 62
                    )
                    composerImpl.q(true)
                } else {
                    composerImpl.R()
                }
            }
            7 -> {
                // No flag test: registrationContent gets onClick, composerImpl and p2.b_2.A(7)
                // whatever changedFlags holds. Branch 10 does the same with paymentDialog, and
                // branch 11 passes p2.b_2.A(1) to receiptScreen.
                RegistrationKt.registrationContent(onClick, composerImpl, p2.b_2.A(7))
            }
            8 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The first argument is baseModifier through a_2.k with 16f. The content is
                    // SettingsContent with 5 and onClick, wrapped through x2.g_2.d under key
                    // 1148086326.
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.k(baseModifier, 16f), null, null, null, null,
                        x2.g_2.d(1148086326, SettingsContent(5, onClick), composerImpl),
                        composerImpl, 196614, 30
                    )
                } else {
                    composerImpl.R()
                }
            }
            9 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The modifier is c_2.p applied to c_2.d(baseModifier, 1.0f), and the colour
                    // is field c of the t5 that k returns for u5_2.a. The content is
                    // ComposeScreenLambda with index 8.
                    r6_2.a(
                        androidx.compose.foundation.layout.c_2.p(
                            androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                        ),
                        (composerImpl.k(u5_2.a) as t5).c, 0L, 0L, 0.0f, 0.0f, null,
                        x2.g_2.d(1452656488, ComposeScreenLambda(8, onClick), composerImpl),
                        composerImpl, 12582918, 124
                    )
                } else {
                    composerImpl.R()
                }
            }
            10 -> {
                PaymentDialogsKt.paymentDialog(onClick, composerImpl, p2.b_2.A(7))
            }
            11 -> {
                ReceiptScreens.receiptScreen(onClick, composerImpl, p2.b_2.A(1))
            }
            12 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    x4_2.h(onClick, null, false, null, null, ReceiptScreensKt.iconButtonContent, composerImpl, 1572864, 62)
                } else {
                    composerImpl.R()
                }
            }
            13 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Branches 13, 17 and 22 derive the same colours: containerColor is field a
                    // and iconColor field b of the g1_2 read through h1_2.a. c7_2.b then gets
                    // containerColor, field b again, iconColor, 0L and 50.
                    val shape = c7_2.a
                    val scheme: p2_2 = h1_2.a
                    val containerColor = (composerImpl.k(scheme) as g1_2).a
                    val iconColor = (composerImpl.k(scheme) as g1_2).b
                    val colors: b7_2 = c7_2.b(
                        containerColor, (composerImpl.k(scheme) as g1_2).b, iconColor, 0L, composerImpl, 50
                    )
                    // ReceiptScreensKt.topBarTitle goes first, and ComposeScreenLambda index 14,
                    // wrapped under key 1873631458, goes third. Branch 17 pairs
                    // CashierScreensKt.topBarTitle with index 18, and branch 22 pairs
                    // SettingsComposables.topBarTitle with index 23.
                    m2.y_2.e(
                        ReceiptScreensKt.topBarTitle, null,
                        x2.g_2.d(1873631458, ComposeScreenLambda(14, onClick), composerImpl),
                        null, 0.0f, null, colors, composerImpl, 390, 186
                    )
                } else {
                    composerImpl.R()
                }
            }
            14 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    x4_2.h(
                        onClick, null, false, null, null, ReceiptScreensKt.navigationIconContent,
                        composerImpl, 1572864, 62
                    )
                } else {
                    composerImpl.R()
                }
            }
            15 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    x4_2.h(
                        onClick, null, false, null, null, ReceiptScreensKt.secondIconButtonContent,
                        composerImpl, 1572864, 62
                    )
                } else {
                    composerImpl.R()
                }
            }
            16 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // baseModifier is paired with the string backButton through a_2.a, which fills
                    // the second slot. Against branch 0's call, the flags rise from 1572864 to
                    // 1572912 (48 more) and the last value drops from 62 to 60 (2 less). Branches
                    // 18 and 23 repeat this with other content.
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "backButton")
                    x4_2.h(
                        onClick, taggedModifier, false, null, null, CashierScreensKt.backButtonContent,
                        composerImpl, 1572912, 60
                    )
                } else {
                    composerImpl.R()
                }
            }
            17 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val shape = c7_2.a
                    val scheme: p2_2 = h1_2.a
                    val containerColor = (composerImpl.k(scheme) as g1_2).a
                    val iconColor = (composerImpl.k(scheme) as g1_2).b
                    val colors: b7_2 = c7_2.b(
                        containerColor, (composerImpl.k(scheme) as g1_2).b, iconColor, 0L, composerImpl, 50
                    )
                    m2.y_2.e(
                        CashierScreensKt.topBarTitle, null,
                        x2.g_2.d(1781089095, ComposeScreenLambda(18, onClick), composerImpl),
                        null, 0.0f, null, colors, composerImpl, 390, 186
                    )
                } else {
                    composerImpl.R()
                }
            }
            18 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "backButton")
                    x4_2.h(
                        onClick, taggedModifier, false, null, null, CashierScreensKt.navigationBackButtonContent,
                        composerImpl, 1572912, 60
                    )
                } else {
                    composerImpl.R()
                }
            }
            22 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val shape = c7_2.a
                    val scheme: p2_2 = h1_2.a
                    val containerColor = (composerImpl.k(scheme) as g1_2).a
                    val iconColor = (composerImpl.k(scheme) as g1_2).b
                    val colors: b7_2 = c7_2.b(
                        containerColor, (composerImpl.k(scheme) as g1_2).b, iconColor, 0L, composerImpl, 50
                    )
                    // Unlike branches 13 and 17, the wrapped ComposeScreenLambda index 23 is built
                    // into a local first and then passed third.
                    val navigationIcon = x2.g_2.d(278848640, ComposeScreenLambda(23, onClick), composerImpl)
                    m2.y_2.e(
                        SettingsComposables.topBarTitle, null, navigationIcon, null, 0.0f, null, colors,
                        composerImpl, 390, 186
                    )
                } else {
                    composerImpl.R()
                }
            }
            23 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "backButton")
                    x4_2.h(
                        onClick, taggedModifier, false, null, null, SettingsComposables.backButtonContent,
                        composerImpl, 1572912, 60
                    )
                } else {
                    composerImpl.R()
                }
            }
            24 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // AssignmentScreens.textButtonContent fills the content slot of the same
                    // x4_2.o call that branches 5 and 27 make.
                    x4_2.o(
                        onClick, null, false, null, null, null, null,
                        AssignmentScreens.textButtonContent, composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.R()
                }
            }
            25 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The tag string is confirmAssignmentButton. Against branch 1's x4_2.b call,
                    // which also fills the second slot, only the flags differ: 805306416 here
                    // against 805306368.
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "confirmAssignmentButton")
                    x4_2.b(
                        onClick, taggedModifier, false, null, null, null, null, null,
                        AssignmentScreens.confirmButtonContent, composerImpl, 805306416, 508
                    )
                } else {
                    composerImpl.R()
                }
            }
            26 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The tag string is dismissAssignmentButton. Against the untagged x4_2.o calls
                    // of branches 5, 24 and 27, the flags rise by 48 to 805306416 and the last
                    // value falls from 510 to 508, as in the else branch.
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "dismissAssignmentButton")
                    x4_2.o(
                        onClick, taggedModifier, false, null, null, null, null,
                        AssignmentScreens.dismissButtonContent, composerImpl, 805306416, 508
                    )
                } else {
                    composerImpl.R()
                }
            }
            27 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    x4_2.o(
                        onClick, null, false, null, null, null, null,
                        AssignmentScreens.secondTextButtonContent, composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.R()
                }
            }
            28 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // onClick is copied to a local before the null test; only the non-null path
                    // calls x4_2.o, with AssignmentScreens.optionalButtonContent.
                    val callback = onClick
                    if (callback != null) {
                        // Each path calls W once with its own key and then reaches the one shared
                        // q(false), so the W and q calls come in the same count whether or not
                        // callback is null.
                        composerImpl.W(-1849190024)
                        x4_2.o(
                            callback, null, false, null, null, null, null,
                            AssignmentScreens.optionalButtonContent, composerImpl, 805306368, 510
                        )
                    } else {
                        composerImpl.W(-1852198636)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The tag string is cancelSelectionButton, and the content is
                    // AssignmentScreens.cancelSelectionButtonContent, for every index without its
                    // own branch.
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "cancelSelectionButton")
                    x4_2.o(
                        onClick, taggedModifier, false, null, null, null, null,
                        AssignmentScreens.cancelSelectionButtonContent, composerImpl, 805306416, 508
                    )
                } else {
                    composerImpl.R()
                }
            }
        }
        // Every branch, R paths included, ends here, so the result does not show which branch ran.
        return Unit
    }
}
