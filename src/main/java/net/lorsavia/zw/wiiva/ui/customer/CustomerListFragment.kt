package net.lorsavia.zw.wiiva.ui.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.launch
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.printsync.ScreenContainer
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.customer.CustomerListNavigator
import app.ui.customer.CustomerListScreen
import app.ui.customer.CustomerEvents
import app.ui.customer.CustomerSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import net.lorsavia.zw.wiiva.R

@AndroidEntryPoint
class CustomerListFragment : Fragment() {
    /**
     * Scoped to the customerListFragment back stack entry, so the search state survives while that
     * destination stays on the stack. The entry's own factory knows no injected view model, so the
     * graph's (Hilt's) factory makes it.
     */
    private val viewModel: CustomerSearchViewModel by viewModels(ownerProducer = { findNavController().getBackStackEntry(R.id.customerListFragment) },
        factoryProducer = { HiltViewModelFactory(requireContext(), findNavController().getBackStackEntry(R.id.customerListFragment)) })

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        // A cancelled pick gives null and imports nothing.
        if (uri != null) viewModel.importCustomers(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The default applies only when there are no arguments at all. A bundle without this key
        // yields false from getBoolean.
        val isSelectionMode = arguments?.getBoolean("isSelectionMode") ?: true
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContainer {
                    // The list of the tree (CustomerScreens.CustomerListScreen, also what
                    // CustomerListContentLambda shows). CustomerListNavigator opens the form (0) or
                    // the balance (1), or returns the selected customer to the previous screen (2).
                    CustomerListScreen(
                        viewModel = viewModel,
                        isFromPos = isSelectionMode,
                        onNavigateBack = { findNavController().navigateUp() },
                        onNavigateToCustomerForm = CustomerListNavigator(this@CustomerListFragment, 0),
                        onNavigateToCustomerBalance = CustomerListNavigator(this@CustomerListFragment, 1),
                        onCustomerSelected = CustomerListNavigator(this@CustomerListFragment, 2),
                        onImportCustomers = { pickerLauncher.launch("*/*") },
                    )
                }
            }
        }
    }
}
