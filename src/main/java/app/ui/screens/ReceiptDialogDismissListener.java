/*
 * Clears the history view model's filters when a dialog is dismissed, for id 0 and for any other
 * id alike.
 */
package app.ui.screens;

import android.content.DialogInterface;

public final class ReceiptDialogDismissListener implements DialogInterface.OnDismissListener {
    // Selects the variant; both clear the filters on dismiss.
    public final int id;
    public final HistoryViewModel historyViewModel;

    /**
     * The int only sets id, and both branches call clearFilters, so its value does not change
     * behaviour.
     */
    public ReceiptDialogDismissListener(HistoryViewModel historyViewModel, int i) {
        this.id = i;
        this.historyViewModel = historyViewModel;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.id) {
            case 0:
                this.historyViewModel.clearFilters();
                return;
            default:
                this.historyViewModel.clearFilters();
                return;
        }
    }

}
