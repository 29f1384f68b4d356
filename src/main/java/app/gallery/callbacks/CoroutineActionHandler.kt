/*
 * Routes values from many different flows to the object that consumes them. The integer kind given
 * at construction chooses the behaviour, and owner is cast to the type that kind expects. Each
 * branch of emit casts the emitted value, then does one of these things: writes the value into the
 * owner's mutable state holders, appends a log line, starts an activity or navigates. Nothing
 * checks that kind, owner type and value type belong together, so a mismatch fails with a
 * ClassCastException on the first emission. Most list branches publish the data first and clear
 * the loading flag after it.
 */
package app.gallery.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.navigation.fragment.findNavController
import io.github.jan.supabase.auth.status.SessionStatus as AuthState
import io.github.jan.supabase.auth.status.SessionStatus.Authenticated as AuthenticatedState
import app.auth.ui.AuthViewModel
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.checkout.OrdersListViewModel
import app.coroutine.VatReturnViewModel
import app.currency.ui.CategoriesViewModel
import app.currency.ui.ItemsListViewModel
import app.exchangerate.ExchangeRateListViewModel
import app.fiscal4.CompleteState
import app.fiscal4.ErrorState
import app.fiscal4.InfoState
import app.fiscal4.Loading
import app.fiscal4.SuccessResult
import app.fiscal4.MigrationState as TestState
import app.integration.IntegrationBgService
import app.integrations.OpenBrowser
import app.onboarding.OnboardingViewModel
import purchase.PurchaseReceiptListViewModel
import purchase.PurchaseReceiptViewModel
import app.receipt2.PendingInvoicesViewModel
import app.receipt4.CreditNoteItem
import app.receipt4.DebitNoteItem
import app.repository.SupabaseBillingRepository
import app.ui.customer.CustomerSearchViewModel
import cashier.form.ManageCashiersViewModel
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptProcessResult
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment
import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList

/**
 * Handles flow emissions from various coroutine sources.
 */
