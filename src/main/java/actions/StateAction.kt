package actions

import androidx.compose.runtime.MutableState

/**
 * The exchange-rate screens' state-holder actions, chosen by [kind]: 12 closes the currency menu
 * (its expanded flag goes false), 14 clears the rate waiting to be deleted, which hides the
 * confirmation dialog.
 */
class StateAction(@JvmField val state: MutableState<*>, @JvmField val kind: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> (state as MutableState<Boolean>).value = false
            14 -> (state as MutableState<Any?>).value = null
            else -> throw IllegalArgumentException("StateAction kind $kind")
        }
    }
}
