/*
 * Renders one row of a lazy list for three different lists, chosen by caseId: category rows, debit
 * line rows and print event previews. Each case first computes change flags for the item scope and
 * index, and the composer can then skip unchanged rows. Otherwise the case opens a keyed group,
 * caches its click callbacks with rememberedValue and passes them to a row composable. The
 * constructor slots carry different things in each case, so each case casts them to what it needs.
 */
package app.canteen.ui

import android.graphics.Bitmap
import app.bridge2.ComposeState2
import app.bridge2.ComposerDefaults
import app.bridge2.GroupComposer
import app.bridge2.StateHolder
import app.bridge3.PrintEvent
import app.components.SignAndSubmitCreditNoteToFdmsUseCase
import app.lambdas.ComposableLambdas
import app.lists.ItemScope
import app.print.DispatchLambda
import app.print.PrintViewModel
import app.print.showReceiptPreview
import app.receipt4.DebitItemsUiState
import app.receipt4.DebitLineItem
import app.receipt4.ItemRowCallback
import app.receipt4.LineIndexCallback
import app.receipt4.renderPaymentRow
import net.lorsavia.zw.wiiva.domain.model.Category
import app.bridge2.endGroup
import app.bridge2.startGroup
import app.bridge2.changedInt
import app.bridge2.shouldExecute

