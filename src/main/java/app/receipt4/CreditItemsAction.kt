/*
 * Runs one of five credit-items screen actions chosen by kind: leaving the screen, selecting every
 * item for its full remaining quantity, clearing the selection, submitting the credit note, or
 * dismissing the error. Each branch that changes state reads fragment.viewModel.uiState once,
 * builds a new value with copy, and writes it back in a single assignment. Submission starts only
 * when an original receipt is loaded and canSubmit is true, and then runs submitCreditNote inside
 * viewModelScope.
 */
package app.receipt4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment
import app.printsync.v_2
import g7.c

/**
 * Implements () -> Unit, so each instance, fixed to one kind, can be passed directly as a
 * no-argument click handler.
 */
class CreditItemsAction(
    private val fragment: CreditItemsFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {

        // Kinds 0 to 3 have their own branch; every other value, negatives included, dismisses the
        // error.
        when (kind) {
            0 -> {
                // Leave the credit items screen
                v_2.b(fragment).c()

            }
            1 -> {
                // Select every item for all that is left to credit of it
                val uiState =
                    fragment.viewModel.uiState
                // The new state is built from this one snapshot, so any uiState change made
                // between this read and the write below is overwritten.
                val value =
                    uiState.value
                val items =
                    value.creditLines.map { item ->
                        val quantity =
                            item.leftToCredit
                        // Quantity and amount both come from leftToCredit, so an item with 3 left
                        // gets creditQuantity 3 and amountFor(3); an item with 0 left is still
                        // marked selected, with quantity 0.
                        item.copy(
                            creditQuantity = quantity,
                            creditAmount = item.amountFor(quantity),
                            isSelected = true
                        )
                    }
                // With an empty item list, canSubmit stays false, so a later submit still shows
                // the selection error.
                uiState.value =
                    value.copy(
                        creditLines = items,
                        totalCreditAmount = creditTotal(fragment.viewModel, value, items),
                        canSubmit = items.isNotEmpty()
                    )

            }
            2 -> {
                // Clear the selection of every item
                val uiState =
                    fragment.viewModel.uiState
                val value =
                    uiState.value
                val items =
                    value.creditLines.map { item ->
                        item.copy(
                            creditQuantity = 0.0,
                            creditAmount = 0.0,
                            isSelected = false,
                            hasError = false,
                            errorMessage = null
                        )
                    }
                // The total is set straight to 0.0 instead of being recomputed, since every item
                // amount is now zero.
                uiState.value =
                    value.copy(
                        creditLines = items,
                        totalCreditAmount = 0.0,
                        canSubmit = false
                    )
            }
            3 -> {
                // Submit the credit note for the selected items
                val viewModel =
                    fragment.viewModel
                val uiState =
                    viewModel.uiState
                val value =
                    uiState.value
                val receipt =
                    value.originalReceipt
                // Without an original receipt the tap does nothing, not even show an error.
                if (receipt != null) {
                    if (!value.canSubmit) {
                        uiState.value =
                            value.copy(
                                error = "Please select at least one item to credit"
                            )
                    } else {
                        // The snapshot value, not a later uiState read, is what gets submitted.
                        viewModel.viewModelScope.launch {
                            viewModel.submitCreditNote(value, receipt)
                        }
                    }
                }

            }
            else -> {
                // Dismiss the error
                val uiState =
                    fragment.viewModel.uiState
                uiState.value =
                    uiState.value.copy(
                        error = null
                    )
            }
        }
    }
}
