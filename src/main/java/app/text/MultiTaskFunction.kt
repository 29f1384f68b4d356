package app.text

import action.SplitAction
import androidx.lifecycle.viewModelScope
import app.repository.SupabaseBillingRepository
import app.print.BridgeSettingsViewModel
import app.cashier.CashierViewModel
import currency.CurrencyEditor
import editor.SplitEditor
import java.util.concurrent.Callable
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenManager
import net.lorsavia.zw.wiiva.ui.customer.CustomerFormFragment
import net.lorsavia.zw.wiiva.ui.customer.balance.CustomerBalanceFragment
import net.lorsavia.zw.wiiva.ui.exchangerate.ExchangeRateListFragment
import net.lorsavia.zw.wiiva.ui.settings.OrganizationSettingsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintLogFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment
import d8.EncryptedPrefs as SecurePrefs
import screen.HostScreen
import a10.ComposeUtils as KeyBuilder
import androidx.security.crypto.alias
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import app.util.ViewUtils

/**
 * Runs one of several fixed tasks chosen by kind, and the payload must have the type that kind
 * casts it to or a ClassCastException is thrown. Branches that only act return Unit, and any kind
 * above 27 treats the payload as an ExchangeRateListFragment. The library kinds that R8 merged in
 * stand in LibraryTaskFunctions.
 */
class MultiTaskFunction(val kind: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 5, 11, 12, 13, 14, 19, 20, 23, 24, 27 -> throw IllegalArgumentException("MultiTaskFunction kind $kind")
        1 -> (payload as Callable<*>).call()
        2 -> (payload as Runnable).run()
        3 -> {
            (payload as SplitEditor).dispatch(SplitAction(12))
            Unit
        }
        4 -> {
            ViewUtils.findNavController(payload as HostScreen).navigateUp()
            Unit
        }
        6 -> (payload as Array<*>).iterator()
        7 -> (payload as Iterable<*>).iterator()
        8 -> ValsaliaTokenManager.getEncryptedPrefsOf(payload as ValsaliaTokenManager)
        9 -> {
            FragmentNavigation.findNavController(payload as OrganizationSettingsFragment).navigateUp()
            Unit
        }
        10 -> {
            val viewModel = payload as CurrencyEditor
            // launch returns at once, and saveDefaults runs later on viewModelScope, which is
            // cancelled when the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.saveDefaults() }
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
