package handlers

import androidx.navigation.fragment.findNavController
import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment

/**
 * Clicks that act on the object they captured, told apart by [kind]. Kind 13 is the integrations
 * screen's back arrow (IntegrationScreenLambda): it pops the fragment's navigation back stack, as
 * the program's other back actions do.
 */
class ClickHandler(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> (target as IntegrationFragment).findNavController().popBackStack()
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
