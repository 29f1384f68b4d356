/*
 * Checks which guarded navigation destinations each cashier role may open. It takes the map of
 * destination id to required permission returned by ServiceProvider(0) and keeps the entries that
 * RolePermissions.hasPermission allows for a role. Cashiers open none, managers all but four
 * configuration screens, and owners every key of the map.
 */
package app.init

import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.domain.model.RolePermissions
import net.lorsavia.zw.wiiva.staging.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guarded screens that each cashier role may open. */
@RunWith(RobolectricTestRunner::class)
class RoleAccessTest {
    @Test
    fun cashiersOpenNoGuardedScreenManagersAllButTheConfigurationOwnersAll() {
        @Suppress("UNCHECKED_CAST")
        val required = ServiceProvider(0).invoke() as Map<Int, Permission>
        // A role opens a destination when it holds that destination's permission; the result is
        // the set of destination ids.
        fun opens(role: CashierRole) = required.filterValues { RolePermissions.hasPermission(role, it) }.keys

        assertEquals(emptySet<Int>(), opens(CashierRole.CASHIER))
        assertEquals(setOf(R.id.nav_tax_config, R.id.nav_manage_cashiers, R.id.nav_cashier_form, R.id.nav_credit_items, R.id.nav_debit_items,
            R.id.nav_items_list, R.id.nav_item_form, R.id.nav_edit_categories, R.id.nav_reports, R.id.nav_vat_return, R.id.nav_customer_form,
            R.id.nav_customer_balance, R.id.nav_exchange_rates, R.id.nav_integrations, R.id.nav_orders_list, R.id.nav_purchase_receipt,
            R.id.nav_purchase_receipt_list), opens(CashierRole.MANAGER))
        // The required keys are exactly the manager set plus four configuration screens, so any
        // new guarded destination must be added to one of these expected sets.
        assertEquals(opens(CashierRole.MANAGER) + setOf(R.id.nav_config, R.id.nav_organization_settings, R.id.nav_bridge_settings, R.id.nav_migration),
            required.keys)
        assertEquals(required.keys, opens(CashierRole.OWNER))
        // The role sets alone would not catch a change in which permission guards a screen, so
        // this one mapping is checked directly.
        assertEquals(Permission.ISSUE_CREDIT_NOTE, required[R.id.nav_credit_items])
    }
}
