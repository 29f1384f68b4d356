/*
 * Builds a settings body as a three-argument function object whose constructor stores a view model
 * and twelve states in fixed fields and sets kind to 2. Each invoke casts its arguments to
 * padding, composer and change flags, fills in the flag bits, then branches on the first state. A
 * true first state draws a single child under the padding; any other value draws a column of three
 * cards that share the view model and the third state. All state is read at call time from the
 * fields, so the constructor must run before invoke.
 */
package app.composables

import cards.FiveStateCardContent
import cards.FourStateCardContent
import cards.ThreeStateCardContent
import settings.SettingsViewModel
import actions.SubmitClickHandler
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.query.q_2
import com.google.android.gms.internal.measurement.e2_2
import errors.ErrorCardContent
import fields.FieldValueChangeHandler
import fields.SupportingTextContent
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.i4_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import p1.l0_2
import p1.p_2
import app.bridge2.m_2
import app.bridge2.o2_2
import app.bridge2.r_2
import app.bridge2.y0_2
import app.printsync.j6_2
import x1.k0_2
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
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.y

/**
 * The settings body of ProformaFieldsContent (kind 2) and the constructor that built it, moved out
 * whole: nothing in the tree builds that kind, and the settings view model and the three card
 * contents it names are not in the tree. The class stays out of the build; its fields are
 * ProformaFieldsContent's.
 */
class UnbuiltSettingsBody : (Any?, Any?, Any?) -> Any? {
    /**
     * Always 2 from the shown constructor.
     */
    @JvmField val kind: Int
    /**
     * Read as a Boolean on every render to pick the branch; a non-Boolean value throws
     * ClassCastException.
     */
    @JvmField val firstState: o2_2<*>
    @JvmField val primary: Any
    /**
     * The third state is handed to all three cards; the other numbered states each go to one card
     * only.
     */
    @JvmField val secondState: o2_2<*>
    @JvmField val thirdState: o2_2<*>
    @JvmField val fourthState: o2_2<*>
    @JvmField val fifthState: o2_2<*>
    @JvmField val sixthState: o2_2<*>
    @JvmField val seventhState: o2_2<*>
    @JvmField val eighthState: o2_2<*>
    @JvmField val ninthState: o2_2<*>
    @JvmField val tenthState: o2_2<*>
    /**
     * Holds lastState typed as Any, cast back when rendering and given only to the five-state
     * card.
     */
    @JvmField val secondary: Any

    /**
     * Copies each state into its field in order; loadingState lands in firstState and viewModel in
     * primary.
     */
    constructor(
        text: String,
        loadingState: y0_2<*>,
        viewModel: SettingsViewModel,
        secondState: y0_2<*>,
        thirdState: y0_2<*>,
        fourthState: y0_2<*>,
        fifthState: y0_2<*>,
        sixthState: y0_2<*>,
        seventhState: y0_2<*>,
        eighthState: y0_2<*>,
        ninthState: y0_2<*>,
        tenthState: y0_2<*>,
        lastState: y0_2<*>,
    ) {
        kind = 2
        firstState = loadingState
        primary = viewModel
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
        this.eighthState = eighthState
        this.ninthState = ninthState
        this.tenthState = tenthState
        secondary = lastState
    }

    /**
     * The arguments are cast to padding, composer and an Int, so arguments of other types throw
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        renderSettingsBody(receiver, composer, changed)
        return Unit
    }

    // Progress indicator while loading, otherwise a scrollable column with three cards.
    private fun renderSettingsBody(paddingArg: Any?, composerArg: Any?, changedArg: Any?) {
        val viewModel = primary as SettingsViewModel
        val lastState = secondary as o2_2<*>
        val padding = paddingArg as l0_2
        val composer = composerArg as r_2
        var changed = changedArg as Int
        // Only when both bits of mask 6 are clear are they filled from composer.g(padding): 4 if
        // it returns true, 2 otherwise. For example, changed 0 with g true becomes 4.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        // The second argument is false only when the bits under 0x13 equal exactly 18. For
        // example, changed 4 gives 4 and 0x13 = 0, so true; changed 18 gives 18, so false.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            // Each branch opens with composer.W under its own key and closes with q(true) then
            // q(false), so the two branches stay paired.
            if (firstState.value as Boolean) {
                composer.W(-522335099)
                val modifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.c, padding
                )
                val alignment = b3.d_2.Q1
                val measurePolicy = p_2.a(p1.i_2.e, alignment, composer, 54)
                // Kept to compare against composer.L() further down.
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.m()
                val materialized = b3.a_2.c(modifier, composer)
                val nodeFactory = a4.k.b
                composer.a0()
                // The same setup order follows in both branches: node creation or k0, then measure
                // policy, local map, key hash and materialized modifier through a4.k's fields.
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(measurePolicy, a4.k.f, composer)
                p2.b_2.x(localMap, a4.k.e, composer)
                val setCompositeKeyHash = a4.k.g
                // e2_2.o runs when composer.S is set or when composer.L() differs from the hash
                // above. For example, a T of 1L gives a hash of 1, so an L() of 1 skips the call
                // unless S is set.
                if (composer.S || composer.L() != compositeKeyHash) {
                    e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p2.b_2.x(materialized, a4.k.d, composer)
                t4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                composer.q(true)
                composer.q(false)
            } else {
                composer.W(-521802457)
                val modifier = j6_2.c(
                    androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding),
                    j6_2.a(composer)
                )
                val measurePolicy = p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.m()
                val materialized = b3.a_2.c(modifier, composer)
                val nodeFactory = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(measurePolicy, a4.k.f, composer)
                p2.b_2.x(localMap, a4.k.e, composer)
                val setCompositeKeyHash = a4.k.g
                if (composer.S || composer.L() != compositeKeyHash) {
                    e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p2.b_2.x(materialized, a4.k.d, composer)
                // One base modifier is reused for each card, and each card gets a fresh
                // fraction-1.0 modifier built from it.
                val baseModifier = q_2.i
                val fullWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                // Passed as both spacing arguments of each card's a_2.l, so every card gets 8 on
                // both.
                val spacing = 8f
                // The cards draw in a fixed order (four-state, three-state, five-state), each with
                // identical trailing flags 196614 and 30.
                x4_2.c(
                    androidx.compose.foundation.layout.a_2.l(fullWidth, spacing, spacing), null, null, null, null,
                    x2.g_2.d(
                        -592426713,
                        FourStateCardContent(viewModel, secondState, thirdState, fourthState, fifthState, 11),
                        composer
                    ),
                    composer, 196614, 30
                )
                x4_2.c(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), spacing, spacing
                    ), null, null, null, null,
                    x2.g_2.d(
                        -1047302946,
                        ThreeStateCardContent(viewModel, sixthState, thirdState, seventhState, 16),
                        composer
                    ),
                    composer, 196614, 30
                )
                x4_2.c(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), spacing, spacing
                    ), null, null, null, null,
                    x2.g_2.d(
                        -989320673,
                        FiveStateCardContent(viewModel, eighthState, thirdState, ninthState, tenthState, lastState, 10),
                        composer
                    ),
                    composer, 196614, 30
                )
                composer.q(true)
                composer.q(false)
            }
        } else {
            // When the check at the top of the method returns false, this call replaces drawing
            // either branch.
            composer.R()
        }
    }
}
