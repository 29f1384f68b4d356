/*
 * Resolves a ViewModel factory for one of several fragment types when invoked. Invoking first
 * forces the Lazy owner. If that owner implements HasDefaultViewModelProviderFactory, its factory
 * is returned and kind is never consulted. Only when the owner lacks that interface does kind
 * decide which concrete fragment class the stored fragment is cast to for its default factory.
 */
package app.receipt4

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import net.lorsavia.zw.wiiva.ui.cashier.manage.CashierFormFragment
import net.lorsavia.zw.wiiva.ui.cashier.manage.ManageCashiersFragment
import net.lorsavia.zw.wiiva.ui.customer.CustomerFormFragment
import net.lorsavia.zw.wiiva.ui.customer.CustomerListFragment
import net.lorsavia.zw.wiiva.ui.customer.balance.CustomerBalanceFragment
import net.lorsavia.zw.wiiva.ui.exchangerate.ExchangeRateListFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment
import net.lorsavia.zw.wiiva.ui.reports.ReportsFragment
import net.lorsavia.zw.wiiva.ui.settings.OrganizationSettingsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.BridgeSettingsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintLogFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintSummaryFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment

/**
 * Supplies the default ViewModel factory for the fragment picked by kind. Kind 4 was library code
 * merged in by R8; it now stands in PointerNodeDelegateCall, and nothing builds this class with it.
 */
class FragmentViewModelStoreProvider(
  private val fragment: Any,
  private val kind: Int,
  private val owner: Any
) : Function0<Any> {
  override fun invoke(): Any {
    // This guard runs before the owner is touched, so kind 4 fails with IllegalArgumentException
    // without forcing the Lazy.
    require(kind != 4) { "kind 4 is PointerNodeDelegateCall" }
    // Forcing value here creates the owner on first use. If owner is not a Lazy yielding a
    // ViewModelStoreOwner, the casts throw ClassCastException.
    val value = (owner as Lazy<*>).value as ViewModelStoreOwner
    val hasFactory = value as? HasDefaultViewModelProviderFactory
    return hasFactory?.defaultViewModelProviderFactory
        ?: when (kind) {
          0 -> (fragment as DebitItemsFragment).defaultViewModelProviderFactory
          1 -> (fragment as ReceiptDetailFragment).defaultViewModelProviderFactory
          2 -> (fragment as CashierFormFragment).defaultViewModelProviderFactory
          3 -> (fragment as ManageCashiersFragment).defaultViewModelProviderFactory
          5 -> (fragment as ReportsFragment).defaultViewModelProviderFactory
          6 -> (fragment as OrganizationSettingsFragment).defaultViewModelProviderFactory
          7 -> (fragment as BridgeSettingsFragment).defaultViewModelProviderFactory
          8 -> (fragment as PrintLogFragment).defaultViewModelProviderFactory
          9 -> (fragment as PrintSummaryFragment).defaultViewModelProviderFactory
          10 -> (fragment as ServerTicketsFragment).defaultViewModelProviderFactory
          11 -> (fragment as TicketActivityFragment).defaultViewModelProviderFactory
          12 -> (fragment as CustomerFormFragment).defaultViewModelProviderFactory
          13 -> (fragment as CustomerListFragment).defaultViewModelProviderFactory
          14 -> (fragment as CustomerBalanceFragment).defaultViewModelProviderFactory
          else -> (fragment as ExchangeRateListFragment).defaultViewModelProviderFactory
        }
  }
}
