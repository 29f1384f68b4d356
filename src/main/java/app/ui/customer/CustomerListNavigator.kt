/*
 * Acts as one of three list-screen callbacks, chosen by index. Index 0 opens the customer form, 1
 * opens the balance screen, and any other index hands the chosen customer back to the previous
 * screen. Each branch casts its argument to the type that action expects and passes it on in a
 * Bundle.
 */
package app.ui.customer

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.customer.CustomerListFragment

/**
 * Navigation helpers.
 */
class CustomerListNavigator(
    private val fragment: CustomerListFragment,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val customerUuid = p1 as String?
                val bundle = Bundle().apply {
                    // A null uuid is stored as an empty string, so the form always receives the
                    // customer_uuid key.
                    if (customerUuid != null) {
                        putString("customer_uuid", customerUuid)
                    } else {
                        putString("customer_uuid", "")
                    }
                }
                fragment.findNavController().navigate(
                    R.id.action_customer_list_to_customer_form,
                    bundle
                )
            }

            1 -> {
                // A non-null cast, so a null argument throws here.
                val customerUuid = p1 as String
                val bundle = Bundle().apply {
                    putString("customer_uuid", customerUuid)
                }
                fragment.findNavController().navigate(R.id.nav_customer_balance, bundle)
            }

            else -> {
                val customer = p1 as Customer
                val bundle = Bundle().apply {
                    putParcelable("customer", customer)
                }
                // The result is set before popping the back stack, so the screen below can read it
                // under customer_selected when it returns.
                fragment.setFragmentResult("customer_selected", bundle)
                fragment.findNavController().popBackStack()
            }
        }
    }
}
