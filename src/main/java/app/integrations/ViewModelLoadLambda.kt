/*
 * Holds the suspend bodies of several view models' load pipelines in one class, and the integer
 * index picks which body runs. For indexes 2 and 4, the body combines two values into a filtered
 * list. For the other indexes, the body turns a load failure into an error message and a cleared
 * loading flag on the view model's state. invoke always builds a fresh instance, stores its inputs
 * in target and argument, and then calls invokeSuspend once on that instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.integrations

import android.util.Log


import app.canteen.ui.CanteenViewModel as ReceiptViewModel

import cashier.form.ManageCashiersViewModel

import app.ui.customer.CustomerSearchViewModel

import app.exchangerate.ExchangeRateListViewModel

import app.currency.ui.CategoriesViewModel
import app.currency.ui.ItemsListViewModel

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import al.SuspendLambda

import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item

import app.checkout.OrdersListViewModel

import app.pos.ui.PosViewModel

import purchase.PurchaseReceiptListViewModel


/**
 * Flow error handlers and list transforms of several view models, selected by [index].
 */
class ViewModelLoadLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

	/**
	 * Used for indexes 2 and 4, which take no view model, so invoke fills target afterwards with
	 * the second input value.
	 */
	constructor(arity: Int, index: Int, completion: Continuation<Any?>?) : super(arity, completion){
		this.index = index
	}

	/**
	 * Used for the error handlers: target is the view model whose state is written, and the arity
	 * passed on is fixed at 3.
	 */
	constructor(target: Any? , completion: Continuation<Any?>? , index: Int) : super(3, completion){
		this.index = index
		this.target = target
	}

	/**
	 * Each call leaves this instance unchanged and runs a copy, so one instance can serve many
	 * calls. For the handlers the first input is ignored and the second must be the Throwable.
	 * Indexes 2 and 4 take both values in order. Any index outside 0 to 11 is treated as 12.
	 */
	override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? {
		when (index) {
			0 -> {
				val lambda = ViewModelLoadLambda( target as IntegrationSetupViewModel, continuation as Continuation<Any?>? , 0)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			1 -> {
				val lambda = ViewModelLoadLambda( target as CategoriesViewModel, continuation as Continuation<Any?>? , 1)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			2 -> {
				val lambda = ViewModelLoadLambda(3, 2, continuation as Continuation<Any?>?)
				lambda.argument = first
				lambda.target = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			3 -> {
				val lambda = ViewModelLoadLambda( target as ItemsListViewModel, continuation as Continuation<Any?>? , 3)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			4 -> {
				val lambda = ViewModelLoadLambda(3, 4, continuation as Continuation<Any?>?)
				lambda.argument = first
				lambda.target = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			5 -> {
				val lambda = ViewModelLoadLambda( target as OrdersListViewModel, continuation as Continuation<Any?>? , 5)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			6 -> {
				val lambda = ViewModelLoadLambda( target as PosViewModel, continuation as Continuation<Any?>? , 6)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			7 -> {
				val lambda = ViewModelLoadLambda( target as ReceiptViewModel, continuation as Continuation<Any?>? , 7)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			8 -> {
				val lambda = ViewModelLoadLambda( target as PurchaseReceiptListViewModel, continuation as Continuation<Any?>? , 8)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			// Index 9 is rejected here and again in invokeSuspend, so no body exists for it.
			9 -> throw IllegalArgumentException("index 9 is library code, moved to LibraryDefaultRequestLambda")

			10 -> {
				val lambda = ViewModelLoadLambda( target as ManageCashiersViewModel, continuation as Continuation<Any?>? , 10)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			11 -> {
				val lambda = ViewModelLoadLambda( target as CustomerSearchViewModel, continuation as Continuation<Any?>? , 11)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}

			else -> {
				val lambda = ViewModelLoadLambda( target as ExchangeRateListViewModel, continuation as Continuation<Any?>? , 12)
				lambda.argument = second
				return lambda.invokeSuspend(Result.success(Unit))
			}
		}
	}

	/**
	 * Every branch calls getOrThrow first. A failed result is rethrown before any state is
	 * touched, and invoke always passes success(Unit).
	 */
	public override fun invokeSuspend(result: Result<Any?>): Any? {
		when (index) {
			0 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				val stateFlow = (target as IntegrationSetupViewModel)._uiState
				// The loop retries until compareAndSet succeeds, so a change made to the state
				// between the read and the write is not overwritten. Only the error field is
				// replaced.
				while (true) {
					val current = stateFlow.value
					if (stateFlow.compareAndSet(current, current.copy(error = throwable.message))) {
						break
					}
				}
				return Unit
			}

			1 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("EditCategoriesVM", "Error loading categories: " + throwable.message)
				val viewModel = target as CategoriesViewModel
				viewModel.errorMessage.value = "Error loading categories: " + throwable.message
				viewModel.isLoading.value = false
				return Unit
			}

			// A blank query returns the input list itself. Otherwise an item is kept if its
			// receipt line name, SKU or barcode contains the query, ignoring case, and a null SKU
			// or barcode never matches. For example, the query "ab" keeps an item named "Cabbage".
			2 -> {
				var items = argument as List<Item>
				val query = target as String
				result.getOrThrow()
				if (!query.isBlank()) {
					val filtered = ArrayList<Item>()
					for (item in items) {
						if (item.receiptLineName.contains(query, ignoreCase = true)
							|| item.sku?.contains(query, ignoreCase = true) == true
							|| item.barcode?.contains(query, ignoreCase = true) == true
						) {
							filtered.add(item)
						}
					}
					items = filtered
				}
				return items
			}

			3 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("ItemsListViewModel", "Error loading items: " + throwable.message)
				val viewModel = target as ItemsListViewModel
				viewModel.errorMessageFlow.value = "Error loading items: " + throwable.message
				viewModel.isLoadingFlow.value = false
				return Unit
			}

			// Only the first currency flagged as default is used. If none is flagged, the result
			// is empty, so nothing can be selected. The default always comes first in the result.
			4 -> {
				val currencies = argument as List<Currency>
				val rates = target as List<ExchangeRate>
				result.getOrThrow()
				var defaultCurrency: Currency? = null
				for (currency in currencies) {
					if (currency.isDefault) {
						defaultCurrency = currency
						break
					}
				}
				val selectable: List<Currency>
				if (defaultCurrency == null) {
					selectable = emptyList()
				} else {
					val defaultCode = defaultCurrency.currencyCode
					val available = ArrayList<Currency>()
					available.add(defaultCurrency)
					// Other currencies are offered only with an active rate to or from the default one
					for (currency in currencies) {
						// Currencies whose code equals the default's, ignoring case, are skipped,
						// so a duplicate of the default is never listed twice.
						if (!currency.currencyCode.equals(defaultCode, ignoreCase = true)) {
							val hasRate = rates.any { rate ->
								val forward = rate.fromCurrency.equals(defaultCode, ignoreCase = true)
										&& rate.toCurrency.equals(currency.currencyCode, ignoreCase = true)
								val reverse = rate.fromCurrency.equals(currency.currencyCode, ignoreCase = true)
										&& rate.toCurrency.equals(defaultCode, ignoreCase = true)
								(forward || reverse) && rate.isActive && rate.deletedAt == null
							}
							if (hasRate) {
								available.add(currency)
							}
						}
					}
					// When no other currency qualified, a new single-element list with the default
					// is returned in place of the working list.
					selectable = if (available.size == 1) listOf(defaultCurrency) else available
				}
				return selectable
			}

			5 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("OrdersListViewModel", "Error loading orders: " + throwable.message)
				val stateFlow = (target as OrdersListViewModel)._uiState
				// The loading flag and the message are set in one copy, so observers see both
				// change together.
				stateFlow.value = stateFlow.value.copy(isLoading = false, errorMessage = "Error loading orders: " + throwable.message)
				return Unit
			}

			6 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("POSViewModel", "Error loading items: " + throwable.message)
				val stateFlow = (target as PosViewModel).state
				stateFlow.value = stateFlow.value.copy(isLoading = false, errorMessage = "Error loading items: " + throwable.message)
				return Unit
			}

			7 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("CanteenPOSVM", "Error loading items: " + throwable.message)
				val stateFlow = (target as ReceiptViewModel).receiptState
				stateFlow.value = stateFlow.value.copy(isLoading = false, errorMessage = "Error loading items: " + throwable.message)
				return Unit
			}

			8 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("PurchaseReceiptListVM", "Error loading purchase receipts: " + throwable.message)
				val viewModel = target as PurchaseReceiptListViewModel
				viewModel.errorMessage.value = "Error loading purchase receipts: " + throwable.message
				viewModel.loading.value = false
				return Unit
			}

			9 -> throw IllegalArgumentException("index 9 is library code, moved to LibraryDefaultRequestLambda")

			10 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				// Unlike the other handlers, this one passes the throwable itself to the log, so
				// the stack trace is recorded as well as the message.
				Log.e("ManageCashiersViewModel", "Error loading cashiers", throwable)
				val viewModel = target as ManageCashiersViewModel
				viewModel.messageState.value = "Error loading cashiers: " + throwable.message
				viewModel.loadingState.value = false
				return Unit
			}

			11 -> {
				val viewModel = target as CustomerSearchViewModel
				val throwable = argument as Throwable
				result.getOrThrow()
				// A cancellation is rethrown instead of being shown as an error, so the
				// coroutine's cancellation keeps propagating and the refresh flag is left
				// untouched.
				if (throwable is CancellationException) {
					throw throwable
				}
				Log.e("CustomerListViewModel", "Error loading customers: " + throwable.message)
				viewModel.lastError.value = "Error loading customers: " + throwable.message
				viewModel.isRefreshing.value = false
				return Unit
			}

			else -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("ExchangeRateListViewModel", "Error loading rates: " + throwable.message)
				val viewModel = target as ExchangeRateListViewModel
				viewModel.errorMessage.value = "Error loading rates: " + throwable.message
				viewModel.isLoading.value = false
				return Unit
			}
		}
	}
	/**
	 * Chooses the branch in both invoke and invokeSuspend, and is copied unchanged into each new
	 * instance.
	 */
	val index: Int
	/**
	 * Holds the view model for the error handlers. For index 2 it holds the query string, and for
	 * index 4 the exchange rate list.
	 */
	var target: Any? = null
	/**
	 * Holds the Throwable for the error handlers. For index 2 it holds the item list, and for
	 * index 4 the currency list.
	 */
	var argument: Any? = null
}
