/*
 * Collects ApiResult values from a flow into one of two MigrationViewModel state holders, chosen
 * by the kind fixed at construction.
 */
package app.backup;

import app.certificates.ApiResult;

import uk.b0_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
    public final int kind;
    public final MigrationViewModel viewModel;
    public StateCollector(MigrationViewModel migrationViewmodel, int i) {
        kind = i;
        viewModel = migrationViewmodel;
    }
    
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Kind 0 forwards each ApiResult to importState (exportStatusState), any other kind to migrationState.
        // It never suspends and always returns b0_2.a.
        switch (kind) {
            case 0 -> {
                // The cast assumes the flow emits ApiResult; any other value throws
                // ClassCastException before any state is touched.
                ApiResult apiResult = (ApiResult)obj;
                MigrationViewModel migrationViewModel = this.viewModel;
                // Each emission overwrites the one held before in this state.
                migrationViewModel.getExportStatusState().setValue(apiResult);
            }
            default -> {
                ApiResult apiResult = (ApiResult)obj;
                MigrationViewModel migrationViewModel = this.viewModel;
                migrationViewModel.getMigrationState().setValue(apiResult);
            }
        }
        return b0_2.a;
    }}