// Item content for lazy lists; caseId selects which list is rendered.
class CategoryListContent(
    @JvmField val categories: List<*>,
    @JvmField val selectedUuids: Any?,
    @JvmField val onCategoryClick: Any?,
    @JvmField val searchState: Any?,
    @JvmField val caseId: Int,
) : Function4<ItemScope, Int, GroupComposer, Int, Unit> {

    /**
     * Builds a case-1 instance; onRemove is stored in the selectedUuids slot, while
     * onCategoryClick keeps its own slot, matching the casts in case 1.
     */
    constructor(
        categories: List<*>,
        onCategoryClick: Function1<*, *>,
        onRemove: Function2<*, *, *>,
        searchState: DebitItemsUiState,
    ) : this(categories, onRemove, onCategoryClick, searchState, 1)

    override fun invoke(p1: ItemScope, p2: Int, p3: GroupComposer, p4: Int) {
        when (caseId) {
            0 -> {
                val index = p2
                val composer = p3
                val onClick = onCategoryClick as Function1<*, *>
                // Change flags for the scope (bits 1-2) and the index (bits 4-5).
                var flags = if ((p4 and 6) == 0) {
                    (if (composer.changed(p1)) 4 else 2) or p4
                } else {
                    p4
                }
                // Index flags are added only when the caller supplied none: 32 if the index
                // changed since the last composition, 16 if not.
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changedInt(index)) 32 else 16
                }
                // The second argument is false only when bits 0x02, 0x10 and 0x80 are set and bit
                // 0x01 is clear. For example, p4 of 0x80 with scope and index unchanged gives 146,
                // which allows a skip, while p4 of 0 always gives true.
                if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                    val category = categories[index] as Category
                    // Each startGroup must be paired with the endGroup below on the same path, or
                    // the group structure breaks.
                    composer.startGroup(1505115586)
                    // In this case selectedUuids is a Set, and the row shows as selected when the
                    // Set holds the category's uuid.
                    val isSelected = (selectedUuids as Set<*>).contains(category.uuid)
                    val invalid = composer.changed(onClick) or composer.changed(category)
                    // The callback is cached in the composition until its inputs change.
                    var clickAction = composer.rememberedValue()
                    if (invalid || clickAction === ComposerDefaults.Empty) {
                        clickAction = CategoryUuidCallback(onClick, category, 0)
                        composer.updateRememberedValue(clickAction)
                    }
                    // The cached click callback is the row action; the remembered content lambda
                    // receives searchState cast to Function1, the category and its selected flag.
                    SwipeRevealBox(
                        clickAction as Function0<*>,
                        0.0f,
                        ComposableLambdas.rememberLambda(
                            1149057706,
                            SignAndSubmitCreditNoteToFdmsUseCase(searchState as Function1<*, *>, category, isSelected),
                            composer,
                        ),
                        composer,
                        3120,
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val index = p2
                val composer = p3
                val onRemove = selectedUuids as Function2<*, *, *>
                val onClick = onCategoryClick as Function1<*, *>
                var flags = if ((p4 and 6) == 0) {
                    (if (composer.changed(p1)) 4 else 2) or p4
                } else {
                    p4
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changedInt(index)) 32 else 16
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                    val line = categories[index] as DebitLineItem
                    composer.startGroup(-605821469)
                    val clickChanged = composer.changed(onClick)
                    // An index marked changed (32) gives 16, and unchanged (16) gives 32, so
                    // changedInt is consulted only when the caller also set 0x40. Index bits equal
                    // to 32 force a rebuild on their own.
                    val indexFlags = (flags and 0x70) xor 0x30
                    val invalid = clickChanged or
                        ((indexFlags > 32 && composer.changedInt(index)) || (flags and 0x30) == 32)
                    var clickAction = composer.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    if (invalid || clickAction === empty) {
                        // Both row callbacks capture the index, so they are rebuilt when it
                        // changes as well as when their function changes.
                        clickAction = LineIndexCallback(onClick, index, 1)
                        composer.updateRememberedValue(clickAction)
                    }
                    val removeChanged = composer.changed(onRemove)
                    val removeInvalid =
                        ((indexFlags > 32 && composer.changedInt(index)) || (flags and 0x30) == 32) or removeChanged
                    var removeAction = composer.rememberedValue()
                    if (removeInvalid || removeAction === empty) {
                        removeAction = ItemRowCallback(onRemove, index, 2)
                        composer.updateRememberedValue(removeAction)
                    }
                    val state = searchState as DebitItemsUiState
                    // Row actions are disabled while state.isSubmitting is true.
                    renderPaymentRow(
                        line,
                        clickAction as Function0<*>,
                        removeAction as Function1<*, *>,
                        !state.isSubmitting,
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val index = p2
                val composer = p3
                // In this case selectedUuids holds the PrintViewModel, searchState holds the
                // selected-id holder and onCategoryClick holds a state whose value maps event ids
                // to bitmaps.
                val viewModel = selectedUuids as PrintViewModel
                val selectedIdState = searchState as StateHolder
                var flags = if ((p4 and 6) == 0) {
                    (if (composer.changed(p1)) 4 else 2) or p4
                } else {
                    p4
                }
                if ((p4 and 0x30) == 0) {
                    flags = flags or if (composer.changedInt(index)) 32 else 16
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                    val event = categories[index] as PrintEvent
                    composer.startGroup(-401179039)
                    // An event with no entry in the map gets a null bitmap.
                    val bitmap = ((onCategoryClick as ComposeState2).value as Map<*, *>)[event.id] as Bitmap?
                    val isSelected = (selectedIdState.value as String?) == event.id
                    val invalid = composer.changedInstance(viewModel) or composer.changed(event)
                    var printAction = composer.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    if (invalid || printAction === empty) {
                        // The print action is rebuilt when the view model or the event changes;
                        // the select action is compared only by event, although it also captures
                        // the holder.
                        printAction = DispatchLambda(viewModel, 0, event)
                        composer.updateRememberedValue(printAction)
                    }
                    val eventChanged = composer.changed(event)
                    var selectAction = composer.rememberedValue()
                    if (eventChanged || selectAction === empty) {
                        selectAction = DispatchLambda(event, selectedIdState)
                        composer.updateRememberedValue(selectAction)
                    }
                    showReceiptPreview(
                        event,
                        bitmap,
                        isSelected,
                        printAction as Function0<*>,
                        selectAction as Function0<*>,
                        composer,
                        0,
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
