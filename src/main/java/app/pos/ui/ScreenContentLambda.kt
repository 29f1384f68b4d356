/*
 * Renders parts of a screen as a two-argument lambda, with variant choosing the part and every
 * part sharing onAction, onSelect and state. Variant 0 lays out two equally weighted buttons: one
 * calls onAction, and the other runs a remembered OrderActionLambda built from onSelect and state.
 * Variant 1 draws a toolbar whose navigation icon gets onAction and whose actions get onSelect and
 * state. Variant 2 and every other value draw the same padded card around a CardContentLambda.
 */
package app.pos.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import app.cards.CardContentLambda
import app.toolbar.NavigationIconLambda
import app.toolbar.ToolbarActionsLambda
import app.toolbar.ToolbarContent
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.c7_2
import app.payment.ui.x4_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.g
import p2.e
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.r
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import p1.a

class ScreenContentLambda(
    val onAction: () -> Unit,
    val onSelect: (Any) -> Unit,
    val state: MutableState<*>,
    val variant: Int
) : (Any?, Any?) -> Any? {

    /**
     * This constructor takes onSelect before onAction and forwards them in the primary order, so
     * both constructors yield the same fields.
     */
    constructor(
        onSelect: (Any) -> Unit,
        onAction: () -> Unit,
        state: MutableState<*>,
        variant: Int
    ) : this(onAction, onSelect, state, variant)

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        // weight and companion are shared by all variants; weight is used only by the second
        // button of variant 0.
        val weight = 1.0f
        val companion = b3.q_2.i
        when (variant) {
            0 -> {
                val composer = composerObj as p2.r_2
                val changed = changedObj as Int
                // As in every variant, the body runs only when composer.O returns true for the low
                // bits of changed; otherwise composer.R is called.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    // rowPolicy takes 8 through p1.i_2.g. The row then goes through the same a0, l
                    // or k0, setter and hash steps as any group, and composer.q(true) closes it
                    // after both buttons.
                    val rowPolicy = p1.q0_2.a(p1.i_2.g(8f), b3.d_2.M1, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = b3.a_2.c(rowModifier, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, a4.k.f, composer)
                    p2.b_2.x(rowLocals, a4.k.e, composer)
                    val setHash = a4.k.g
                    if (composer.S || composer.L() != rowHash) {
                        e2_2.o(rowHash, composer, rowHash, setHash)
                    }
                    p2.b_2.x(rowMaterialized, a4.k.d, composer)
                    // A layout weight must be positive
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both buttons get weight 1.0, which is kept because it is below
                    // Float.MAX_VALUE, with fill true. Equal weights give the two buttons equal
                    // shares of the row.
                    val listModifier = androidx.compose.ui.platform.a_2.a(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        "listOrdersButton"
                    )
                    val listContent = ComposeUtils.listOrdersContent
                    // The first button calls onAction directly and shows
                    // ComposeUtils.listOrdersContent.
                    x4_2.k(onAction, listModifier, false, null, null, null, null, listContent, composer, 805306368, 508)
                    // A new OrderActionLambda is built only when composer.g(onSelect) returns true
                    // or composer.L returns p2.m_2.a; it is then passed to composer.h0. In every
                    // other case, the value from composer.L is reused.
                    val selectChanged = composer.g(onSelect)
                    var remembered = composer.L()
                    if (selectChanged || remembered === p2.m_2.a) {
                        remembered = OrderActionLambda(onSelect, state, 0)
                        composer.h0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val fetchClick = remembered as () -> Unit
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The second button runs fetchClick, carries the string "fetchOrderButton" and
                    // shows ComposeUtils.fetchOrderContent.
                    x4_2.b(
                        fetchClick,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                            "fetchOrderButton"
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposeUtils.fetchOrderContent,
                        composer,
                        805306368,
                        508
                    )
                    composer.q(true)
                } else {
                    composer.R()
                }
            }

            // Variant 1 opens no group of its own, so it makes no composer.q(true) call.
            1 -> {
                val composer = composerObj as p2.r_2
                val changed = changedObj as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    c7_2.a
                    val colorSchemeLocal = m2.h1_2.a
                    val containerColor = (composer.k(colorSchemeLocal) as m2.g1_2).a
                    val contentColor = (composer.k(colorSchemeLocal) as m2.g1_2).b
                    // Field a of the scheme is the first color, and field b fills the other three:
                    // once through contentColor and twice by direct reads.
                    val barColors = c7_2.b(
                        containerColor,
                        (composer.k(colorSchemeLocal) as m2.g1_2).b,
                        contentColor,
                        (composer.k(colorSchemeLocal) as m2.g1_2).b,
                        composer,
                        34
                    )
                    // The navigation icon gets onAction through NavigationIconLambda of variant 0,
                    // and the actions get onSelect and state through ToolbarActionsLambda of
                    // variant 0.
                    m2.y_2.e(
                        ToolbarContent.title,
                        null,
                        x2.g_2.d(840259696, NavigationIconLambda(0, onAction), composer),
                        x2.g_2.d(987573849, ToolbarActionsLambda(onSelect, state, 0), composer),
                        0.0f,
                        null,
                        barColors,
                        composer,
                        3462,
                        178
                    )
                } else {
                    composer.R()
                }
            }

            // Variant 2 and the else branch differ only in the key passed to x2.g_2.d and in the
            // CardContentLambda variant, 0 here and 1 below. Any variant that is not 0, 1 or 2,
            // including a negative one, takes the else branch.
            2 -> {
                val composer = composerObj as p2.r_2
                val changed = changedObj as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val cardModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val spacing = 16f
                    // The card gets 16 as padding and again through w1.e_2.a, with x4_2.r(62, 8f)
                    // as its fourth argument.
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.k(cardModifier, spacing),
                        w1.e_2.a(spacing),
                        null,
                        x4_2.r(62, 8f),
                        null,
                        x2.g_2.d(-508872779, CardContentLambda(onSelect, onAction, state, 0), composer),
                        composer,
                        196608,
                        20
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                val composer = composerObj as p2.r_2
                val changed = changedObj as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val cardModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val spacing = 16f
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.k(cardModifier, spacing),
                        w1.e_2.a(spacing),
                        null,
                        x4_2.r(62, 8f),
                        null,
                        x2.g_2.d(410819361, CardContentLambda(onSelect, onAction, state, 1), composer),
                        composer,
                        196608,
                        20
                    )
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }
}
