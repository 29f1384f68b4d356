/*
 * Compose content for two ConfigDialogs dialogs, picked by kind: kind 0 shows SubmitDialog and
 * every other kind shows RedeemDialog. Each branch keeps two callbacks in remembered slots,
 * rebuilding them only when the ViewModel instance changes. It then reads configState as an
 * ApiResult to pass a loading flag and, for RedeemDialog, an error message. The ConfirmAction
 * passed to either dialog also receives the shared state holder.
 */
package app.config2;

import app.certificates.ApiResult;
import app.certificates.ErrorStatus;
import app.certificates.LoadingStatus;
import app.printer3.ConfigDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

public final class ConfigContentLambda2 implements Function2 {
    public final int kind;
    public final ConfigViewModel viewModel;
    public final MutableState state;
    /**
     * Expected to hold an ApiResult; the default branch casts its value to that type.
     */
    public final MutableState configState;

    public ConfigContentLambda2(ConfigViewModel viewModel, MutableState state, MutableState configState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
        this.configState = configState;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                // When the low two bits of flags equal 2, the caller reports that the parameters
                // are unchanged, and shouldExecute may let the composer skip this body. Otherwise
                // the body runs.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ConfigViewModel viewModel = this.viewModel;
                    boolean changed = composer.changedInstance(viewModel);
                    Object cached = composer.rememberedValue();
                    Object empty = p2.m_2.a;
                    // The ConfirmAction is rebuilt when the ViewModel instance changed or the slot
                    // holds p2.m_2.a. Otherwise the stored one is reused, so the dialog gets the
                    // same object across recompositions.
                    if (changed || cached == empty) {
                        cached = new ConfirmAction(viewModel, state, 0);
                        composer.updateRememberedValue(cached);
                    }
                    Function0 action = (Function0) cached;
                    // Remembered slots are matched by the order they are read in, so these two
                    // reads must keep the same order on every composition.
                    boolean changed1 = composer.changedInstance(viewModel);
                    Object cached1 = composer.rememberedValue();
                    if (changed1 || cached1 == empty) {
                        cached1 = new ConfigActionHandler(viewModel, 1);
                        composer.updateRememberedValue(cached1);
                    }
                    // The loading flag is true only while configState holds a LoadingStatus.
                    ConfigDialogs.SubmitDialog(action, (Function2) cached1, configState.getValue() instanceof LoadingStatus, composer, 0);
                } else {
                    // Skipping leaves what this group emitted last time in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ConfigViewModel viewModel = this.viewModel;
                    boolean changed = composer.changedInstance(viewModel);
                    Object cached = composer.rememberedValue();
                    Object empty = p2.m_2.a;
                    if (changed || cached == empty) {
                        cached = new ConfirmAction(viewModel, state, 1);
                        composer.updateRememberedValue(cached);
                    }
                    Function0 action = (Function0) cached;
                    boolean changed1 = composer.changedInstance(viewModel);
                    Object cached1 = composer.rememberedValue();
                    if (changed1 || cached1 == empty) {
                        // The second remembered slot holds a ViewModelCallback of kind 1 here,
                        // where kind 0 uses a ConfigActionHandler.
                        cached1 = new ViewModelCallback(viewModel, 1);
                        composer.updateRememberedValue(cached1);
                    }
                    Function1 callback = (Function1) cached1;
                    State stateHolder = configState;
                    boolean isLoading = stateHolder.getValue() instanceof LoadingStatus;
                    // configState is read twice, once for the loading check and once for this
                    // cast. Any non-ApiResult value fails here with ClassCastException.
                    ApiResult value = (ApiResult) stateHolder.getValue();
                    boolean isError = value instanceof ErrorStatus;
                    String error = null;
                    ErrorStatus errorStatus;
                    if (isError) {
                        errorStatus = (ErrorStatus) value;
                    } else {
                        errorStatus = null;
                    }
                    // The message is passed only for an ErrorStatus; loading, success or any other
                    // result passes null. For example, an ErrorStatus with message "bad code"
                    // shows "bad code", while a LoadingStatus passes isLoading true and a null
                    // message.
                    ConfigDialogs.RedeemDialog(action, callback, isLoading, errorStatus != null ? errorStatus.getMessage() : error, composer, 0);
                } else {
                    // Same skip rule as in kind 0.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
