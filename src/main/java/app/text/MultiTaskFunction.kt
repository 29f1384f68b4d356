package app.text

import app.repository.SupabaseBillingRepository
import app.print.BridgeSettingsViewModel
import app.cashier.CashierViewModel
import java.util.concurrent.Callable
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenManager
import net.lorsavia.zw.wiiva.ui.customer.CustomerFormFragment
import net.lorsavia.zw.wiiva.ui.customer.balance.CustomerBalanceFragment
import net.lorsavia.zw.wiiva.ui.exchangerate.ExchangeRateListFragment
import net.lorsavia.zw.wiiva.ui.settings.OrganizationSettingsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintLogFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment
import d8.EncryptedPrefs as SecurePrefs
import a10.ComposeUtils as KeyBuilder
import androidx.security.crypto.alias
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation

/**
 * Runs one of several fixed tasks chosen by kind, and the payload must have the type that kind
 * casts it to or a ClassCastException is thrown. Branches that only act return Unit, and any kind
 * above 27 treats the payload as an ExchangeRateListFragment. The library kinds that R8 merged in
 * stand in LibraryTaskFunctions, and the own kinds that nothing builds any more in
 * UnbuiltTaskFunctions.
 */
class MultiTaskFunction(val kind: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 3, 4, 5, 10, 11, 12, 13, 14, 19, 20, 23, 24, 27 -> throw IllegalArgumentException("MultiTaskFunction kind $kind")
        1 -> (payload as Callable<*>).call()
        2 -> (payload as Runnable).run()
        6 -> (payload as Array<*>).iterator()
        7 -> (payload as Iterable<*>).iterator()
        8 -> ValsaliaTokenManager.getEncryptedPrefsOf(payload as ValsaliaTokenManager)
        9 -> {
            FragmentNavigation.findNavController(payload as OrganizationSettingsFragment).navigateUp()
            Unit
        }
        15 -> {
            (payload as BridgeSettingsViewModel).refreshSync()
            Unit
        }
        16 -> {
            FragmentNavigation.findNavController(payload as PrintLogFragment).navigateUp()
            Unit
        }
        17 -> {
            FragmentNavigation.findNavController(payload as ServerTicketsFragment).navigateUp()
            Unit
        }
        18 -> {
            FragmentNavigation.findNavController(payload as TicketActivityFragment).navigateUp()
            Unit
        }
        21 -> {
            val context = (payload as SupabaseBillingRepository).context
            val keyBuilder = KeyBuilder(context)
            keyBuilder.useDefaultScheme()
            SecurePrefs.create(context, "supabase_billing_prefs", keyBuilder.build().alias)
        }
        22 -> {
            FragmentNavigation.findNavController(payload as CustomerFormFragment).navigateUp()
            Unit
        }
        25 -> {
            FragmentNavigation.findNavController(payload as CustomerBalanceFragment).navigateUp()
            Unit
        }
        26 -> {
            (payload as CashierViewModel).refresh()
            Unit
        }
        else -> {
            FragmentNavigation.findNavController(payload as ExchangeRateListFragment).navigateUp()
            Unit
        }
    }
}
