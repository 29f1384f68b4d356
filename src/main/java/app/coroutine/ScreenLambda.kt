/*
 * Renders or handles one of several Compose-style bodies, picked by a kind number fixed at
 * construction, and reads one shared holder whose value each branch casts to its own type:
 * Boolean, String, VATReturnUiState, HistoryUiState or ReconcileState. Every branch that renders
 * casts first to a p2.r_2 composer and second to Int flags, derives a skip bit, and either draws
 * its content or calls R, then returns Unit. Twenty kinds throw IllegalArgumentException without
 * touching their arguments. Kind 28 and every unlisted value, including negative ones, produce the
 * same PIN toggle.
 */
package app.coroutine

import actions.StateAction as HistoryStateAction
import slots.textButtonLabel
import app.pos.ui.PosStateAction
import app.receipt.ui.EmptyState
import app.receipt.ui.IncompleteBuyerState
import app.receipt.ui.LineReview
import app.receipt.ui.ReceiptError
import app.receipt.ui.ReconcileState
import app.receipt.ui.ReviewState
import app.strings.StringConcat
import app.ui.screens.HistoryUiState
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.h2_2
import app.payment.ui.i3_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import app.bridge2.y0_2
import app.receipt.ui3.ReceiptScreens as ReceiptScreens3
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.h
import p2.f
import p2.k0
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import p1.a

