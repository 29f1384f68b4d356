/*
 * Runs one of several suspend blocks, chosen by kind, against a captured owner object, so that one
 * class can be handed to coroutine launchers as their block. A launcher calls invoke with its
 * continuation, and invoke starts execute directly on that continuation. execute switches on kind,
 * casts capture to the type that kind expects, and then updates that owner's state holders,
 * collects its flows or launches further work in its scope. A capture of the wrong type fails the
 * cast with ClassCastException, and the kinds without a block throw IllegalArgumentException.
 */
package app.coroutine

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.collectors.StateCollector
import app.fiscal.FiscalLambda
import app.fiscal.ReportFlowBlock
import app.integrations.IntegrationSetupViewModel
import app.integrations.ViewModelLoadLambda as LoadingLambda
import purchase.PurchaseReceiptListViewModel
import app.runtime.StateHolder
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import app.certificates.ErrorStatus
import app.certificates.Success
import app.receipt4.CreditDebitNoteViewModel
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import b3.f

// Suspend blocks merged into one class; kind selects the block, capture is its owner
class SuspendLambdaTask(private val kind: Int, private val label: Int, private val capture: Any?) : Function2<Any?, kotlin.coroutines.Continuation<*>, Any?> {
	/**
	 * The form in which the launches build it: owner, the continuation slot of the suspend-lambda
	 * form (the block keeps no state between runs) and kind.
	 */
	constructor(capture: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, 0, capture)

