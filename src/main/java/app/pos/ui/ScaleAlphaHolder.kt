/*
 * Draws a loyalty card scan prompt as a two-argument lambda, with variant choosing the part.
 * Variant 0 draws the outer surface with r6_2.a. As its content, it passes a new ScaleAlphaHolder
 * of variant 1 that is built from the same onCancel, scale and alpha. Variant 1 lays out a padded
 * group containing a scaled and faded icon box, three lines of text, a t4_2.a element and a button
 * that calls onCancel.
 */
package app.pos.ui

import androidx.compose.runtime.State
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i3_2
import app.payment.ui.r6_2
import app.payment.ui.t4_2
import app.payment.ui.t5
import app.payment.ui.u5_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import app.util.qd_2
import app.printsync.k8_2
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.e
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.d
import app.payment.ui.g
import app.payment.ui.k_2
import app.payment.ui.l
import app.payment.ui.s
import p1.a

class ScaleAlphaHolder(
    val onCancel: () -> Unit,
    val scale: State<Float>,
    val alpha: State<Float>,
    val variant: Int
) : (Any?, Any?) -> Any? {
    /**
     * In both variants, composerObj must be a p2.r_2 and changedObj an Int, or the casts throw
     * ClassCastException.
     */
    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerObj as p2.r_2
                val changed = changedObj as Int
                // The second argument is true unless the low two bits of changed equal 2. For
                // example, changed 6 gives 2 and so false, while changed 7 gives 3 and so true.
                // The body runs only when composer.O returns true; otherwise composer.R is called.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The modifier carries the string "loyaltyCardScannerDialog". The second
                    // argument is field d of the t5 that the composer returns for u5_2.a.
                    r6_2.a(
                        androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                            "loyaltyCardScannerDialog"
                        ),
                        (composer.k(u5_2.a) as t5).d,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        x2.g_2.d(-898185338, ScaleAlphaHolder(onCancel, scale, alpha, 1), composer),
                        composer,
                        12582918,
                        124
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                val composer = composerObj as p2.r_2
                val changed = changedObj as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val companion = b3.q_2.i
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val spacing = 24f
                    // spacing of 24 is reused for the outer padding, two spacers, the t4_2.a size
                    // and the cancel button modifier.
                    val padded = androidx.compose.foundation.layout.a_2.k(fillWidth, spacing)
                    val horizontalAlignment = b3.d_2.Q1
                    val columnPolicy = p1.p_2.a(p1.i_2.e, horizontalAlignment, composer, 54)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = b3.a_2.c(padded, composer)
                    // constructor and the setters read below are read once and reused unchanged
                    // for the nested box group.
                    val constructor = a4.k.b
                    composer.a0()
                    // composer.l receives constructor when composer.S is true; otherwise
                    // composer.k0 is called. The box group repeats this same choice.
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = a4.k.e
                    p2.b_2.x(columnLocals, setLocals, composer)
                    val setHash = a4.k.g
                    // The hash is passed on only when composer.S is true or composer.L no longer
                    // returns columnHash.
                    if (composer.S || composer.L() != columnHash) {
                        e2_2.o(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(columnMaterialized, setModifier, composer)
                    val iconBoxSize = androidx.compose.foundation.layout.c_2.k(companion, 120f)
                    val scaleValue = scale.value
                    // The box is 120 and its icon 80. When scaleValue is not 1.0, the box modifier
                    // goes through androidx.compose.ui.graphics.a_2.c with scaleValue for both
                    // axes; at exactly 1.0, iconBoxSize is used as is. For example, scale 0.8
                    // passes 0.8 twice to a_2.c. alpha.value then goes to qd_2.a in both cases.
                    val boxModifier = qd_2.a(
                        if (scaleValue != 1.0f || scaleValue != 1.0f)
                            androidx.compose.ui.graphics.a_2.c(
                                iconBoxSize, scaleValue, scaleValue, 0.0f, 0.0f, null, 524284
                            )
                        else iconBoxSize,
                        alpha.value
                    )
                    // The box group holds only the icon, because composer.q(true) closes it right
                    // after i3_2.b and before the first spacer.
                    val boxPolicy = p1.n_2.d(b3.d_2.a1, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxMaterialized = b3.a_2.c(boxModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(boxPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(boxLocals, setLocals, composer)
                    if (composer.S || composer.L() != boxHash) {
                        e2_2.o(boxHash, composer, boxHash, setHash)
                    }
                    p2.b_2.x(boxMaterialized, setModifier, composer)
                    val icon = k8_2.a()
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(companion, 80f)
                    val colorSchemeLocal = m2.h1_2.a
                    // The icon is labelled "Loyalty Card" and takes field a of the m2.g1_2 scheme
                    // as its color argument.
                    i3_2.b(
                        icon, "Loyalty Card", iconModifier,
                        (composer.k(colorSchemeLocal) as m2.g1_2).a, composer, 432, 0
                    )
                    composer.q(true)
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, spacing), composer)
                    val typographyLocal = g7_2.a
                    val titleStyle = (composer.k(typographyLocal) as f7_2).g
                    // The title passes 0L for color, so unlike the two lines below it, it takes no
                    // color from the scheme here.
                    y6_2.b(
                        "Hold the card near the device",
                        androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
                        0L, 0L, null, null, 0L, x4.k(3), 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 130044
                    )
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, 8f), composer)
                    val bodyStyle = (composer.k(typographyLocal) as f7_2).k_2
                    val bodyColor = (composer.k(colorSchemeLocal) as m2.g1_2).s
                    // The body and the hint both take field s of the scheme. Their styles come
                    // from fields k_2 and l of f7_2.
                    y6_2.b(
                        "Place your loyalty card close to the back of the device",
                        androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
                        bodyColor, 0L, null, null, 0L, x4.k(3), 0L, 0, false, 0, 0, bodyStyle, composer, 54, 0, 130040
                    )
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, 16f), composer)
                    // t4_2.a gets spacing, 24, as its size and zeros for its other arguments.
                    t4_2.a(
                        androidx.compose.foundation.layout.c_2.k(companion, spacing),
                        0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62
                    )
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, spacing), composer)
                    val hintStyle = (composer.k(typographyLocal) as f7_2).l
                    val hintColor = (composer.k(colorSchemeLocal) as m2.g1_2).s
                    y6_2.b(
                        "NFC scanning will be implemented soon",
                        androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
                        hintColor, 0L, null, null, 0L, x4.k(3), 0L, 0, false, 0, 0, hintStyle, composer, 54, 0, 130040
                    )
                    // The cancel modifier is built by s8.s_2.b from spacing and 1.0, and it
                    // carries the string "cancelLoyaltyCardButton".
                    val cancelModifier = androidx.compose.ui.platform.a_2.a(
                        s8.s_2.b(companion, spacing, composer, companion, 1.0f),
                        "cancelLoyaltyCardButton"
                    )
                    val cancelContent = ComposeUtils.cancelContent
                    // onCancel goes to x4_2.o as is, with ComposeUtils.cancelContent as the
                    // content.
                    x4_2.o(onCancel, cancelModifier, false, null, null, null, null, cancelContent, composer, 805306416, 508)
                    // This closes the outer group built from columnPolicy, so every element after
                    // it was opened belongs to it.
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }
}
