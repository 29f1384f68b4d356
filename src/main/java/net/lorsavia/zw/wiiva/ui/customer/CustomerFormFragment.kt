package net.lorsavia.zw.wiiva.ui.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.printsync.ScreenContainer
import androidx.navigation.fragment.navArgs
import app.ui.customer.CustomerFormFragmentArgs
import app.ui.customer.CustomerFormScreen
import app.ui.customer.CustomerFormViewModel
import dagger.hilt.android.AndroidEntryPoint
import net.lorsavia.zw.wiiva.R

@AndroidEntryPoint
class CustomerFormFragment : Fragment() {
    /**
     * Scoped to the customerFormFragment back stack entry, so it lives while that destination is
     * on the stack. getBackStackEntry throws if the destination is absent. The entry's own factory
     * knows no injected view model, so the graph's (Hilt's) factory makes it.
     */
    private val viewModel: CustomerFormViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.customerFormFragment) },
        factoryProducer = { HiltViewModelFactory(requireContext(), findNavController().getBackStackEntry(R.id.customerFormFragment)) }
    )
    private val navArgs: CustomerFormFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            ScreenContainer {
                // The form of the tree (CustomerScreens.CustomerFormScreen, also what
                // CustomerFormContentLambda shows): it loads the customer of the uuid argument (an
                // empty uuid is a new customer), saves it, and leaves after a save or on back.
                CustomerFormScreen(
                    viewModel = viewModel,
                    customerUuid = navArgs.customerUuid,
                    onNavigateBack = { findNavController().navigateUp() }
                )
            }
        }
    }
}
