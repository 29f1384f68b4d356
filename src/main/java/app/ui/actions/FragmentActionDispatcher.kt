/*
 * Supplies a ViewModelProvider.Factory for one of many fragments, chosen by the integer kind fixed
 * at construction. Each invoke casts argument to a Lazy and forces it to get a
 * ViewModelStoreOwner. It then returns that owner's default factory when the owner offers one,
 * else the receiver fragment's default factory. The receiver is cast to the fragment class its
 * kind names, so a mismatched pair throws ClassCastException only when invoked, not when built.
 */
package app.ui.actions

import net.lorsavia.zw.wiiva.ui.auth.AuthFragment
import net.lorsavia.zw.wiiva.ui.cashier.CashierLoginFragment
import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment
import net.lorsavia.zw.wiiva.ui.history.HistoryFragment
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment
import net.lorsavia.zw.wiiva.ui.integrations.hscode.HsCodeMappingFragment
import net.lorsavia.zw.wiiva.ui.items.EditCategoriesFragment
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment
import net.lorsavia.zw.wiiva.ui.items.ItemsListFragment
import net.lorsavia.zw.wiiva.ui.migration.MigrationFragment
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment
import net.lorsavia.zw.wiiva.ui.pos.canteen.CanteenPOSFragment
import net.lorsavia.zw.wiiva.ui.pos.settings.PaymentMethodSettingsFragment
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * All three fields are set once at construction and read only inside invoke; nothing in the class
 * changes them.
 */
class FragmentActionDispatcher(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    // The owner's own default factory when it has one, else the fragment's.
    private fun factoryOf(
        delegate: Lazy<*>,
        provider: Fragment,
    ): ViewModelProvider.Factory {
        // Reading value forces the Lazy on first use, and the cast throws if that value is not a
        // ViewModelStoreOwner.
        val owner = delegate.value as ViewModelStoreOwner
        // Example: an owner that implements HasDefaultViewModelProviderFactory, such as a
        // Fragment, supplies its own factory; a bare ViewModelStoreOwner falls back to provider's
        // factory.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory ?: provider.defaultViewModelProviderFactory else provider.defaultViewModelProviderFactory
    }

    /**
     * The suppression covers the unchecked Lazy casts; every handled kind yields a Factory, typed
     * as Any? to satisfy Function0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            // Kinds 0, 1, 3 to 7, 11, 12 and 14 were library code that R8 merged in; they stand in
            // LibraryNodeActions, and nothing builds this class with them.
            0, 1, 3, 4, 5, 6, 7, 11, 12, 14 -> throw IllegalArgumentException("kind $kind is LibraryNodeActions")
            // Kind 2 expects a GalleryFragment; like every branch below, the cast fails with
            // ClassCastException when receiver is another type.
            2 -> factoryOf(argument as Lazy<*>, receiver as GalleryFragment)
            8 -> factoryOf(argument as Lazy<*>, receiver as HistoryFragment)
            9 -> factoryOf(argument as Lazy<*>, receiver as HomeFragment)
            10 -> factoryOf(argument as Lazy<*>, receiver as IntegrationFragment)
            13 -> factoryOf(argument as Lazy<*>, receiver as HsCodeMappingFragment)
            15 -> factoryOf(argument as Lazy<*>, receiver as EditCategoriesFragment)
            16 -> factoryOf(argument as Lazy<*>, receiver as ItemFormFragment)
            17 -> factoryOf(argument as Lazy<*>, receiver as ItemsListFragment)
            18 -> factoryOf(argument as Lazy<*>, receiver as MigrationFragment)
            19 -> factoryOf(argument as Lazy<*>, receiver as OrdersListFragment)
            20 -> factoryOf(argument as Lazy<*>, receiver as POSFragment)
            21 -> factoryOf(argument as Lazy<*>, receiver as PaymentFragment)
            22 -> factoryOf(argument as Lazy<*>, receiver as CanteenPOSFragment)
            23 -> factoryOf(argument as Lazy<*>, receiver as PaymentMethodSettingsFragment)
            24 -> factoryOf(argument as Lazy<*>, receiver as ManualPurchaseInputFragment)
            25 -> factoryOf(argument as Lazy<*>, receiver as PurchaseReceiptFragment)
            26 -> factoryOf(argument as Lazy<*>, receiver as PurchaseReceiptListFragment)
            27 -> factoryOf(argument as Lazy<*>, receiver as AuthFragment)
            // Kind 28 expects a CashierLoginFragment; any kind the when does not list, 29 upward
            // or negative, reaches the final branch and must carry a CreditItemsFragment.
            28 -> factoryOf(argument as Lazy<*>, receiver as CashierLoginFragment)
            else -> factoryOf(argument as Lazy<*>, receiver as CreditItemsFragment)
        }
}
