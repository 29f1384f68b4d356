/*
 * Turns three captured values and a kind number into a two-argument function that takes a composer
 * and a change mask, so one class can serve as several composable bodies. invoke casts the
 * captured values according to kind. Kind 8 passes an exchange rate and two callbacks to
 * ExchangeRateScreens.ExchangeRateRow. The remaining kinds build a click action for a rate and
 * pass it to x4_2.o.
 */
package app.print

import actions.RateAction
import androidx.compose.runtime.MutableState
import app.exchangerate.ExchangeRateListViewModel
import app.exchangerate.ExchangeRateScreens
import app.payment.ui.x4_2
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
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

// Composable content shared by several screens; [kind] selects which block runs.
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda : Function2<Any?, Any?, Unit> {

    /**
     * Picks the block in invoke: 8 is the exchange-rate row, and any value outside 0 to 8 runs the
     * exchange-rate action block. 0 to 7 stand in UnbuiltComposeContentLambdas and throw here.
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
     * This constructor stores the same four fields as the first one. The third value must be a
     * function here.
     */
    constructor(first: Any?, second: Any?, third: Function<*>, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // This is compared by identity with the result of composer.L() below.
        val empty = p2.m_2.a
        when (kind) {
            // Own kinds that nothing builds, moved to UnbuiltComposeContentLambdas.
            0, 1, 2, 3, 4, 5, 6, 7 -> throw IllegalArgumentException("ComposeContentLambda kind $kind")
            8 -> {
                // Each cast throws ClassCastException if the captured values were built for a
                // different kind.
                val rate = first as ExchangeRate
                val onEdit = second as Function0<Unit>
                val onDelete = third as Function0<Unit>
                val composer = composerArg as p2.r_2
                ExchangeRateScreens.ExchangeRateRow(rate, onEdit, onDelete, composer, p2.b_2.A(49))
            }
            else -> {
                val viewModel = first as ExchangeRateListViewModel
                val rate = second as ExchangeRate
                val state = third as MutableState<*>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                // The first argument is bit 0 of changed, and the second is true unless the low
                // two bits equal 2. For example, changed = 2 gives (0, false) and changed = 3
                // gives (1, true). When the call returns false, composer.R() runs instead.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The non-short-circuit or makes both checks run on every pass, even when the
                    // first already reports true.
                    val inputsChanged = composer.i(viewModel) or composer.g(rate)
                    var onClick = composer.L()
                    if (inputsChanged || onClick === empty) {
                        // A new action is built only on a reported change or when the stored value
                        // is the same object as empty. Otherwise the earlier action is reused.
                        onClick = RateAction(viewModel, rate, state, 25)
                        composer.h0(onClick)
                    }
                    // This call runs with either the reused action or the freshly built one.
                    x4_2.o(onClick as Function0<*>, null, false, null, null, null, null, ExchangeRateScreens.errorLambda, composer, 805306368, 510)
                } else {
                    composer.R()
                }
            }
        }
    }
}