	/**
	 * The suspend-lambda call that launch makes with the coroutine's receiver and continuation: it
	 * runs the block of this kind and returns its result, or COROUTINE_SUSPENDED while it waits.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(receiver: Any?, completion: kotlin.coroutines.Continuation<*>): Any? =
		(this::execute as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion as kotlin.coroutines.Continuation<Any?>)

	/**
	 * Each kind runs one block against its capture and returns Unit; the kinds that return their
	 * block's own result moved to UnbuiltSuspendLambdaTasks.
	 */
	suspend fun execute(receiver: Any?): Any? {
		// Every branch that completes normally yields Unit, and this shared value is what they
		// return.
		val a1: Any? = kotlin.Unit
		// Each kind expects a capture of one exact type, and a mismatched capture fails the cast
		// before any state changes.
		when (kind) {
			0 -> {
				val z = capture as VatReturnViewModel
				val d2 = z.uiState
				// Loading is marked and any earlier error cleared before the flow starts, so these
				// values hold while the report is collected.
				d2.value = d2.value.copy(isLoading = true, errorMessage = null)
				val m = z.reportRepository
				val f = z.startDate
				val g = z.endDate
				val h = z.currency
				// collect suspends until the report flow completes; tag 2 and owner z select what
				// StateCollector does with each element.
				flow(ReportFlowBlock(f, g, h, m, null)).collect(StateCollector(2, z))
				return a1
			}

			1 -> {
				// If the coroutine is cancelled during the 2000 ms delay, the holder is left
				// unchanged.
				delay(2000L)
				(capture as StateHolder<Boolean>).value = true
				return a1
			}
			2 -> {
				// The integration view model's events are collected until that flow completes or
				// this coroutine is cancelled.
				val fragment = capture as IntegrationFragment
				(fragment.viewModel.value as IntegrationSetupViewModel).events.collect(StateCollector(4, fragment))
				return a1
			}
			// Kinds without a block here throw IllegalArgumentException, so a launcher built with
			// one of them fails on its first run.
			3 -> throw IllegalArgumentException("kind 3 is library code, moved to LibrarySuspendBlocks")
			// Here capture is itself a suspend function; its result is discarded and Unit is
			// returned.
			4 -> {
				(capture as suspend () -> Any?).invoke()
				return a1
			}
			5 -> throw IllegalArgumentException("kind 5 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			6 -> throw IllegalArgumentException("kind 6 is library code, moved to LibrarySuspendBlocks")
			7 -> throw IllegalArgumentException("kind 7 is library code, moved to LibrarySuspendBlocks")
			8 -> throw IllegalArgumentException("kind 8 is library code, moved to LibrarySuspendBlocks")
			9 -> throw IllegalArgumentException("kind 9 is library code, moved to LibrarySuspendBlocks")
			10 -> throw IllegalArgumentException("kind 10 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			11 -> throw IllegalArgumentException("kind 11 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			12 -> throw IllegalArgumentException("kind 12 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			13 -> {
				val fragment = capture as OrdersListFragment
				val organisationId = fragment.preferencesRepository.getOrganisationId()
				val viewModel = fragment.viewModel
				// launch returns at once, and the FiscalLambda of kind 11 runs in the view model's
				// scope, so it is tied to the view model's lifetime rather than to this coroutine.
				viewModel.viewModelScope.launch(block = FiscalLambda(viewModel, organisationId, null, 11))
				return a1
			}
			14 -> throw IllegalArgumentException("kind 14 is library code, moved to LibrarySuspendBlocks")
			15 -> throw IllegalArgumentException("kind 15 is library code, moved to LibrarySuspendBlocks")
			16 -> throw IllegalArgumentException("kind 16 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			17 -> {
				val fragment = capture as PurchaseReceiptListFragment
				try {
					// The stored period is cast to Number, so a null or non-numeric value throws
					// and is handled by the catch.
					val period = (fragment.preferencesRepository.getVatReturnPeriod() as Number).toInt()
					Log.d("PurchaseReceiptListFragment", "Loaded VAT return period: $period")
					fragment.viewModel.setVatReturnPeriod(period)
				} catch (e: Exception) {
					Log.e("PurchaseReceiptListFragment", "Error loading VAT return period", e)
					// Any failure falls back to period 1, so the view model receives a period on
					// both paths.
					fragment.viewModel.setVatReturnPeriod(1)
				}
				return a1
			}
			18 -> {
				val viewModel = capture as PurchaseReceiptListViewModel
				val currencyFilter = viewModel.currencyState
				val statusFilter = viewModel.statusState
				val (from, to) = viewModel.getDateRange()
				// The log uses the values read here, but the repository call reads both filters
				// again, so a change in between reaches the call without being logged.
				val status = statusFilter.value
				val currency = currencyFilter.value
				Log.d(
					"PurchaseReceiptListVM",
					"Loading receipts from " + from + " to " + to + " with status " + status +
						" and currency " + currency
				)
				// Loading is set and the error cleared before the receipts are observed.
				viewModel.loading.value = true
				viewModel.errorMessage.value = ""
				val receipts = viewModel.purchaseReceiptRepository.observeReceipts(from, to, statusFilter.value, currencyFilter.value)
				// Collection suspends for as long as the resulting flow keeps emitting, and
				// StateCollector with tag 14 handles each element for viewModel.
				qo.p_2(receipts, LoadingLambda(viewModel, null, 8)).collect(StateCollector(14, viewModel))
				return a1
			}
			19 -> throw IllegalArgumentException("kind 19 is library code, moved to LibrarySuspendBlocks")
			20 -> throw IllegalArgumentException("kind 20 is library code, moved to LibrarySuspendBlocks")
			21 -> throw IllegalArgumentException("kind 21 is library code, moved to LibrarySuspendBlocks")
			// Every element is collected and discarded, and this returns only when the flow
			// completes.
			22 -> {
				(capture as Flow<*>).collect()
				return a1
			}
			23 -> throw IllegalArgumentException("kind 23 is library code, moved to LibrarySuspendBlocks")
			24 -> throw IllegalArgumentException("kind 24 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			25 -> throw IllegalArgumentException("kind 25 is library code, moved to LibrarySuspendBlocks")
			26 -> throw IllegalArgumentException("kind 26 is an unbuilt own branch, moved to UnbuiltSuspendLambdaTasks")
			// Unlike the other collecting kinds, this branch has no return of its own and ends at
			// the final return of Unit.
			27 -> {
				val fragment = capture as CreditItemsFragment
				fragment.viewModel.events.collect(StateCollector(18, fragment))
			}
			28 -> {
				val fragment = capture as DebitItemsFragment
				fragment.viewModel.events.collect(StateCollector(19, fragment))
			}
			else -> {
				val k = capture as CreditDebitNoteViewModel
				val uiState = k.uiState
				try {
					val statusFlow = k.deviceStatusUseCase.execute()
					// first skips any other status until a Success or ErrorStatus arrives; if the
					// flow ends without one, it throws NoSuchElementException, which the catch
					// turns into a closed day.
					val result = statusFlow.first { it is Success || it is ErrorStatus }
					if (result is Success) {
						val status = result.data as DeviceStatus
						// OPENED and CLOSE_FAILED both count as open, and any other
						// fiscalDayStatus gives false.
						val isOpen = status.fiscalDayStatus == FiscalDayStatusType.OPENED ||
							status.fiscalDayStatus == FiscalDayStatusType.CLOSE_FAILED
						uiState.value = uiState.value.copy(isFiscalDayOpen = isOpen)
						return a1
					}
					if (result is ErrorStatus) {
						uiState.value = uiState.value.copy(isFiscalDayOpen = false)
					}
					return a1
				} catch (e: Exception) {
					// Any exception, including one thrown by the use case, leaves the fiscal day
					// marked closed.
					uiState.value = uiState.value.copy(isFiscalDayOpen = false)
				}
				return a1
			}
		}
		return a1
	}
}
