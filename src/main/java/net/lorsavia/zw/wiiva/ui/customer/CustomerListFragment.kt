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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import contract.PickerEventContract
import app.ui.customer.CustomerEvents
import app.ui.customer.CustomerSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import net.lorsavia.zw.wiiva.R

@AndroidEntryPoint
class CustomerListFragment : Fragment() {
    /**
     * Scoped to the customerListFragment back stack entry, so the search state survives while that
     * destination stays on the stack.
     */
    private val viewModel: CustomerSearchViewModel by viewModels(ownerProducer = { findNavController().getBackStackEntry(R.id.customerListFragment) })

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val pickerLauncher = registerForActivityResult(
        PickerEventContract(),
    ) { customerItem ->
        when {
            // A null result pops this screen. A picked customer is published under the same key
            // and bundle shape as a direct selection below.
            customerItem == null -> findNavController().navigateUp()

            else -> setFragmentResult(
                CustomerEvents.KEY,
                bundleOf(CustomerEvents.Mapper.BUNDLE_ARG to CustomerEvents.CustomerSelected(customer = customerItem)),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The default applies only when there are no arguments at all. A bundle without this key
        // yields false from getBoolean.
        val isSelectionMode = arguments?.getBoolean("isSelectionMode") ?: true
        return ComposeView(requireContext()).apply {
            setContent {
                WiivaTheme {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    CustomerListContent(
                        state = state,
                        isSelectionMode = isSelectionMode,
                        onAddClick = { findNavController().navigate(CustomerListFragmentDirections.actionListToForm()) },
                        onCustomerSelected = { customer ->
                            when {

                                // Selection mode publishes the result without navigating.
                                // Otherwise the customer opens in the edit screen by its id.
                                isSelectionMode -> setFragmentResult(
                                    CustomerEvents.KEY,
                                    bundleOf(CustomerEvents.Mapper.BUNDLE_ARG to CustomerEvents.CustomerSelected(customer = customer)),
                                )

                                else -> findNavController().navigate(
                                    resId = R.id.fragment_edit_logic,
                                    args = EditLogicFragmentArgs(
                                        mode = "edit",
                                        itemId = customer.id,
                                        itemType = "customers",
                                        tier = null,
                                        orderId = null,
                                    ).toBundle(),
                                )
                            }
                        },
                        onAddCustomerInPickerMode = { pickerLauncher.launch() },
                    )
                }
            }
        }
    }
}
