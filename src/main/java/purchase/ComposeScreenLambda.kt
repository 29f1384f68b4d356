/*
 * Emits one of three Compose fragments picked by index, when called as a two-argument function
 * with a composer and an Int of change flags. Indices 19, 20 and 21 each pass bits of the flags to
 * O on the composer and call R when it returns false. Index 19 passes onClick straight to x4_2.h.
 * Index 20 builds a top bar whose navigation icon is a nested index-21 instance sharing onClick,
 * and that instance passes it to x4_2.h in turn. Every other index throws
 * IllegalArgumentException.
 */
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
     * Drops its first argument, so ComposeScreenLambda(7, 20, cb) behaves the same as
     * ComposeScreenLambda(20, cb).
     */
    constructor(ignored: Int, index: Int, onClick: Function0<Unit>?) : this(index, onClick)

    /**
     * Always returns Unit. The composer must be a p2.r_2 and changed an Int, or the casts throw.
     * Case 20 builds a nested instance with index 21 (the other cases that did so stand in
     * UnbuiltComposeScreenLambdas), so renumbering a case breaks the screen that points at it.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val baseModifier = b3.q_2.i
        val composerImpl = composer as p2.r_2
        // A null or non-Int changed throws here before the when runs, even for indices that would
        // throw anyway.
        val changedFlags = changed as Int
        when (index) {
            0 -> throw IllegalArgumentException("index 0 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            1 -> throw IllegalArgumentException("index 1 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            2 -> throw IllegalArgumentException("index 2 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            3 -> throw IllegalArgumentException("index 3 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            4 -> throw IllegalArgumentException("index 4 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            5 -> throw IllegalArgumentException("index 5 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            6 -> throw IllegalArgumentException("index 6 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            7 -> throw IllegalArgumentException("index 7 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            8 -> throw IllegalArgumentException("index 8 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
            9 -> throw IllegalArgumentException("index 9 is an unbuilt own branch, moved to UnbuiltComposeScreenLambdas")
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
                // Traced: changed = 2 gives the arguments 0 and false, changed = 3 gives 1 and
                // true, and changed = 0 gives 0 and true.
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Only this branch tags its modifier with "backBuyerButton"; case 21 passes
                    // null in this slot.
                    val taggedModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "backBuyerButton")
                    // Compared with case 21's 1572864 and 62, the first Int is 48 higher and the
                    // second 2 lower, and the modifier is the only other argument that differs.
                    x4_2.h(
                        onClick, taggedModifier, false, null, null, BuyerScreens.backButtonContent,
                        composerImpl, 1572912, 60
                    )
                } else {
                    // Nothing is emitted on this path; cases 20 and 21 take the same path.
                    composerImpl.R()
                }
            }
            20 -> {
                if (composerImpl.O(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val shape = c7_2.a
                    val scheme: p2_2 = h1_2.a
                    // composerImpl.k(scheme) is read three times and each result is cast to g1_2;
                    // a result of any other type throws ClassCastException.
                    val containerColor = (composerImpl.k(scheme) as g1_2).a
                    val iconColor = (composerImpl.k(scheme) as g1_2).b
                    // Field b goes in both as the second argument and, through iconColor, as the
                    // third, so those slots always match; the fourth is fixed at 0L.
                    val colors: b7_2 = c7_2.b(
                        containerColor, (composerImpl.k(scheme) as g1_2).b, iconColor, 0L, composerImpl, 50
                    )
                    // Only onClick is carried into the nested instance, so the same callback
                    // reaches case 21's button.
                    val navigationIcon = x2.g_2.d(-1979598813, ComposeScreenLambda(21, onClick), composerImpl)
                    // Combines the fixed title from ReportsScreenKt, the nested icon in the third
                    // slot and the colors built above.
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
        // Reached only from cases 19 to 21, because every other index throws; the result is Unit
        // whether or not anything was emitted.
        return Unit
    }
}