class CoroutineActionHandler(
    val kind: Int,
    val owner: Any
) : FlowCollector<Any?> {
    /**
     * Used by kind 1 with a KeyResetViewModel owner. Every event is forwarded to the reset event
     * flow. The resetting flag is cleared only on a CompleteState, so it stays as it was through
     * Loading, Info, Success and Error events.
     */
    suspend fun onTestEvent(event: TestState) {
        val viewModel = owner as KeyResetViewModel
        viewModel.mutableResetEvents.emit(event)
        if (event is CompleteState) {
            viewModel.mutableResetting.value = false
        }
    }

    /**
     * Used by kind 21. Only an Authenticated session state triggers a subscription fetch on the
     * SupabaseBillingRepository owner; every other state is ignored. An exception from the fetch
     * is logged as a warning and not rethrown, so the collecting flow keeps running after a failed
     * refresh.
     */
    suspend fun refreshSubscriptions(state: AuthState) {
        try {
            if (state is AuthenticatedState) {
                val repository = owner as SupabaseBillingRepository
                repository.fetchSubscriptions()
            }
        } catch (e: Exception) {
            Log.w("SupabaseBilling", "Failed to refresh subscriptions from server", e)
        }
    }

    /**
     * Dispatches on kind, never on the runtime type of value. Kinds 3, 5, 7, 13 and 16 are
     * rejected. Any kind not listed, including negative numbers, falls into the exchange-rate
     * branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 mirrors TestState events into the gallery fragment's log, prefixing each
                // message with a status symbol. CompleteState writes a closing banner instead of a
                // message of its own.
                val event = value as TestState
                val fragment = owner as GalleryFragment
                when (event) {
                    is Loading -> GalleryFragment.appendLog(
                        fragment,
                        "⏳ " + event.message
                    )

                    is SuccessResult -> GalleryFragment.appendLog(
                        fragment,
                        "✅ " + event.message
                    )

                    is ErrorState -> GalleryFragment.appendLog(
                        fragment,
                        "❌ " + event.message
                    )

                    is InfoState -> GalleryFragment.appendLog(
                        fragment,
                        "ℹ\uFE0F " + event.message
                    )

                    is CompleteState -> {
                        GalleryFragment.appendLog(
                            fragment,
                            "\n==== Certificate Manager Test Complete ===="
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Kind 1 delegates to onTestEvent, which casts owner to KeyResetViewModel rather than
            // the fragment that kind 0 uses.
            1 -> onTestEvent(event = value as TestState)
            2 -> {
                // Kind 2 folds each ApiResult into the VAT return UI state by copy, so fields not
                // named in a branch keep their previous values. For example, an ErrorStatus keeps
                // the last loadingMessage but drops vatReturnData.
                val result = value as ApiResult<*>
                val mutableUiState = (owner as VatReturnViewModel).uiState
                // ApiEmpty is shown as loading with a fixed message rather than as idle. isLoading
                // therefore stays true until a Success or ErrorStatus arrives.
                when (result) {
                    is LoadingStatus -> mutableUiState.value =
                        mutableUiState.value.copy(
                            isLoading = true,
                            loadingMessage = result.message,
                            errorMessage = null
                        )

                    is Success -> mutableUiState.value =
                        mutableUiState.value.copy(
                            isLoading = false,
                            vatReturnData = result.data as VATReturnData,
                            errorMessage = null
                        )

                    is ErrorStatus -> mutableUiState.value =
                        mutableUiState.value.copy(
                            isLoading = false,
                            errorMessage = result
                                .message,
                            vatReturnData = null
                        )

                    is ApiEmpty -> mutableUiState.value =
                        mutableUiState.value.copy(
                            isLoading = true,
                            loadingMessage = "Initializing...",
                            errorMessage = null
                        )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            4 -> {
                // Kind 4 opens the URL carried by OpenBrowser with a VIEW intent started from the
                // integration fragment. The URL string is passed to Uri.parse as it is.
                val openBrowser = value as OpenBrowser
                val intent = Intent("android.intent.action.VIEW", Uri.parse(openBrowser.url))
                (owner as IntegrationFragment).startActivity(intent)
            }

            6 -> {
                // Kind 6 keeps at most the first 25 receipts for display, while totalPendingCount
                // records the full list size. With 40 pending receipts, the state holds 25
                // receipts and a count of 40. With 10, it holds all 10 and a count of 10.
                val list = value as List<*>
                val pendingInvoicesViewModel = owner as PendingInvoicesViewModel
                pendingInvoicesViewModel.mutableUiState.value =
                    pendingInvoicesViewModel.mutableUiState.value.copy(
                        isLoading = false,
                        pendingReceipts = list.take(25) as List<Receipt>,
                        totalPendingCount = list.size
                    )
            }

            8 -> {
                val list = value as List<*>
                val categoriesViewModel = owner as CategoriesViewModel
                // Kind 8 drops every category whose deletedAt is set, so soft-deleted categories
                // never reach the categories flow. An empty or fully deleted list publishes an
                // empty list and still clears isLoading.
                val activeCategories = ArrayList<Any?>()
                for (item in list) {
                    if ((item as Category).deletedAt == null) {
                        activeCategories.add(item)
                    }
                }
                categoriesViewModel.categories.value = activeCategories as List<Category>
                categoriesViewModel.isLoading.value = false
            }

            9 -> {
                val list = value as List<*>
                val itemsListViewModel = owner as ItemsListViewModel
                // Kind 9 publishes the items list exactly as received, with no deletedAt filter,
                // unlike kind 8 and the exchange-rate branch.
                itemsListViewModel.itemsFlow.value = list as List<Item>
                itemsListViewModel.isLoadingFlow.value = false
            }

            10 -> {
                // Kind 10 sets the onboarding loading flag to true exactly when the session is
                // Authenticated, and to false for every other session state.
                val newState = value as AuthState
                (owner as OnboardingViewModel)
                    ._loading.value = newState is AuthenticatedState
            }

            11 -> {
                // Kind 11 ignores the emitted value: every emission, whatever it holds, re-runs
                // checkActiveIntegrations on the service.
                Log.d(
                    "IntegrationBgService",
                    "Integration status changed, checking active integrations"
                )
                (owner as IntegrationBgService)
                    .checkActiveIntegrations()
            }

            12 -> {
                val list = value as List<*>
                // Kind 12 replaces the order list and clears isLoading in a single copy, so both
                // change in one state update.
                val mutableUiState = (owner as OrdersListViewModel)._uiState
                mutableUiState.value =
                    mutableUiState.value.copy(
                        orders = list as List<Order>,
                        isLoading = false
                    )
            }

            14 -> {
                val receiptsList = value as List<*>
                // Kind 14 logs the receipt count together with the status and currency filters as
                // they stand at emission time. It then publishes the receipts before clearing
                // loading.
                val size = receiptsList.size
                val purchaseReceiptListViewModel =
                    owner as PurchaseReceiptListViewModel
                Log.d(
                    "PurchaseReceiptListVM",
                    "Received $size receipts for status ${purchaseReceiptListViewModel
                        .status.value} and currency ${purchaseReceiptListViewModel.currency.value}"
                )
                purchaseReceiptListViewModel.receipts.value = receiptsList as List<PurchaseReceiptData>
                purchaseReceiptListViewModel
                    .loading.value = false
            }

            15 -> {
                // Kind 15 handles receipt processing results. Success publishes the receipt data,
                // the duplicate flag and the saved id. ErrorStatus publishes the message. Both
                // clear loading, while LoadingStatus and ApiEmpty leave every field, including the
                // loading flag, unchanged.
                val result = value as ApiResult<*>
                val purchaseReceiptViewModel = owner as PurchaseReceiptViewModel
                val mutableLoading = purchaseReceiptViewModel.mutableLoading
                when (result) {
                    is Success -> {
                        val purchaseReceiptProcessResult =
                            result.data as PurchaseReceiptProcessResult
                        purchaseReceiptViewModel
                            .mutableReceiptData.value =
                            (purchaseReceiptProcessResult).receiptData
                        purchaseReceiptViewModel
                            .mutableDuplicate.value =
                            (purchaseReceiptProcessResult).isDuplicate
                        purchaseReceiptViewModel
                            .savedReceiptId =
                            (purchaseReceiptProcessResult).receiptId
                        mutableLoading.value = false
                    }

                    is ErrorStatus -> {
                        purchaseReceiptViewModel.mutableError.value =
                            result.message
                        mutableLoading.value = false
                    }

                    is LoadingStatus -> {
                    }

                    else -> {
                        // ApiEmpty is a single object, so it is matched by equality here. Any
                        // ApiResult subtype other than the four handled ones throws.
                        if (result != ApiEmpty) {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            17 -> {
                // Kind 17 applies the same Authenticated test as kind 10, but to the auth view
                // model.
                val newState = value as AuthState
                val authViewModel = owner as AuthViewModel
                val mutableIsLoading = authViewModel.mutableIsLoading
                val isAuthenticated = newState is AuthenticatedState
                // isLoading is set to the authenticated result itself. A session carries no error,
                // so the error is cleared in either state.
                mutableIsLoading.value = isAuthenticated
                authViewModel.mutableError.value =
                    null
            }

            18 -> {
                // Kind 18 treats a non-null DebitNoteItem as a one-shot navigation request. It
                // opens the receipt detail destination with the item id as a Long receiptId
                // argument. It then resets the view model's navigation value to null, so the same
                // request is not handled twice. A null emission does nothing.
                val navChange = value as DebitNoteItem?
                val fragment = owner as CreditItemsFragment
                if (navChange is DebitNoteItem) {
                    val bundle = Bundle()
                    bundle.putLong("receiptId", navChange.id.toLong())
                    fragment.findNavController()
                        .navigate(R.id.nav_receipt_detail, bundle, null)
                } else if (navChange != null) {
                    throw NoWhenBranchMatchedException()
                }
                if (navChange != null) {
                    fragment.viewModel.mutableNavigation.value = null
                }
            }

            19 -> {
                // Kind 19 performs the same one-shot navigation for a CreditNoteItem on the debit
                // items fragment. Clearing mutableNavigation makes the next emission null, which
                // this branch ignores.
                val navChange = value as CreditNoteItem?
                val debitItemsFragment = owner as DebitItemsFragment
                if (navChange is CreditNoteItem) {
                    val bundle = Bundle()
                    bundle.putLong("receiptId", navChange.id.toLong())
                    debitItemsFragment.findNavController()
                        .navigate(R.id.nav_receipt_detail, bundle, null)
                } else if (navChange != null) {
                    throw NoWhenBranchMatchedException()
                }
                if (navChange != null) {
                    debitItemsFragment.viewModel
                        .mutableNavigation.value = null
                }
            }

            20 -> {
                // Kind 20 publishes the cashier list unfiltered and then clears loadingState.
                val cashiersList = value as List<*>
                val manageCashiersViewModel = owner as ManageCashiersViewModel
                manageCashiersViewModel
                    .cashiersState.value = cashiersList as List<Cashier>
                manageCashiersViewModel.loadingState.value = false
            }

            // Kind 21 passes session changes to refreshSubscriptions, whose failures are logged
            // without ending the collection.
            21 -> refreshSubscriptions(value as AuthState)
            22 -> {
                val list = value as List<*>
                // Kind 22 stores the customer list in loadState and then clears isRefreshing.
                val customerSearchViewModel = owner as CustomerSearchViewModel
                customerSearchViewModel
                    .loadState.value = list as List<Customer>
                customerSearchViewModel.isRefreshing.value = false
            }

            // Kinds 3, 5, 7, 13 and 16 were library code that R8 merged in; they stand in
            // LibraryFlowCollectors, and nothing builds this class with them.
            3, 5, 7, 13, 16 -> throw IllegalArgumentException("kind $kind is LibraryFlowCollectors")
            else -> {
                // Exchange-rate lists get the same deletedAt filter as kind 8, so only rates
                // without a deletion time are published before loading is cleared. A value that is
                // not a List throws ClassCastException.
                val list = value as List<*>
                val exchangeRateListViewModel = owner as ExchangeRateListViewModel
                val filteredRates = ArrayList<Any?>()
                for (item in list) {
                    if ((item as ExchangeRate).deletedAt == null) {
                        filteredRates.add(item)
                    }
                }
                exchangeRateListViewModel
                    .mutableExchangeRates.value = filteredRates as List<ExchangeRate>
                exchangeRateListViewModel
                    .mutableIsLoading.value = false
            }
        }
    }
}
