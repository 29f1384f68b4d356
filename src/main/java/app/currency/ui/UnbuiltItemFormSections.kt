package app.currency.ui

import app.auth.SignInScreens
import app.business.BusinessTypeTexts
import app.common.IgnoreInput
import app.fields.FieldSetter
import app.fields.OptionText
import app.menus.MenuDismiss
import app.selection.OptionSelection
import app.texts.FieldLabels
import app.texts.TrailingIconContent
import app.toggles.StateToggle
import com.google.android.gms.internal.measurement.e2_2
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.e
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.b
import app.payment.ui.h
import androidx.compose.material3.b
import androidx.compose.material3.a

/**
 * The own ItemFormSections branches that nothing in the program builds (kind 0, the toggle pair;
 * kind 2, the sign-in section; kind 3 and higher, the business type menu and its box), moved whole
 * out of it; ItemFormSections throws IllegalArgumentException for them. They call contents that
 * the tree does not hold; the class stays out of the build.
 */
class UnbuiltItemFormSections(
    val first: p2.y0_2<Any?>,
    val second: p2.y0_2<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1Arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                // The second argument is false only when changed masked with 0x11 equals 16. For
                // example, changed = 0 gives 0, so it is true.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    var onFirstClick = composer.L()
                    val empty = p2.m_2.a
                    // The toggles are built only when L returns the p2.m_2.a marker. They are not
                    // rebuilt for a different first or second.
                    if (onFirstClick === empty) {
                        onFirstClick = StateToggle(first, 22)
                        composer.h0(onFirstClick)
                    }
                    m2.x4_2.h(
                        onFirstClick as Function0<*>, null, false, null, null,
                        CategoryScreens.topBarActionIconStart, composer, 1572870, 62
                    )
                    var onSecondClick = composer.L()
                    if (onSecondClick === empty) {
                        onSecondClick = StateToggle(second, 23)
                        composer.h0(onSecondClick)
                    }
                    m2.x4_2.h(
                        onSecondClick as Function0<*>, null, false, null, null,
                        CategoryScreens.topBarActionIconEnd, composer, 1572870, 62
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            2 -> {
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // When first is true, a 24f element and an 8f spacer come before the title.
                    // Both paths open a group with their own key, and the shared q(false) closes
                    // it.
                    if (first.value as Boolean) {
                        composer.W(1477651429)
                        m2.t4_2.a(
                            androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 24f),
                            (composer.k(m2.h1_2.a) as m2.g1_2).b, 0.0f, 0L, 0, 0.0f, composer, 6, 60
                        )
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
                    } else {
                        composer.W(1469930414)
                    }
                    composer.q(false)
                    m2.y6_2.b(
                        if (SignInScreens.isSignUpMode(second)) "Create Account" else "Sign In", null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            3 -> {
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Adds one entry per BusinessType in declaration order. Each onSelect is keyed
                    // by the ordinal and writes through first and second.
                    for (type in BusinessType.values()) {
                        val text = x2.g_2.d(-937388393, OptionText(12, type), composer)
                        val typeChanged = composer.e(type.ordinal)
                        var onSelect = composer.L()
                        if (typeChanged || onSelect === p2.m_2.a) {
                            onSelect = OptionSelection(type, first, second, 20)
                            composer.h0(onSelect)
                        }
                        m2.p_2.b(text, onSelect as Function0<*>, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.R()
                }
                Unit
            }
            else -> {
                val boxScope = p1Arg as androidx.compose.material3.a_2
                val composer = composerArg as p2.r_2
                var changed = changedArg as Int
                // When the bits under mask 6 are zero, bit 8 chooses between g and i for boxScope
                // before 4 or 2 is merged in.
                if ((changed and 6) == 0) {
                    changed = changed or
                        (if (if ((changed and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2)
                }
                // The second argument is false only when changed masked with 0x13 equals 18.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val selectedType = first
                    val label = BusinessTypeTexts.displayName(selectedType.value as BusinessType)
                    val anchorModifier = boxScope.b(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), "PrimaryNotEditable"
                    )
                    var onValueChange = composer.L()
                    val empty = p2.m_2.a
                    // The input handler is IgnoreInput, so typing never changes the label. The
                    // value comes only from selectedType.
                    if (onValueChange === empty) {
                        onValueChange = IgnoreInput(22)
                        composer.h0(onValueChange)
                    }
                    val expanded = second
                    m2.i4_2.a(
                        label, onValueChange as Function1<*, *>, anchorModifier, false, true, null,
                        BusinessTypeTexts.typeLabel, null, null,
                        x2.g_2.d(-160559737, TrailingIconContent(expanded, 9), composer), null, false, null, null,
                        null, false, 0, 0, null, null, composer, 806903856, 0, 8388008
                    )
                    val isExpanded = expanded.value as Boolean
                    var onDismiss = composer.L()
                    if (onDismiss === empty) {
                        onDismiss = MenuDismiss(expanded, 3)
                        composer.h0(onDismiss)
                    }
                    // The menu body is this class with kind 3 over the same two states, so picking
                    // an option updates selectedType and expanded directly. For changed = 4 the
                    // last argument is 6 or 32 = 38.
                    boxScope.a(
                        isExpanded, onDismiss as Function0<*>, null, null, false, null, 0L, 0.0f, 0.0f,
                        x2.g_2.d(-1307422962, ItemFormSections(selectedType, expanded, 3), composer), composer, 48,
                        6 or ((changed shl 3) and 0x70)
                    )
                } else {
                    composer.R()
                }
                Unit
            }
        }
    }
}
