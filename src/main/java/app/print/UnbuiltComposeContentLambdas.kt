/*
 * Holds eight content lambdas, chosen by kind and run through invoke(composer, changed). Each kind
 * reads its three stored arguments back with casts, so the order in which the constructors fill
 * first, second and third must match what its branch expects. Kinds 0 to 3 forward their arguments
 * and the composer to a single screen or content call. Kinds 4 to 7 first pass the changed bits to
 * composer.O and, on a false result, call only composer.R. Kind 5 builds a two-button row inline
 * and keeps each button's click handler in the composer so it is made only once.
 */
@file:Suppress("UNCHECKED_CAST")

package app.print

import actions.RateAction
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cashier.CashierScreens
import app.cashier.CashierViewModel
import com.google.android.gms.internal.measurement.e2_2
import customer.CustomerFormState
import app.ui.customer.CustomerFormViewModel
import app.ui.customer.CustomerScreens
import app.exchangerate.ExchangeRateListViewModel
import app.exchangerate.ExchangeRateScreens
import handlers.StateHandler
import app.payment.ui.c7_2
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import p1.q0_2
import screens.ActionsContent
import screens.ViewModelContent
import ui.CallbackContent
import widgets.StateContent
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
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import p1.a

/**
 * The own ComposeContentLambda branches that nothing in the program builds (kinds 0 to 7: the
 * selectable list, the print events screen, the customer form and its bar, the cashier deposit
 * and withdrawal row and bar, the rate preview line), moved whole out of it with the kind-7
 * constructor; ComposeContentLambda throws IllegalArgumentException for them. They call screens
 * and contents that the tree does not hold; the class stays out of the build.
 */
