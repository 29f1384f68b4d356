package purchase

import androidx.compose.foundation.layout.LayoutWeightElement
import app.checkout2.BuyerScreens
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.b7_2
import app.payment.ui.c7_2
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.r6_2
import app.payment.ui.t5
import app.payment.ui.u5_2
import app.payment.ui.x4_2
import app.bridge2.k1_2
import app.bridge2.p2_2
import app.reports.ReportsScreenKt
import app.pos.ui.SettingsContent
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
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

/**
 * Composable content for several screens; [index] selects which one is emitted.
 */
class ComposeScreenLambda(@JvmField val index: Int, @JvmField val onClick: Function0<Unit>?) :
    Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored; only index and onClick are kept.
     */
    constructor(ignored: Int, index: Int, onClick: Function0<Unit>?) : this(index, onClick)

    /**
     * Always returns Unit. The composer must be a p2.r_2 and changed an Int, or the casts throw.
     * Cases 2, 9, 13, 17, 20 and 22 build nested instances with other indexes (1, 8, 14, 18, 21,
     * 23), so renumbering a case breaks the screen that points at it.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val baseModifier = b3.q_2.i
        val composerImpl = composer as p2.r_2
        val changedFlags = changed as Int
        when (index) {
            0 -> throw IllegalArgumentException("index 0 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            1 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Outer column of a column-with-row layout. The onClick button inside it takes
                    // a weighted share of the row.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                        8f
                    )
                    // The same 12f spacing goes to both the column and the row arrangement, so
                    // changing it here changes both.
                    val spacing = 12f
                    val measurePolicyColumn = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composerImpl, 6)
                    // Taken before the node is opened and compared again below, so the e2_2.o call
                    // runs only when S is set or L() no longer returns this key.
                    val groupKey = composerImpl.T.hashCode()
                    val currentValue: k1_2 = composerImpl.m()
                    val materializedColumn = b3.a_2.c(columnModifier, composerImpl)
                    val groupInfo = a4.k.b
                    // Each a0() node block below is paired with one q(true) at the end of this
                    // case. The inner row is closed first and the column last.
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.l(groupInfo)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(measurePolicyColumn, setMeasurePolicy, composerImpl)
                    val setLocals = a4.k.e
                    p2.b_2.x(currentValue, setLocals, composerImpl)
                    val content2 = a4.k.g
                    // S set or a changed key both lead to e2_2.o. When neither holds, that step is
                    // skipped.
                    if (composerImpl.S || composerImpl.L() != groupKey) {
                        e2_2.o(groupKey, composerImpl, groupKey, content2)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(materializedColumn, setModifier, composerImpl)
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    // The row gets its own group key, taken after the column node is set up, so
                    // the two keys are compared separately.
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
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with fill set, so the button takes whatever space the row
                    // leaves. A weight that is not above zero fails the check just before.
                    val heightModifier = LayoutWeightElement(1.0f, true)
                    x4_2.b(
                        onClick, heightModifier, false, null, null, null, null, null,
                        PurchaseScreens.rowButtonContent, composerImpl, 805306368, 508
                    )
                    // Two closing calls, one for each of the two a0() blocks opened above. The
                    // counts must stay equal.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.R()
                }
            }
            2 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The content is index 1 of this class with the same onClick, so case 2 wraps
                    // case 1's column inside r6_2.a.
                    r6_2.a(
                        null, null, (composerImpl.k(h1_2.a) as g1_2).f, 0L, 0.0f, 8f, null,
                        x2.g_2.d(-466119858, ComposeScreenLambda(1, onClick), composerImpl),
                        composerImpl, 12779520, 91
                    )
                } else {
                    composerImpl.R()
                }
            }
            3 -> throw IllegalArgumentException("index 3 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            4 -> throw IllegalArgumentException("index 4 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            5 -> throw IllegalArgumentException("index 5 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            6 -> throw IllegalArgumentException("index 6 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            7 -> throw IllegalArgumentException("index 7 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            8 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The content is SettingsContent(5, onClick), not this class. Case 9 reaches
                    // it through index 8.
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
                    // Wraps case 8 as its content. The width fraction 1.0 is applied before c_2.p
                    // is applied to it.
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
            10 -> throw IllegalArgumentException("index 10 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            11 -> throw IllegalArgumentException("index 11 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            12 -> throw IllegalArgumentException("index 12 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            13 -> throw IllegalArgumentException("index 13 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            14 -> throw IllegalArgumentException("index 14 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            15 -> throw IllegalArgumentException("index 15 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            16 -> throw IllegalArgumentException("index 16 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            17 -> throw IllegalArgumentException("index 17 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            18 -> throw IllegalArgumentException("index 18 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            19 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // This tag is distinct from "backButton", so a lookup can tell this button
                    // apart from those in cases 16, 18 and 23.
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "backBuyerButton")
                    x4_2.h(
                        onClick, taggedModifier, false, null, null, BuyerScreens.backButtonContent,
                        composerImpl, 1572912, 60
                    )
                } else {
                    composerImpl.R()
                }
            }
            20 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val shape = c7_2.a
                    val scheme: p2_2 = h1_2.a
                    val containerColor = (composerImpl.k(scheme) as g1_2).a
                    val iconColor = (composerImpl.k(scheme) as g1_2).b
                    val colors: b7_2 = c7_2.b(
                        containerColor, (composerImpl.k(scheme) as g1_2).b, iconColor, 0L, composerImpl, 50
                    )
                    // The navigation icon is index 21 of this class with the same onClick.
                    val navigationIcon = x2.g_2.d(-1979598813, ComposeScreenLambda(21, onClick), composerImpl)
                    m2.y_2.e(
                        ReportsScreenKt.topBarTitle, null, navigationIcon, null, 0.0f, null, colors,
                        composerImpl, 390, 186
                    )
                } else {
                    composerImpl.R()
                }
            }
            21 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    x4_2.h(
                        onClick, null, false, null, null, ReportsScreenKt.navigationIconContent,
                        composerImpl, 1572864, 62
                    )
                } else {
                    composerImpl.R()
                }
            }
            22 -> throw IllegalArgumentException("index 22 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            23 -> throw IllegalArgumentException("index 23 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            24 -> throw IllegalArgumentException("index 24 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            25 -> throw IllegalArgumentException("index 25 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            26 -> throw IllegalArgumentException("index 26 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            27 -> throw IllegalArgumentException("index 27 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            28 -> throw IllegalArgumentException("index 28 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            else -> throw IllegalArgumentException("index $index is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
        }
        return Unit
    }
}
