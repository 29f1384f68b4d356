/*
 * Acts as one Function1 whose body is picked by the kind fixed at construction. The two captured
 * values are set once, and each invoke casts them and its single argument to the types that kind
 * expects, then runs that branch. The branches cover four jobs: a realtime change callback, lazy
 * list and grid builders that register an item count and content lambdas on a scope, Room inserts
 * that run on a supplied connection, and view-model actions for category picking and the receipt
 * editor's VAT mode. A kind with no branch throws IllegalArgumentException, and a capture or
 * argument of the wrong type fails with ClassCastException at its cast.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.sync

import androidx.lifecycle.viewModelScope
import categories.CategoryPickerViewModel
import categories.UpdateCategoryBlock
import coroutines.CoroutineLaunch
import dao.EntryDao
import dao.EventDao
import dao.RecordDao
import events.ChangeEvent
import handlers.ChangeHandler
import itemcontent.ItemContentLambda
import java.math.BigDecimal
import app.coroutine.ListIndexLambda
import lazygrid.GridScope
import listscreen.ListActions
import listscreen.ListScreenParts
import listscreen.ListUiState
import localstore.LocalStoreDao
import localstore.LocalStoreEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import receiptedit.ReceiptEditorState
import receiptedit.ReceiptEditorViewModel
import records.EntryEntity
import records.EventEntity
import records.RecordEntity
import runtime.GridItemState
import runtime.MutableValueState
import runtime.ObservedState
import composable.TrackedComposableLambda
import dao.insertAdapter
import dispatch.IndexedLambda
import java.util.ArrayList
import lazylist.ListScope
import rowcontent.RowContentLambda
import androidx.sqlite.SQLiteConnection as DbConnection

/**
 * The program's own LambdaDispatcher kinds that nothing in the program builds any more, moved whole
 * out of LambdaDispatcher, which throws IllegalArgumentException for them: 0 (a table's realtime
 * filter), 3, 22 and 27 (list and grid screens' items), 11 (a category picked for an item), 12, 14,
 * 17 and 25 (Room inserts of entries, records, events and local-store rows), 19 (the receipt
 * editor's VAT mode) and 29 (the rows of SyncStatusContent's list, which nothing builds). They
 * wait on the classes they cast to (ChangeHandler, the list screen parts, CategoryPickerViewModel,
 * those DAOs and entities, ReceiptEditorViewModel, the row content lambdas), which the tree lacks
 * or holds in another version; the class stays out of the build.
 */
