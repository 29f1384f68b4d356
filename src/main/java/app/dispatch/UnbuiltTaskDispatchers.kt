package app.dispatch

import actions.ActionTask
import actions.ActionViewModel
import channels.ResultSink
import events.LinkedTo
import events.PreloadManager
import filters.KeyFilter
import items.ListEntry
import kotlinx.coroutines.flow.update
import props.PropChangedKey
import props.WomDataCache
import receipts.Missing
import receipts.Present
import app.receipt.ui.ReceiptViewModel
import reload.ReloadTask
import reload.ReloadViewModel
import screens.Spread
import submission.SubmitReceiptTask
import androidx.lifecycle.r_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController as Loader
import net.lorsavia.zw.wiiva.staging.R
import runtime.MutableValue

/**
 * The program's own TaskDispatcher kinds that nothing in the program builds any more, moved whole
 * out of TaskDispatcher, which throws IllegalArgumentException for them: 7 (a token for
 * PreloadManager), 10 (ActionViewModel's cancel), 11 (a list entry handed on), 15 (a ResultSink
 * delivery), 17 (submitting a receipt, a ReceiptViewModel version with reconciled totals and
 * SubmitReceiptTask), 21 (the add-category defaults), 22 (ReloadViewModel's reload) and 28 (a
 * property-change key pruning a WomDataCache). They wait on those classes, which the tree lacks or
 * holds in another version; the class stays out of the build.
 */
class UnbuiltTaskDispatchers(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        7 -> {
            val fragment = receiver as PreloadManager
            val token = argument as LinkedTo
            fragment.onToken(token)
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
        else -> throw IllegalArgumentException("TaskDispatcher kind $kind")
    }
}
