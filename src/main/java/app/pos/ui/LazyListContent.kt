/*
 * Fills a payment screen's lazy list from PaymentUiState, always in the same order. A header comes
 * first, then the step sections while not complete, then the selected payment entries, then a
 * completion summary, and a closing spacer last. During AmountInput, the amount and action
 * sections each appear only when their flag is set. During MethodSelection, the methods appear two
 * per row between a heading and an action row. isComplete hides both step sections whatever the
 * step, and state is read from the holder each time a check needs it.
 */
package app.pos.ui

import app.bridge2.StateHolder
import footers.ActionRowContent
import functions.MultiArgFunction
import functions.NoArgFunction
import functions.OneArgFunction
import input.InputController
import lambdas.ComposableBlock
import lazylists.LazyItemsScope
import lazylists.addItems
import listitems.ListRowContent
import listutil.WindowChecks
import contentblocks.IndexedLookup
import sections.SectionContent
import java.math.BigDecimal
import java.util.ArrayList

//region LazyListContent
class LazyListContent(
    inputController: InputController,
    total: BigDecimal,
    methods: ArrayList<*>,
    onAction: NoArgFunction<Unit>,
    onRemove: NoArgFunction<Unit>,
    onFinish: NoArgFunction<Unit>,
    onMethodSelected: MultiArgFunction<Any?, Any?, Any?, Unit>,
    viewModel: PaymentViewModel,
    state: StateHolder<*>,
    isComplete: Boolean,
    showAmountSection: Boolean,
    showActionSection: Boolean
) : OneArgFunction<Any?, Any?> {
    val isComplete: Boolean = isComplete
    val showAmountSection: Boolean = showAmountSection
    val showActionSection: Boolean = showActionSection
    val methods: ArrayList<*> = methods
    val viewModel: PaymentViewModel = viewModel
    val inputController: InputController = inputController
    val total: BigDecimal = total
    val state: StateHolder<*> = state
    val onAction: NoArgFunction<Unit> = onAction
    val onMethodSelected: MultiArgFunction<Any?, Any?, Any?, Unit> = onMethodSelected
    val onRemove: NoArgFunction<Unit> = onRemove
    val onFinish: NoArgFunction<Unit> = onFinish

    /**
     * param0 is the LazyListScope; this call only registers items, and each one's content is the
     * ComposableBlock passed with it.
     */
    override fun invoke(param0: Any?): Any? {
        val scope = param0 as androidx.compose.foundation.lazy.LazyListScope
        val isComplete = this.isComplete
        val viewModel = this.viewModel
        val total = this.total
        val state = this.state
        // Added on every call whatever the step, with isComplete, the model, the input controller,
        // total and state.
        val header = SectionContent(isComplete, viewModel, inputController, total, state, 3)
        LazyItemsScope.addItem(scope, null, ComposableBlock(header, true, 1269834991), 3)
        // Each of the two amount-step sections has its own flag, so either can be missing while
        // the other shows.
        if (!isComplete && (state.value as PaymentUiState).step == PaymentStep.AmountInput) {
            if (showAmountSection) {
                val amountSection = AmountSectionContent(viewModel, state, 0)
                LazyItemsScope.addItem(scope, null, ComposableBlock(amountSection, true, -2109479495), 3)
            }
            if (showActionSection) {
                val actionSection = ActionSectionContent(0, onAction)
                LazyItemsScope.addItem(scope, null, ComposableBlock(actionSection, true, -1041250718), 3)
            }
        }
        if (!isComplete && (state.value as PaymentUiState).step == PaymentStep.MethodSelection) {
            LazyItemsScope.addItem(scope, null, ScreenFragments.methodSelectionHeader, 3)
            // Computed once before the rows are built, so every method row gets the same selection
            // flag.
            val hasSelection = (state.value as PaymentUiState).processingMethod != null
            WindowChecks.checkWindowSizeStep(2, 2)
            // Split the methods into rows of two
            val list = methods
            val size = list.size
            val fullRows = size / 2
            // Example: 5 methods give fullRows 2 and partialRow 1, for a capacity of 3; the loop
            // then builds rows at start 0, 2 and 4 with sizes 2, 2 and 1.
            val partialRow = if (size % 2 == 0) 0 else 1
            val rows = ArrayList<List<Any?>>(fullRows + partialRow)
            var start = 0
            // With no methods the loop never runs, and only the heading and the action row are
            // added.
            while (start >= 0 && start < size) {
                var rowSize = size - start
                // Caps each row at two, so only the last row can hold a single method, and only
                // when size is odd.
                if (2 <= rowSize) {
                    rowSize = 2
                }
                val row = ArrayList<Any?>(rowSize)
                for (offset in 0 until rowSize) {
                    row.add(list[offset + start])
                }
                rows.add(row)
                start += 2
            }
            for (row in rows) {
                val rowContent = MethodRowContent(row, viewModel, onMethodSelected, state, total, hasSelection)
                LazyItemsScope.addItem(scope, null, ComposableBlock(rowContent, true, -562860862), 3)
            }
            // The action row follows the method rows and gets onRemove, onFinish and state.
            val footer = ActionRowContent(onRemove, onFinish, state)
            LazyItemsScope.addItem(scope, null, ComposableBlock(footer, true, -1972310522), 3)
        }
        // Entries appear whenever selectedPayments is non-empty, even after completion. addItems
        // adds one item per entry, using the count and an IndexedLookup over the list.
        if (!(state.value as PaymentUiState).selectedPayments.isEmpty()) {
            LazyItemsScope.addItem(scope, null, ScreenFragments.entriesHeader, 3)
            val entries = (state.value as PaymentUiState).selectedPayments
            val count = entries.size
            val contentType = IndexedLookup(11, entries)
            val rowContent = ListRowContent(entries, state, viewModel, 1)
            scope.addItems(count, null, contentType, ComposableBlock(rowContent, true, 802480018))
        }
        if (isComplete) {
            LazyItemsScope.addItem(scope, null, ScreenFragments.doneHeader, 3)
            // The summary reuses AmountSectionContent with code 1, where the amount step uses code
            // 0.
            val summary = AmountSectionContent(viewModel, state, 1)
            LazyItemsScope.addItem(scope, null, ComposableBlock(summary, true, 223912772), 3)
        }
        // Added on every call, so this spacer is always the list's last item.
        LazyItemsScope.addItem(scope, null, ScreenFragments.footerSpacer, 3)
        return Unit
    }
}
//endregion
