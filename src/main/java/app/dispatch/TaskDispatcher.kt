package app.dispatch

import actions.ActionTask
import actions.ActionViewModel
import android.content.Context
import androidx.lifecycle.r_2
import androidx.lifecycle.viewModelScope
import channels.ResultSink
import app.ui.screens.HistoryViewModel as Selector
import events.LinkedTo
import events.PreloadManager
import filters.KeyFilter
import app.printsync.findNavigation
import items.ListEntry
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.navigation.NavController as Loader
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import props.PropChangedKey
import props.WomDataCache
import receipts.Missing
import receipts.Present
import app.receipt.ui.ReceiptViewModel
import reload.ReloadTask
import reload.ReloadViewModel
import runtime.MutableValue
import androidx.compose.runtime.State as Ordering
import screens.Spread
import submission.SubmitReceiptTask

/**
 * Runs one of several small actions, chosen by [kind], on [receiver] and [argument]. The library
 * kinds that R8 merged in stand in LibraryTaskActions.
 */
class TaskDispatcher(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        4 -> {
            val fragment = receiver as Selector
            val context = argument as Context
            fragment.viewModelScope.launch(block = r_2(fragment, context, null, 1) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        5 -> {
            (receiver as Ref.ObjectRef<Any?>).element = (argument as () -> Any?)()
            Unit
        }
        7 -> {
            val fragment = receiver as PreloadManager
            val token = argument as LinkedTo
            fragment.onToken(token)
            Unit
        }
        9 -> {
            val fragment = receiver as Loader
            val name = argument as Ordering<*>
            // Only the exact value "CANTEEN" opens the canteen POS; null or anything else opens
            // nav_pos.
            if (name.value as String? == "CANTEEN") {
                fragment.navigate(R.id.nav_canteen_pos, null, null)
            } else {
                fragment.navigate(R.id.nav_pos, null, null)
            }
            Unit
        }
        10 -> {
            val viewModel = receiver as ActionViewModel
            val cancelFn = argument as () -> Any?
            viewModel.viewModelScope.launch(block = ActionTask(viewModel, null, 2))
            cancelFn()
            Unit
        }
        11 -> {
            (receiver as (ListEntry) -> Any?)(argument as ListEntry)
            Unit
        }
        12 -> {
            val regex = receiver as Regex
            val input = argument as CharSequence
            // Returns the first match from index 0, or null.
            regex.find(input, 0)
        }
        15 -> {
            (receiver as ResultSink).deliver(argument)
            Unit
        }
        17 -> {
            val fragment = receiver as ReceiptViewModel
            val name = argument as Spread
            val state = fragment.uiState
            val currentState = state.value
            val receipt = currentState.receipt
            // Nothing happens without a receipt. An unreconciled receipt only gets an error status
            // and is not submitted.
            if (receipt != null) {
                if (!currentState.reconciled) {
                    state.update {
                        it.copy(status = Missing("Totals do not reconcile; cannot submit."))
                    }
                } else {
                    // The status is set and old submit errors are cleared before the submission
                    // coroutine starts.
                    state.update {
                        it.copy(status = Present.FAILED, submitErrors = emptyList())
                    }
                    fragment.viewModelScope.launch(block = SubmitReceiptTask(fragment, receipt, name, null, 4))
                }
            }
            Unit
        }
        21 -> {
            val transientGetter = receiver as (String) -> Any?
            val defaultGetter = argument as (Boolean) -> Any?
            transientGetter("ADD_CATEGORY")
            defaultGetter(false)
            Unit
        }
        22 -> {
            val fragment = receiver as ReloadViewModel
            (argument as MutableValue).value = false
            fragment.viewModelScope.launch(block = ReloadTask(fragment, null, 1))
            Unit
        }
        28 -> {
            val key = receiver as PropChangedKey
            val query = argument as WomDataCache
            // Only a different key prunes matching entries and notifies the owner's observer.
            if (key != query.key) {
                query.list.removeAll(KeyFilter(9, key))
                val owner = query.owner
                if (owner != null) {
                    owner.observer?.observe(owner, null)
                }
            }
            Unit
        }
        0, 1, 2, 3, 6, 8, 13, 14, 16, 18, 19, 20, 23, 24, 25, 26, 27 -> throw IllegalArgumentException("TaskDispatcher kind $kind")
        else -> {
            // Every kind outside 0..28 lands here.
            val fragment = receiver as POSFragment
            (argument as MutableValue).value = false
            findNavigation(fragment).navigate(R.id.nav_orders_list, null, null)
            Unit
        }
    }
}
