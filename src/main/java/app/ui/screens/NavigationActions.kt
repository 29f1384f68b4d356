/*
 * Turns an integer action code into a navigation on the held NavController each time it is invoked
 * as a no-argument function. Most codes open a fixed destination with no arguments; codes 6 and 20
 * pass a Bundle with one flag. Codes 0, 13, 14, 16 and 26 call c(), and codes 9 to 12 call d().
 * Codes 7 and 8 throw, and any unlisted code opens nav_activate.
 */
package app.ui.screens

import android.os.Bundle
import androidx.navigation.NavController
import g7.c
import g7.d
import net.lorsavia.zw.wiiva.staging.R

class NavigationActions(
    private val navController: NavController,
    private val action: Int
) : () -> Any {

    /**
     * Returns Unit for every code.
     */
    override fun invoke(): Any {
        when (action) {
            0, 13, 14, 16, 26 -> navController.c()
            1 -> navController.navigate(R.id.nav_reports, null, null)
            2 -> navController.navigate(R.id.nav_print_summary, null, null)
            3 -> navController.navigate(R.id.nav_purchase_receipt_list, null, null)
            4 -> navController.navigate(R.id.nav_items_list, null, null)
            5 -> navController.navigate(R.id.nav_exchange_rates, null, null)
            // Opens the customer list with isSelectionMode false.
            6 -> {
                val bundle = Bundle()
                bundle.putBoolean("isSelectionMode", false)
                navController.navigate(R.id.nav_customer_list, bundle, null)
            }
            // These codes throw before the return, so the caller gets an exception instead of
            // Unit.
            7, 8 -> throw IllegalArgumentException("code $action is library code, moved to LibraryNavigationActions")
            9, 10, 11, 12 -> navController.d()
            15 -> navController.navigate(R.id.nav_manual_config, null, null)
            17 -> navController.navigate(R.id.nav_migration, null, null)
            18 -> navController.navigate(R.id.nav_bridge_settings, null, null)
            19 -> navController.navigate(R.id.nav_manage_cashiers, null, null)
            // Opens the cashier form with isOwnerSetup set to true.
            20 -> {
                val bundle = Bundle()
                bundle.putBoolean("isOwnerSetup", true)
                navController.navigate(R.id.nav_cashier_form, bundle, null)
            }
            21 -> navController.navigate(R.id.nav_organization_settings, null, null)
            // Codes 15 and 22 both open nav_manual_config.
            22 -> navController.navigate(R.id.nav_manual_config, null, null)
            23 -> navController.navigate(R.id.nav_integrations, null, null)
            24 -> navController.navigate(R.id.nav_payment_settings, null, null)
            25 -> navController.navigate(R.id.nav_tax_config, null, null)
            else -> navController.navigate(R.id.nav_activate, null, null)
        }
        return Unit
    }
}