class UnbuiltComposeContentLambdas : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke. Any value outside 0 to 7 makes invoke throw
     * IllegalArgumentException.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind-7 constructor. It stores the target currency in first and the plain currency in second,
     * the same slots the kind-7 branch reads them from.
     */
    constructor(currency: String, targetCurrency: MutableState<String>, rate: MutableState<String>) {
        this.kind = 7
        this.second = currency
        this.first = targetCurrency
        this.third = rate
    }

    /**
     * Each branch casts composerArg and the stored fields to fixed types, so a kind built with the
     * wrong arguments fails with ClassCastException when invoked, not when constructed.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Used as a sentinel in kind 5: a value from composer.L() that is identical to it means no
        // handler has been stored yet.
        val empty = p2.m_2.a
        when (kind) {
            0 -> {
                val list = first as List<*>
                val text = second as String
                val onSelect = third as Function1<Any?, Unit>
                val composer = composerArg as p2.r_2
                // Kinds 0, 1 and 3 ignore changedArg and always pass p2.b_2.A(1) in its place.
                SelectableList(list, text, onSelect, composer, p2.b_2.A(1))
            }
            1 -> {
                val viewModel = first as PrintEventsViewModel
                val onBack = second as Function0<Unit>
                val onSelect = third as Function1<Any?, Unit>
                val composer = composerArg as p2.r_2
                PrintEventsScreen(viewModel, onBack, onSelect, composer, p2.b_2.A(1))
            }
            2 -> {
                val modifier = first as b3.t_2
                val style = second as i2.b1_2
                val content = third as x2.b_2
                val composer = composerArg as p2.r_2
                // Kind 2 forwards its modifier, style and content as they are, with p2.b_2.A(385)
                // as the flags argument.
                x1.h0_2.d(modifier, style, content, composer, p2.b_2.A(385))
            }
            3 -> {
                val formState = first as CustomerFormState
                val text = second as String
                val onDismiss = third as Function0<Unit>
                val composer = composerArg as p2.r_2
                CustomerScreens.CustomerForm(formState, text, onDismiss, composer, p2.b_2.A(1))
            }
            4 -> {
                val onBack = first as Function0<Unit>
                val viewModel = second as CustomerFormViewModel
                val state = third as MutableState<*>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                // The first argument is the lowest bit of changed, and the second is true unless
                // the two lowest bits equal 2. Example: changed 2 gives (0, false), and changed 3
                // gives (1, true).
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val colorScheme = h1_2.a
                    val containerColor = (composer.k(colorScheme) as g1_2).a
                    val titleColor = (composer.k(colorScheme) as g1_2).b
                    // The four colours for c7_2.b come from a single lookup of h1_2.a. The second,
                    // third and fourth are all the lookup's b field, and only the first is its a
                    // field.
                    val colors = c7_2.b(containerColor, (composer.k(colorScheme) as g1_2).b, titleColor, (composer.k(colorScheme) as g1_2).b, composer, 34)
                    // The title is the fixed CustomerScreens.titleContent. The back callback and
                    // the view model with its state are wrapped as keyed contents for the other
                    // two slots.
                    m2.y_2.e(
                        CustomerScreens.titleContent, null, x2.g_2.d(2132670480, CallbackContent(10, onBack), composer),
                        x2.g_2.d(1052662279, ActionsContent(viewModel, 24, state), composer), 0.0f, null, colors, composer, 3462, 178
                    )
                } else {
                    composer.R()
                }
            }
            5 -> {
                val showDeposit = first as MutableState<*>
                val busy = second as State<*>
                val showWithdrawal = third as MutableState<*>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val base = b3.q_2.i
                    val weight = 1.0f
                    // The base modifier gets the arguments 1.0f and then 16 before it is used for
                    // the row that holds both buttons.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.d(base, 1.0f), 16
                    )
                    // Deposit and withdrawal buttons side by side
                    val measurePolicy = q0_2.a(p1.i_2.g(12), b3.d_2.M1, composer, 6)
                    // The key hash, the local map and the materialized modifier are all read
                    // before composer.a0 is called. The factory is passed to composer.l only when
                    // composer.S is true, and composer.k0 runs otherwise.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(modifier, composer)
                    val factory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    // The key hash is written through e2_2.o on the path where composer.S is true,
                    // or when the value read back from composer.L() differs from it.
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    // The deposit handler is read back from the composer. Only when the value is
                    // the sentinel is a new StateHandler over showDeposit built and stored with
                    // composer.h0, so later passes reuse the stored handler.
                    var onDeposit = composer.L()
                    if (onDeposit === empty) {
                        onDeposit = StateHandler(showDeposit, 7)
                        composer.h0(onDeposit)
                    }
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both buttons get a LayoutWeightElement of weight 1 with fill true, so they
                    // split the row width equally. The weight is capped at Float.MAX_VALUE. Each
                    // button receives the negation of busy.value, so both get the same flag, and a
                    // value that is not Boolean throws.
                    x4_2.b(
                        onDeposit as Function0<*>,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            "depositButton"
                        ), !(busy.value as Boolean), null,
                        null, null, null, null, CashierScreens.depositLabel, composer, 805306374, 504
                    )
                    // The withdrawal handler follows the same read-or-store pattern, with
                    // StateHandler kind 8 over showWithdrawal.
                    var onWithdrawal = composer.L()
                    if (onWithdrawal === empty) {
                        onWithdrawal = StateHandler(showWithdrawal, 8)
                        composer.h0(onWithdrawal)
                    }
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    x4_2.b(
                        onWithdrawal as Function0<*>,
                        androidx.compose.ui.platform.a_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                            "withdrawalButton"
                        ), !(busy.value as Boolean), null,
                        null, null, null, null, CashierScreens.withdrawalLabel, composer, 805306374, 504
                    )
                    // Follows composer.a0 and the set-up steps for the row, after both buttons
                    // have been emitted.
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            6 -> {
                val busy = first as State<*>
                val onBack = second as Function0<Unit>
                val viewModel = third as CashierViewModel
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The title, navigation icon and actions are each wrapped by x2.g_2.d with
                    // their own integer key. They take the busy state, the back callback and the
                    // view model in turn.
                    val title = x2.g_2.d(-477187067, StateContent(busy, 13), composer)
                    val navigationIcon = x2.g_2.d(-193201529, CallbackContent(11, onBack), composer)
                    val actions = x2.g_2.d(1452129136, ViewModelContent(27, viewModel), composer)
                    val colorScheme = h1_2.a
                    val containerColor = (composer.k(colorScheme) as g1_2).a
                    val titleColor = (composer.k(colorScheme) as g1_2).b
                    m2.y_2.e(
                        title, null, navigationIcon, actions, 0.0f, null,
                        c7_2.b(containerColor, (composer.k(colorScheme) as g1_2).b, titleColor, (composer.k(colorScheme) as g1_2).b, composer, 34),
                        composer, 3462, 178
                    )
                } else {
                    composer.R()
                }
            }
            7 -> {
                // Reads the slots in the order the kind-7 constructor filled them: the currency
                // text from second and the target state from first.
                val currency = second as String
                val targetCurrency = first as MutableState<*>
                val rate = third as MutableState<*>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The line is drawn only when fo.p_2.I returns false for both the currency and
                    // the current target text. Example: USD, target EUR and rate 1.2 give "1 USD =
                    // 1.2 EUR".
                    if (!fo.p_2.I(currency) && !fo.p_2.I(targetCurrency.value as String)) {
                        // The two branches pass different integers to composer.W, and both then
                        // reach the single composer.q(false) after them.
                        composer.W(-1692016567)
                        val rateText = rate.value as String
                        val targetText = targetCurrency.value as String
                        y6_2.b(
                            "1 $currency = $rateText $targetText", null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                        )
                    } else {
                        composer.W(-1700207480)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
            }
            else -> throw IllegalArgumentException("UnbuiltComposeContentLambdas kind $kind")
        }
    }
}
