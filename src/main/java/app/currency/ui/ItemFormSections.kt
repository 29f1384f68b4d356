/*
 * Draws the item form's contact section for kind 1: a layout holding a heading, then a phone field
 * bound to first and an email field bound to second, each with a test tag and a FieldSetter that
 * writes edits back into its state. Any other kind throws IllegalArgumentException naming the
 * kind. Both states must hold strings when the section is drawn.
 */
package app.currency.ui

import app.fields.FieldSetter
import app.texts.FieldLabels
import com.google.android.gms.internal.measurement.e2_2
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

/** Composable section contents working on two states; [kind] selects the section. */
class ItemFormSections(
    val first: p2.y0_2<Any?>,
    val second: p2.y0_2<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1Arg is never read, and changedArg must be a boxed Int rather than just any Number.
     */
    override fun invoke(p1Arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            1 -> {
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                // The second argument is false only when changed masked by 0x11 is exactly 16:
                // changed = 16 gives false, while 0 or 17 give true.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = b3.q_2.i
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f)
                    val measurePolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
                    // This hash is taken before the node steps and later compared with
                    // composer.L() to decide whether e2_2.o runs.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materializedModifier = b3.a_2.c(paddedModifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    // composer.S chooses between composer.l(nodeFactory) and composer.k0(), and
                    // the same flag also forces the key-hash step.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    // e2_2.o runs when composer.S is set or composer.L() differs from the hash
                    // taken above, so a matching hash on a later pass skips it.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    p2.b_2.x(materializedModifier, a4.k.d, composer)
                    m2.y6_2.b(
                        "Contact Information", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(m2.g7_2.a) as m2.f7_2).h, composer, 6, 0, 131070
                    )
                    val phoneState = first
                    // The String cast throws if the phone state holds null or a non-string value.
                    val phone = phoneState.value as String
                    val phoneModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), "buyerPhoneField"
                    )
                    val phoneKeyboard = x1.k0_2(0, 4, 123)
                    val phoneChanged = composer.g(phoneState)
                    var onPhoneChange = composer.L()
                    val empty = p2.m_2.a
                    // The marker read into empty once is reused for the email field; each setter
                    // is rebuilt only when its own state compares changed or the marker comes
                    // back.
                    if (phoneChanged || onPhoneChange === empty) {
                        onPhoneChange = FieldSetter(phoneState, 6)
                        composer.h0(onPhoneChange)
                    }
                    m2.i4_2.a(
                        phone, onPhoneChange as Function1<*, *>, phoneModifier, false, false, null, FieldLabels.phoneLabel,
                        null, null, null, null, false, null, phoneKeyboard, null, true, 0, 0, null, null, composer,
                        1573248, 12779520, 8224696
                    )
                    val emailState = second
                    val email = emailState.value as String
                    val emailModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), "buyerEmailField"
                    )
                    // The email field matches the phone field in every argument except its state,
                    // test tag, label, setter kind (7 against 6) and the middle keyboard argument
                    // (6 against 4).
                    val emailKeyboard = x1.k0_2(0, 6, 123)
                    val emailChanged = composer.g(emailState)
                    var onEmailChange = composer.L()
                    if (emailChanged || onEmailChange === empty) {
                        onEmailChange = FieldSetter(emailState, 7)
                        composer.h0(onEmailChange)
                    }
                    m2.i4_2.a(
                        email, onEmailChange as Function1<*, *>, emailModifier, false, false, null, FieldLabels.emailLabel,
                        null, null, null, null, false, null, emailKeyboard, null, true, 0, 0, null, null, composer,
                        1573248, 12779520, 8224696
                    )
                    composer.q(true)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kinds 0, 2, 3 and higher, which nothing builds, stand in UnbuiltItemFormSections.
            else -> throw IllegalArgumentException("ItemFormSections kind $kind")
        }
    }
}