class UnbuiltLambdaDispatchers(
    val captured0: Any?,
    val kind: Int,
    val captured1: Any?,
) : Function1<Any?, Any?> {

    /**
     * The unchecked casts are for the Function1 captures of kinds 22 and 29, whose type arguments
     * are erased at run time and so cannot be checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Most branches yield Unit; kind 0 returns whatever configureTableChangeFlow returns and
        // kind 14 returns the inserted row id.
        return when (kind) {
            // The table name and handler are captured once, so one instance serves a single table
            // and handler for every event it receives.
            0 -> SupabaseRealtimeManager.configureTableChangeFlow(
                captured0 as String,
                captured1 as ChangeHandler,
                argument as ChangeEvent
            )
            3 -> {
                val uiState = captured0 as ObservedState
                val actions = captured1 as ListActions
                val listScope = argument as ListScope
                // The header is added before the rows, so it sits first and the rows follow it; an
                // empty item list still shows the header.
                lazylists.LazyItemsScope.addItem(listScope, null, ListScreenParts.header, 3)
                // The state value is read once per call, so the item count registered below is the
                // list's size at that moment.
                val items = (uiState.value as ListUiState).items
                val size = items.size
                val contentTypes = IndexedLambda(15, items)
                val content = ItemContentLambda(items, actions, 4)
                // A null key means rows are identified by position only.
                listScope.items(size, null, contentTypes, TrackedComposableLambda(content, true, 802480018))
                Unit
            }
            11 -> {
                val viewModel = captured0 as CategoryPickerViewModel
                val dialogVisible = captured1 as MutableValueState
                val category = argument as String
                val itemId = viewModel.selectedItemId
                // With no selected item the category update is skipped, but the dialog flag below
                // is cleared either way.
                if (itemId != null) {
                    val id = itemId.toLong()
                    // The write is launched in the view model's scope, so it keeps running after
                    // the dialog closes and is cancelled only with the view model.
                    CoroutineLaunch.launch(viewModel.viewModelScope, null, null, UpdateCategoryBlock(viewModel, category, id, null), 3)
                }
                dialogVisible.value = false
                Unit
            }
            12 -> {
                val dao = captured0 as EntryDao
                val entity = captured1 as EntryEntity
                val connection = argument as DbConnection
                // The insert runs on the connection the caller hands in, not on one it opens
                // itself.
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            14 -> {
                val dao = captured0 as RecordDao
                val entity = captured1 as RecordEntity
                val connection = argument as DbConnection
                // Unlike the other insert kinds, this returns the new row id from insertAndGetId
                // as the lambda's result.
                dao.insertAdapter.insertAndGetId(connection, entity)
            }
            17 -> {
                val dao = captured0 as EventDao
                val entity = captured1 as EventEntity
                val connection = argument as DbConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            19 -> {
                val viewModel = captured0 as ReceiptEditorViewModel
                val receipt = captured1 as Receipt
                val vatInclusive = argument as Boolean
                val taxCalculator = viewModel.taxCalculator
                // Taxes are recomputed for the chosen mode before the total is built, so the taxes
                // stored below match the flag stored with them.
                val adjustedTaxes = taxCalculator.calculateTaxes(receipt.receiptLines, vatInclusive)
                val newTotal = if (vatInclusive) {
                    receipt.receiptLines.fold(BigDecimal.valueOf(0L)) { sum, line: ReceiptLine ->
                        sum.add(line.receiptLineTotal)
                    }
                } else {
                    val total = receipt.receiptLines.fold(BigDecimal.valueOf(0L)) { sum, line: ReceiptLine ->
                        sum.add(line.receiptLineTotal)
                    }
                    val taxTotal = adjustedTaxes.fold(BigDecimal.valueOf(0L)) { sum, tax: ReceiptTax ->
                        sum.add(tax.taxAmount)
                    }
                    total.add(taxTotal)
                }
                // copy keeps every other receipt field, and the lines themselves stay unchanged.
                val updatedReceipt = receipt.copy(
                    receiptTaxes = adjustedTaxes,
                    receiptLinesTaxInclusive = vatInclusive,
                    receiptTotal = newTotal
                )
                val uiState = viewModel.uiState
                val editorState = ReceiptEditorState(updatedReceipt)
                // The new editor state is built from the updated receipt alone and replaces the
                // previous one.
                uiState.updateState(null, editorState)
                Unit
            }
            22 -> {
                // Builds rows the same way as kind 3 but with no header, and the action function
                // is passed to each row's content.
                val items = captured0 as ArrayList<*>
                val action = captured1 as Function1<Any?, Any?>
                val listScope = argument as ListScope
                val size = items.size
                val contentTypes = ListIndexLambda(27, items)
                val content = ItemContentLambda(items, action, 5)
                listScope.items(size, null, contentTypes, TrackedComposableLambda(content, true, 802480018))
                Unit
            }
            25 -> {
                val dao = captured0 as LocalStoreDao
                val entity = captured1 as LocalStoreEntity
                val connection = argument as DbConnection
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            27 -> {
                // The grid call takes no key argument, so cells are placed by position, and an
                // empty list registers none.
                val items = captured0 as List<*>
                val itemState = captured1 as GridItemState
                val gridScope = argument as GridScope
                val size = items.size
                val indexed = IndexedLambda(27, items)
                val content = ItemContentLambda(items, itemState, 6)
                gridScope.items(size, indexed, TrackedComposableLambda(content, true, -1117249557))
                Unit
            }
            29 -> {
                val items = captured0 as List<*>
                val action = captured1 as Function1<Any?, Any?>
                val listScope = argument as ListScope
                val size = items.size
                val contentTypes = IndexedLambda(29, items)
                // Row content gets the list and the action, so each row can hand its own item to
                // the action.
                val content = RowContentLambda(2, items, action)
                listScope.items(size, null, contentTypes, TrackedComposableLambda(content, true, 802480018))
                Unit
            }
            else -> throw IllegalArgumentException("LambdaDispatcher kind $kind")
        }
    }
}
