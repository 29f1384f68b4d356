/*
 * Maps a list position to one receipt action. Each index picks three values: an enabled flag read
 * from the current selected status, a click handler, and a label lambda from HistoryComponents.
 * The handler builds ReceiptActions for the view model with a fixed ReceiptAction and invokes it.
 * All three values are then handed to d1_2.b.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import app.payment.ui.d1_2

/**
 * Chip of the history list; it is selected while the UI state's selected status
 * matches the status that [index] stands for.
 */
@Composable
fun LazyItemScope.ReceiptActionItem(
    HistoryViewModel: HistoryViewModel,
    HistoryUiStateState: State<HistoryUiState>,
    index: Int
) {

    val isEnabled: Boolean
    val onClick: () -> Unit

    val label: @Composable () -> Unit


    // Only indexes 0 to 3 have their own case; any other index, including a negative one, falls to
    // the VALIDATE case tied to DRAFT.
    when (index) {
        0 -> {
            // Index 0 is enabled only when no status is selected, while every other case compares
            // against a concrete status.
            isEnabled = HistoryUiStateState.value.selectedStatus == null
            // ReceiptActions is built inside the lambda, so a fresh instance is created on each
            // click, not once per composition.
            onClick = {ReceiptActions(HistoryViewModel, ReceiptAction.PLEASE_FISCALISE).invoke()}
            label =  HistoryComponents.singletonLambda10
        }

        1 -> {
            isEnabled = HistoryUiStateState.value.selectedStatus == ReceiptStatus.FISCALISED
            onClick = {ReceiptActions(HistoryViewModel, ReceiptAction.CONFIRM_FISCALISED).invoke()}
            label =  HistoryComponents.singletonLambda11
        }

        2 -> {
            isEnabled = HistoryUiStateState.value.selectedStatus == ReceiptStatus.VALIDATED
            onClick = {ReceiptActions(HistoryViewModel, ReceiptAction.FISCALISE).invoke()}
            label =  HistoryComponents.singletonLambda12
        }

        // Uses the same VALIDATED check as index 2, so these two flags always flip together.
        3 -> {
            isEnabled = HistoryUiStateState.value.selectedStatus == ReceiptStatus.VALIDATED
            onClick = {ReceiptActions(HistoryViewModel, ReceiptAction.VIEW_VALIDATION).invoke()}
            label =  HistoryComponents.singletonLambda13
        }

        else -> {
            isEnabled = HistoryUiStateState.value.selectedStatus == ReceiptStatus.DRAFT
            onClick = {ReceiptActions(HistoryViewModel, ReceiptAction.VALIDATE).invoke()}
            label =  HistoryComponents.singletonLambda14
        }
    }
    d1_2.b(
        isEnabled,
        onClick,
        label
    )
}