// Composable bodies and callbacks that share one state; kind selects the one that runs. Kind 9 is
// the held-orders cancel dialog's dismiss button (OrdersScreen): it clears the picked order.
class ScreenLambda(
    val state: y0_2<Any?>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Shared by kind 28; the else branch of invoke repeats the same steps inline, so the two must
     * change together to keep kind 28 and unlisted kinds identical.
     */
    private fun renderPinToggle(first: Any?, second: Any?): Any {
        val composer = first as p2.r_2
        val flags = second as Int
        // skip is true only when the low two bits are exactly 2. For flags 2, O receives (0,
        // false); for flags 3, it receives (1, true); for flags 0, it receives (0, true).
        val skip = (flags and 3) == 2
        if (composer.O(flags and 1, !skip)) {
            // Both the icon and the label follow the same Boolean. A true value gives k0.c_2.d()
            // with "Hide PIN", and false gives l0.f_2.f() with "Show PIN". A non-Boolean value
            // throws ClassCastException.
            i3_2.b(
                if (state.value as Boolean) k0.c_2.d() else l0.f_2.f(),
                if (state.value as Boolean) "Hide PIN" else "Show PIN", null, 0L, composer, 0, 12
            )
        } else {
            composer.R()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Composable kinds cast first to the composer and second to an Int of
     * flags. Kinds 10 and 11 (library code) now stand in LibraryStateUpdates. Any kind not listed, including the 29
     * built in kind 26 (UnbuiltScreenLambdas), falls through to the else branch, which renders the same PIN toggle
     * as kind 28.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Both values are read on every call, even for kinds that go on to throw. Only kind 0 uses
        // modifier, and only kinds 9 and 21 compare against empty.
        val modifier = b3.q_2.i
        val empty = p2.m_2.a
        // Branches return directly, so no code runs after the when. Throwing kinds fail before
        // they cast first or second.
        when (kind) {
            0 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                // The same flags test as in renderPinToggle. The flags value 2 selects the R path
                // instead of the drawing.
                if (composer.O(flags and 1, !skip)) {
                    // Re-read on each call, so a change in isSharing switches between the two
                    // branches below.
                    if ((state.value as VATReturnUiState).isSharing) {
                        // Each branch passes W its own constant and ends with q(false), so both
                        // paths make one W call and one q call in the same order.
                        composer.W(-1344413739)
                        // The modifier passed here is modifier run through c_2.k with 24f. The
                        // color-like argument is read through composer.k(h1_2.a) cast to g1_2, so
                        // it throws if that lookup yields another type.
                        t4_2.a(
                            androidx.compose.foundation.layout.c_2.k(modifier, 24f),
                            (composer.k(h1_2.a) as g1_2).b, 0.0f, 0L, 0, 0.0f, composer, 6, 60
                        )
                        composer.q(false)
                    } else {
                        composer.W(-1344177364)
                        i3_2.b(zb.a_2.c(), "Share VAT Return", null, 0L, composer, 48, 12)
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }
            1 -> throw IllegalArgumentException("kind 1 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            2 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // The result of this cast is discarded. Its only effect is a
                    // ClassCastException when the state holds another type, and the "Export" label
                    // does not depend on the state.
                    state.value as HistoryUiState
                    y6_2.b(
                        "Export", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            3 -> throw IllegalArgumentException("kind 3 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            4 -> throw IllegalArgumentException("kind 4 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            5 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // The label is picked by matching step against fixed ReviewState and
                    // EmptyState values, plus three type checks. A LineReview builds its text from
                    // the constant 1 and step.total. Any other step throws
                    // NoWhenBranchMatchedException.
                    val step = (state.value as ReconcileState).step
                    val text = when (step) {
                        ReviewState.LOADING -> "Loading\u2026"
                        is LineReview -> StringConcat.concatNumber("HS code ", 1, step.total, " of ")
                        is IncompleteBuyerState -> "Incomplete Buyer"
                        ReviewState.NONE -> "Review Buyer"
                        ReviewState.SAVING -> "Review & Submit"
                        ReviewState.FAILED -> "Submitting"
                        EmptyState.INSTANCE -> "Done"
                        is ReceiptError -> "Error"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Gets the same fixed trailing arguments as the Export label in kind 2; only
                    // the text differs.
                    y6_2.b(
                        text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            6 -> throw IllegalArgumentException("kind 6 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            7 -> throw IllegalArgumentException("kind 7 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            8 -> throw IllegalArgumentException("kind 8 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            9 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // A new HistoryStateAction(state, 25) is built and handed to h0 only when L
                    // yields the same object as empty. Otherwise the object L yields is used, so
                    // repeated calls can reuse one callback instead of allocating each time.
                    var onClose = composer.L()
                    if (onClose === empty) {
                        onClose = HistoryStateAction(state, 25)
                        composer.h0(onClose)
                    }
                    // The cast to () -> Unit is unchecked because of erasure. An object of another
                    // function type would only fail when it is invoked.
                    x4_2.o(
                        onClose as () -> Unit, null, false, null, null, null, null,
                        textButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kinds 10 and 11 throw with their own message; the other throwing kinds share one
            // wording.
            10 -> throw IllegalArgumentException("kind 10 is library code, moved to LibraryStateUpdates")
            11 -> throw IllegalArgumentException("kind 11 is library code, moved to LibraryStateUpdates")
            12 -> throw IllegalArgumentException("kind 12 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            13 -> throw IllegalArgumentException("kind 13 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            14 -> throw IllegalArgumentException("kind 14 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            15 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // Kinds 15, 20 and 27 run the same call with the Boolean state, so they draw
                    // alike for the same value.
                    h2_2.a.a(0, null, composer, state.value as Boolean)
                } else {
                    composer.R()
                }
                return Unit
            }
            16 -> throw IllegalArgumentException("kind 16 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            17 -> throw IllegalArgumentException("kind 17 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            18 -> throw IllegalArgumentException("kind 18 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            19 -> throw IllegalArgumentException("kind 19 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            20 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    h2_2.a.a(0, null, composer, state.value as Boolean)
                } else {
                    composer.R()
                }
                return Unit
            }
            21 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // An empty string draws no clear button. It still passes W a different
                    // constant, so the q(false) below pairs with a W call on both paths.
                    if ((state.value as String).length > 0) {
                        composer.W(-1378254453)
                        // Uses the same pattern as kind 9, but builds PosStateAction(state, 24).
                        var onClear = composer.L()
                        if (onClear === empty) {
                            onClear = PosStateAction(state, 24)
                            composer.h0(onClear)
                        }
                        x4_2.h(
                            onClear as () -> Unit, null, false, null, null,
                            ReceiptScreens3.iconButtonContent, composer, 1572870, 62
                        )
                    } else {
                        composer.W(-1382003841)
                    }
                    // Sits outside the if/else so that it follows whichever W call ran. Moving it
                    // into one branch would leave the other branch's W unmatched.
                    composer.q(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            22 -> throw IllegalArgumentException("kind 22 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            23 -> throw IllegalArgumentException("kind 23 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            24 -> throw IllegalArgumentException("kind 24 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            25 -> throw IllegalArgumentException("kind 25 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            26 -> throw IllegalArgumentException("kind 26 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            27 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    h2_2.a.a(0, null, composer, state.value as Boolean)
                } else {
                    composer.R()
                }
                return Unit
            }
            28 -> {
                // Delegates instead of duplicating the rendering code. The result is always Unit.
                return renderPinToggle(first, second)
            }
            else -> {
                // Reached for kind 29, kind -1 or any other value not listed above. It matches
                // renderPinToggle step for step.
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    i3_2.b(
                        if (state.value as Boolean) k0.c_2.d() else l0.f_2.f(),
                        if (state.value as Boolean) "Hide PIN" else "Show PIN", null, 0L, composer, 0, 12
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
