/*
 * Gathers the history screen's no-argument actions into one Function0, with id choosing the action
 * on each call. Every action works on the shared HistoryViewModel. Some set or clear the status
 * filter, one reloads receipts and then the summary, and id 0 hands a new CoroutineStep to z_2.z.
 * Ids 4, 6 and 7 replace uiStateFlow with a copy of the current HistoryUiState. Every branch
 * returns b0_2.a.
 */
package app.ui.screens;

import androidx.lifecycle.x0_2;

import app.coroutine.CoroutineStep;

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus;

import coroutines.z_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class ReceiptActions implements Function0 {
    // Selects which action runs on invoke.
    public final int id;
    public final HistoryViewModel historyViewModel;

    public ReceiptActions(HistoryViewModel historyViewModel, int i) {
        this.id = i;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                HistoryViewModel historyViewModel = this.historyViewModel;
                // While isSyncing is true, a repeated call does nothing, so a second CoroutineStep
                // is not created during a running sync.
                if (!((HistoryUiState) historyViewModel.uiStateFlow.getValue()).isSyncing()) {
                    z_2.z(x0_2.i(historyViewModel), null, null, new CoroutineStep(historyViewModel, null, 6), 3);
                }
                return b0_2.a;
            case 1:
                this.historyViewModel.setStatusFilter(ReceiptStatus.VALIDATED);
                return b0_2.a;
            case 2:
                HistoryViewModel historyViewModel2 = this.historyViewModel;
                historyViewModel2.loadReceipts();
                historyViewModel2.loadSummary();
                return b0_2.a;
            case 3:
                this.historyViewModel.setStatusFilter(ReceiptStatus.FISCALISED);
                return b0_2.a;
            case 4:
                HistoryViewModel historyViewModel3 = this.historyViewModel;
                MutableStateFlow mutableStateFlow2 = historyViewModel3.uiStateFlow;
                // Each copy mask is 65535 with one bit cleared. Here 65023 is 65535 minus 512,
                // which clears bit 9, matching the argument at position 9 (counting from 0 after
                // the state), which holds null.
                mutableStateFlow2.setValue(HistoryUiState.copy((HistoryUiState) mutableStateFlow2.getValue(), null, null, null, null, null, false, false, null, 0, null, false, false, null, 65023));
                return b0_2.a;
            case 5:
                this.historyViewModel.setStatusFilter(null);
                return b0_2.a;
            case 6:
                HistoryViewModel historyViewModel4 = this.historyViewModel;
                MutableStateFlow mutableStateFlow22 = historyViewModel4.uiStateFlow;
                // 63487 is 65535 minus 2048, which clears bit 11, the position where this call
                // passes true.
                mutableStateFlow22.setValue(HistoryUiState.copy((HistoryUiState) mutableStateFlow22.getValue(), null, null, null, null, null, false, false, null, 0, null, false, true, null, 63487));
                return b0_2.a;
            case 7:
                HistoryViewModel historyViewModel5 = this.historyViewModel;
                MutableStateFlow mutableStateFlow23 = historyViewModel5.uiStateFlow;
                // 64511 is 65535 minus 1024, which clears bit 10, the position where this call
                // passes true.
                mutableStateFlow23.setValue(HistoryUiState.copy((HistoryUiState) mutableStateFlow23.getValue(), null, null, null, null, null, false, false, null, 0, null, true, false, null, 64511));
                return b0_2.a;
            case 8:
                this.historyViewModel.setStatusFilter(ReceiptStatus.DRAFT);
                return b0_2.a;
            default:
                // Any id outside 0 to 8, including negatives, lands here and sets VALIDATED, the
                // same as id 1.
                this.historyViewModel.setStatusFilter(ReceiptStatus.VALIDATED);
                return b0_2.a;
        }
    }

}
