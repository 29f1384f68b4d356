/*
 * Zero-argument callback bound to one ConfigViewModel, with the branch it runs fixed by the kind
 * given at construction. Some kinds reset ViewModel state flows to FALSE or null. Others call a
 * ViewModel refresh method directly, or pass a new ConfigLoadContinuation of a set kind, built for
 * the same ViewModel, to no.z_2.z along with the value x0_2.i returns for that ViewModel. Every
 * branch returns Unit.INSTANCE.
 */
package app.config2;

import androidx.lifecycle.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConfigActionLambda implements Function0 {
    public final int kind;
    public final ConfigViewModel viewModel;

    public ConfigActionLambda(ConfigViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 3 do the same thing. Any kind above 8, or a negative one, takes the default
        // branch.
        switch (kind) {
            // Kind 0 sets offlineModeState and exportInProgressState to FALSE; the local names do
            // not match the fields they hold.
            case 0: {
                ConfigViewModel viewModel = this.viewModel;
                MutableStateFlow exportState = viewModel.offlineModeState;
                Boolean falseValue = Boolean.FALSE;
                // getClass makes a null flow fail here, before setValue is called.
                exportState.getClass();
                exportState.setValue(falseValue);
                MutableStateFlow exportProgressState = viewModel.exportInProgressState;
                exportProgressState.getClass();
                exportProgressState.setValue(falseValue);
                break;
            }
            case 1: {
                ConfigViewModel viewModel = this.viewModel;
                no.z_2.z(x0_2.i(viewModel), null, null,
                        new ConfigLoadContinuation(viewModel, null, 6), 3);
                break;
            }
            // Kind 2 sets licenseValidState and exportInProgressState to FALSE. Kind 0 also sets
            // exportInProgressState to FALSE.
            case 2: {
                ConfigViewModel viewModel = this.viewModel;
                MutableStateFlow settingsState = viewModel.licenseValidState;
                Boolean falseValue = Boolean.FALSE;
                settingsState.getClass();
                settingsState.setValue(falseValue);
                MutableStateFlow exportState = viewModel.exportInProgressState;
                exportState.getClass();
                exportState.setValue(falseValue);
                break;
            }
            case 3: {
                ConfigViewModel viewModel = this.viewModel;
                no.z_2.z(x0_2.i(viewModel), null, null,
                        new ConfigLoadContinuation(viewModel, null, 6), 3);
                break;
            }
            // Kinds 4 and 5 set the held backup or restore file to null.
            case 4:
                viewModel.backupFileState.setValue(null);
                break;
            case 5:
                viewModel.restoreFileState.setValue(null);
                break;
            case 6: {
                ConfigViewModel viewModel = this.viewModel;
                no.z_2.z(x0_2.i(viewModel), null, null,
                        new ConfigLoadContinuation(viewModel, null, 8), 3);
                break;
            }
            // Kind 7 runs the device-status refresh in this call, without building a continuation.
            case 7:
                viewModel.refreshDeviceStatus();
                break;
            case 8: {
                ConfigViewModel viewModel = this.viewModel;
                no.z_2.z(x0_2.i(viewModel), null, null,
                        new ConfigLoadContinuation(viewModel, null, 7), 3);
                break;
            }
            default:
                viewModel.refreshAutoCloseInfo();
                break;
        }
        return Unit.INSTANCE;
    }
}
