/*
 * Packs five view-model actions into one no-argument callback selected by kind. Kinds 0 and 3 and
 * the default move the receipt state to LOADING or SAVING. Kinds 1 and 2 start coroutines. Every
 * path returns Unit.
 */
package app.receipt.ui;

import androidx.lifecycle.x0_2;

import app.actions.CoroutineTask;
import coroutines.CoroutineBuilders;
import app.collections.EmptyItems;
import app.core.UnitValue;
import app.flow.MutableStateFlow2;
import kotlin.jvm.functions.Function0;
import app.coroutine.CoroutineStep;

public final class ViewModelAction implements Function0 {
    public final int kind;
    public final ReceiptViewModel viewModel;

    public ViewModelAction(ReceiptViewModel receiptViewModel, int kind) {
        this.kind = kind;
        this.viewModel = receiptViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The loop reads the state, copies it and calls compareAndSet. If another writer
                // changes the state in between, the loop rereads and recopies, so that write is
                // not overwritten.
                MutableStateFlow2 mutableStateFlow2 = this.viewModel.receiptState;
                Object value;
                // Retry until the copied state replaces the current one.
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, ReceiptUiState.copy((ReceiptUiState) value, ReviewState.LOADING, null, null, null, false, null, null, 254)));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ReceiptViewModel receiptViewModel = this.viewModel;
                // Launches a CoroutineStep built from the view model and 19 on the object returned
                // by x0_2.i(receiptViewModel), with null, null and 3 as the other arguments.
                CoroutineBuilders.launch$default(x0_2.i(receiptViewModel), null, null, new CoroutineStep(receiptViewModel, null, 19), 3);
                break;
            }
            case 2: {
                ReceiptViewModel receiptViewModel = this.viewModel;
                // Uses the same launch pattern as kind 1, but with a CoroutineTask.
                CoroutineBuilders.launch$default(x0_2.i(receiptViewModel), null, null, new CoroutineTask(receiptViewModel, null), 3);
                break;
            }
            case 3: {
                MutableStateFlow2 mutableStateFlow2 = this.viewModel.receiptState;
                Object value;
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, ReceiptUiState.copy((ReceiptUiState) value, ReviewState.LOADING, null, null, null, false, null, EmptyItems.INSTANCE, 126)));
                return UnitValue.INSTANCE;
            }
            default: {
                MutableStateFlow2 mutableStateFlow22 = this.viewModel.receiptState;
                Object value;
                do {
                    value = mutableStateFlow22.getValue();
                } while (!mutableStateFlow22.compareAndSet(value, ReceiptUiState.copy((ReceiptUiState) value, ReviewState.SAVING, null, null, null, false, null, null, 254)));
                return UnitValue.INSTANCE;
            }
        }
        // Reached only by kinds 1 and 2; the other kinds return inside their own branches.
        return UnitValue.INSTANCE;
    }
}
