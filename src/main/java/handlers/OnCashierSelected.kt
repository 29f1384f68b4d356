package handlers

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.cashier.manage.ManageCashiersFragment

/**
 * Callbacks that take one value, told apart by [kind]. Kind 9 is the cashier list's "open the
 * form" with a cashier's uuid, or null for a new user.
 */
class OnCashierSelected(private val kind: Int, private val target: Any) : (String?) -> Unit {
    override fun invoke(value: String?) {
        when (kind) {
            9 -> (target as ManageCashiersFragment).findNavController()
                .navigate(R.id.nav_cashier_form, bundleOf("cashierUuid" to value))
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
    }
}
