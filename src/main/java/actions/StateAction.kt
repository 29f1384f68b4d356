package actions

import androidx.compose.runtime.MutableState

/**
 * State-holder actions of several screens, chosen by [kind]: 12 closes the currency menu
 * (its expanded flag goes false), 14 clears the rate waiting to be deleted, which hides the
 * confirmation dialog; 24 and 25 clear the held order picked for cancelling, which closes the
 * held-orders cancel dialog (24 on a dismiss request, 25 from its dismiss button).
 */
class StateAction(@JvmField val state: MutableState<*>, @JvmField val kind: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> (state as MutableState<Boolean>).value = false
            14, 24, 25 -> (state as MutableState<Any?>).value = null
            else -> throw IllegalArgumentException("StateAction kind $kind")
        }
    }
}
