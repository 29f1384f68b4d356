/*
 * Handles the Uri returned to the migration fragment. When the view model holds a pending string,
 * it starts a UriTransferCoroutine with that string and the Uri. Kind 0 reads the pending string
 * from errorMessageState and runs the transfer in mode 0; any other kind uses lastResultState and
 * mode 1. The pending value is cleared before the coroutine starts, and a null Uri only clears it.
 */
package app.backup;

import android.net.Uri;

import androidx.lifecycle.x0_2;

import net.lorsavia.zw.wiiva.ui.migration.MigrationFragment;

import coroutines.z_2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class UriPickCallback implements g.b_2 {
    public final int kind;
    public final MigrationFragment fragment;

    public UriPickCallback(MigrationFragment migrationFragment, int i) {
        this.kind = i;
        this.fragment = migrationFragment;
    }

    @Override
    public final void c(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast accepts null, which the else branch handles as the no-Uri case.
                Uri uri = (Uri) obj;
                if (uri != null) {
                    MigrationViewModel migrationViewModel = (MigrationViewModel) this.fragment.viewModel.getValue();
                    MutableStateFlow stateFlow = migrationViewModel.errorMessageState;
                    String str = (String) stateFlow.getValue();
                    // A Uri with no pending string does nothing. Because the string is cleared
                    // before launch, a repeated callback cannot start a second transfer with it.
                    if (str != null) {
                        stateFlow.setValue(null);
                        z_2.z(x0_2.i(migrationViewModel), null, null, new UriTransferCoroutine(migrationViewModel, str, uri, null, 0), 3);
                        break;
                    }
                } else {
                    ((MigrationViewModel) this.fragment.viewModel.getValue()).errorMessageState.setValue(null);
                    break;
                }
                break;
            default:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    MigrationViewModel migrationViewModel2 = (MigrationViewModel) this.fragment.viewModel.getValue();
                    MutableStateFlow stateFlow2 = migrationViewModel2.lastResultState;
                    String str2 = (String) stateFlow2.getValue();
                    if (str2 != null) {
                        stateFlow2.setValue(null);
                        z_2.z(x0_2.i(migrationViewModel2), null, null, new UriTransferCoroutine(migrationViewModel2, str2, uri2, null, 1), 3);
                        break;
                    }
                } else {
                    ((MigrationViewModel) this.fragment.viewModel.getValue()).lastResultState.setValue(null);
                    break;
                }
                break;
        }
    }
}
