/*
 * Maps the current ReceiptUiState held in a MutableState to the receipt screen's content inside
 * the scaffold's inner padding. Each state holder read during composition subscribes this content,
 * so writing it makes Compose redraw the matching branch. User actions go out as calls on the
 * ReceiptViewModel. The expand toggles write straight back into their own MutableState holders,
 * and their new values flow in on the next recomposition. The ViewModelHolder is passed along to
 * the submit calls and the edit screen.
 */
package app.receipt.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ui.LoginComposables
import app.invoice.InvoiceHolder
import app.navigation.ViewModelHolder
import app.receipt.common.SubmitOptionsDialog

/**
 * Scaffold content of the receipt screen, rendered according to the current [state].
 */
class ReceiptScreen(
    private val navigator: InvoiceHolder,
    private val resources: ViewModelHolder,
    private val viewModel: ReceiptViewModel,
    private val canStartNewReceipt: Boolean,
    private val state: MutableState<ReceiptUiState>,
    private val isSaving: MutableState<Boolean>,
    private val receiptItems: MutableState<List<*>>,
    private val isHeaderExpanded: MutableState<Boolean>,
    private val isDetailsExpanded: MutableState<Boolean>,
    private val isNotesExpanded: MutableState<Boolean>,
    private val isReadOnly: MutableState<Boolean>,
    private val attachments: MutableState<List<*>>,
    private val isBusy: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The scaffold padding is applied before filling, then a further 8 dp inside it, so
        // content clears the bars and sits off the edges.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(8.dp)
        ) {
        // The state is read once into a local so the smart cast holds inside each branch. Because
        // it is read here, a new state from the ViewModel swaps the content.
        when (val currentState = state.value) {
            is ReceiptIdleState -> {
                LoginComposables.ProcessingIndicator()
            }

            is ReceiptError -> {
                LoginComposables.MessageText(currentState.message)

                // Retry is only offered while nothing is being saved
                if (!isSaving.value) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Button(
                            onClick = { viewModel.retry() },
                            content = ReceiptScreens.retryButtonContent
                        )
                    }
                }
            }

            is SubmitSuccessState -> {
                ReceiptScreens.showSubmitResult(
                    response = currentState.response,
                    )
            }

            is Editing -> {
                val receipt = currentState.receipt
                // Each flag goes in as its current value, and its toggle writes the new value back
                // into its holder, which recomposes this branch with it. updateReceipt and
                // saveDraft go as method references, while submit also hands over the
                // ViewModelHolder.
                ReceiptScreens.showReceiptScreen(
                    receipt = receipt ,
                    navigator = navigator,
                    resources = resources,
                    updateReceipt = viewModel::updateReceipt,
                    onSubmit = { viewModel.submitReceipt(it, resources) },
                    saveDraft =  viewModel::saveDraft,
                    receiptItems = receiptItems.value,
                    isHeaderExpanded = isHeaderExpanded.value,
                    onToggleHeader = { isHeaderExpanded.value = it },
                    isDetailsExpanded = isDetailsExpanded.value ,
                    onToggleDetails = { isDetailsExpanded.value = it },
                    isNotesExpanded = isNotesExpanded.value ,
                    onToggleNotes = { isNotesExpanded.value = it },
                    isReadOnly = isReadOnly.value ,
                    attachments = attachments.value,
                    isBusy = isBusy.value
                )
            }

            is ReceiptLoadedState -> {

                // A loaded receipt shows the new-receipt prompt only when canStartNewReceipt is
                // true. Otherwise this state renders nothing.
                if (canStartNewReceipt) {
                    // Passes startNewReceipt as a method reference, so the prompt calls it
                    // directly on the ViewModel.
                    ReceiptScreens.showNewReceiptPrompt(viewModel::startNewReceipt)
                }
            }

            is ShowSubmitDialogState -> {
                // The first callback does nothing, so the dialog stays on screen until
                // handleSubmitChoice, called with the chosen option and the ViewModelHolder, moves
                // the state away from ShowSubmitDialogState.
                SubmitOptionsDialog(
                    {},
                    { viewModel.handleSubmitChoice(it, resources) }
                )
            }
        }}
    }
}
