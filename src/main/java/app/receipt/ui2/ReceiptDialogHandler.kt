package app.receipt.ui2

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.receipt.ReceiptSuspendLambda
import kotlinx.coroutines.launch
import u6.v_2

/**
 * Mode 0 launches work on the receipt being edited once an Activity is passed;
 * the other modes pass the received flag to submitReceipt.
 */
class ReceiptDialogHandler(
    val viewModel: ReceiptViewModel,
    val host: v_2,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(activityInstanceState: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 accepts only an Activity; any other input throws ClassCastException.
                activityInstanceState as Activity
                val state = viewModel.uiState.value
                // Nothing happens unless the state is Editing. The receipt launched is the one
                // held at this moment.
                if (state is Editing) {
                    val receipt = state.receipt
                    viewModel.viewModelScope.launch(block = ReceiptSuspendLambda(viewModel, receipt, host, 10))
                }
            }
            // Modes 1 and above both cast to Boolean, so null input throws.
            1 -> viewModel.submitReceipt(activityInstanceState as Boolean, host)
            else -> viewModel.submitReceipt(activityInstanceState as Boolean, host)
        }
    }
}
