@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.integrations

import android.util.Log

import bk.l0_2

import app.canteen.ui.CanteenViewModel as ReceiptViewModel

import cashier.form.ManageCashiersViewModel

import app.ui.customer.CustomerSearchViewModel

import app.exchangerate.ExchangeRateListViewModel

import inventory.CategoriesViewModel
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

import app.util.g1_2
import app.util.h1_2
import app.util.i1_2

/**
 * Flow error handlers and list transforms of several view models, selected by [index].
 */
class ViewModelLoadLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

	/**
	 * Used when both values arrive as call arguments (indices 2 and 4), so no target is captured
	 * here.
	 */
	constructor(arity: Int, index: Int, completion: Continuation<Any?>?) : super(arity, completion){
		this.index = index
	}

	constructor(target: Any? , completion: Continuation<Any?>? , index: Int) : super(3, completion){
		this.index = index
		this.target = target
	}

	/**
	 * Each call builds a fresh instance, so collections running at the same time never share
	 * argument or target. Indices 2 and 4 take the first two values as inputs, 9 takes the first,
	 * and the others take the second, the throwable.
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

			9 -> {
				val lambda = ViewModelLoadLambda( target as sj.f_2, continuation as Continuation<Any?>? , 9)
				lambda.argument = first
				return lambda.invokeSuspend(Result.success(Unit))
			}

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

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		when (index) {
			0 -> {
				val throwable = argument as Throwable
				// Rethrows a failed resumption; invoke always passes success, so the handler body
				// runs.
				result.getOrThrow()
				val stateFlow = (target as IntegrationSetupViewModel)._uiState
				// Retries until the update lands on an unchanged value, so a concurrent state
				// change is not overwritten.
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
				viewModel.categoriesState.value = "Error loading categories: " + throwable.message
				// Cleared after the message is set, so a view that stops loading already has the
				// error.
				viewModel.busyState.value = false
				return Unit
			}

			2 -> {
				var items = argument as List<Item>
				val query = target as String
				result.getOrThrow()
				// A blank query returns the list unchanged. Matching ignores case, and a null sku
				// or barcode never matches. Example: "cola" keeps an item named "Coca-Cola".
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
				// Without a default currency nothing is selectable, even if rates exist.
				if (defaultCurrency == null) {
					selectable = emptyList()
				} else {
					val defaultCode = defaultCurrency.currencyCode
					val available = ArrayList<Currency>()
					// The default is always first. Example: default USD, currencies USD, ZWL, EUR,
					// and one active undeleted ZWL to USD rate give [USD, ZWL].
					available.add(defaultCurrency)
					// Other currencies are offered only with an active rate to or from the default one
					for (currency in currencies) {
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
					selectable = if (available.size == 1) listOf(defaultCurrency) else available
				}
				return selectable
			}

			5 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				Log.e("OrdersListViewModel", "Error loading orders: " + throwable.message)
				val stateFlow = (target as OrdersListViewModel).uiStateFlow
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

			9 -> {
				val context = argument as mk.e_2
				result.getOrThrow()
				// Captured before the URL is rewritten, for the trace message.
				val originalUrl = (context.i as xj.c_2).a.toString()
				val defaultRequest = sj.e_2()
				val plugin = target as sj.f_2
				val request = context.i as xj.c_2
				val requestHeaders = request.c
				val headers = defaultRequest.a
				tc.a0_2.a(headers, requestHeaders)
				val headerValues = headers.i as MutableMap<String, List<String>>
				// Snapshot of the request's headers, taken before the defaults are applied.
				val headersBefore = headers.X0()
				plugin.a.invoke(defaultRequest)
				// Restore the request's header values and append the defaults that differ from them
				for ((key, values) in headersBefore.l()) {
					val current = headers.v(key)
					if (current == null) {
						headers.l0(key, values)
						continue
					}
					if (current != values) {
						// For Cookie the value after the defaults are applied is kept as is.
						if (key == "Cookie") {
							continue
						}
						headerValues.remove(key)
						headers.l0(key, values)
						val added = headerValues[key]
						val addedSet = added?.toSet() ?: emptySet()
						val remaining = ArrayList<String>()
						for (value in current) {
							if (!addedSet.contains(value)) {
								remaining.add(value)
							}
						}
						headers.l0(key, remaining)
					}
				}
				// The request's protocol is filled in only when it has none.
				val url = defaultRequest.b.b()
				val protocol = url.J1
				val requestUrl = request.a
				if (requestUrl.d == null) {
					requestUrl.d = protocol
				}
				// A request without a host starts from the default URL with its own parts laid over it
				if (requestUrl.a.length <= 0) {
					val merged = bk.d0_2()
					merged.d = protocol
					merged.a = url.i
					merged.g(url.X.takeIf { it != 0 } ?: url.K1.X)
					h1_2.f(merged, url.L1.value as String)
					merged.e = url.N1.value as String
					merged.f = url.O1.value as String
					val parameters = bk.o_2(1)
					parameters.F0(g1_2.c(url.M1.value as String))
					merged.i = parameters
					merged.j = l0_2(parameters)
					merged.g = url.P1.value as String
					merged.b = url.a1
					merged.d = requestUrl.d
					val requestPort = requestUrl.c
					// Port 0 counts as unset, so the default port stays.
					if (requestPort != 0) {
						merged.g(requestPort)
					}
					var segments: List<String> = merged.h
					val requestSegments: List<String> = requestUrl.h
					if (!requestSegments.isEmpty()) {
						// A request path with an empty first segment replaces the default path.
						// Otherwise it is relative: default [api, v1] with request [items] gives
						// [api, items].
						if (segments.isEmpty() || requestSegments.first().length == 0) {
							segments = requestSegments
						} else {
							// The last default segment is replaced by the request's path
							segments = buildList(requestSegments.size + segments.size - 1) {
								for (position in 0 until segments.size - 1) {
									add(segments[position])
								}
								addAll(requestSegments)
							}
						}
					}
					merged.h = segments
					// An empty request value keeps the default one.
					if (requestUrl.g.length > 0) {
						merged.g = requestUrl.g
					}
					// The defaults are copied aside before the request's parameters replace them,
					// and they are added back only for keys the request lacks. Example: default
					// page=1&lang=en with request page=3 gives page=3&lang=en.
					val defaultParameters = bk.o_2(1)
					tc.a0_2.a(defaultParameters, merged.i)
					val requestParameters = requestUrl.i
					merged.i = requestParameters
					merged.j = l0_2(requestParameters)
					for ((key, values) in defaultParameters.l()) {
						if (!merged.i.contains(key)) {
							merged.i.l0(key, values)
						}
					}
					i1_2.b(requestUrl, merged)
				}
				val attributes = defaultRequest.c
				// Keys are copied to a list first, so the attribute map is not iterated while
				// entries are added. Request attributes win over defaults.
				for (key in attributes.d().keys.toList()) {
					if (!request.f.b(key)) {
						request.f.f(key, attributes.c(key))
					}
				}
				// The request's headers are replaced as a whole by the merged set.
				request.c.clear()
				request.c.F0(headers.X0())
				sj.g_2.a.trace("Applied DefaultRequest to " + originalUrl + ". New url: " + request.a)
				return Unit
			}

			10 -> {
				val throwable = argument as Throwable
				result.getOrThrow()
				// The throwable is passed to the log call, so its stack trace is kept.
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
				// Cancellation is rethrown so the collecting coroutine stops instead of reporting
				// it as a load error.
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
	val index: Int
	var target: Any? = null
	var argument: Any? = null
}
