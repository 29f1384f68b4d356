/*
 * Two-argument suspend lambda bound to a ConfigViewModel, with three bodies chosen by kind. Kind 0
 * refreshes device status at once and passes ten new tasks for the same ViewModel to no.z_2.z.
 * Kind 1 copies the subscription value into hasSubscriptionState. Kind 2 passes on a device task
 * and an update task. create makes a fresh copy with the same kind, and invoke runs that copy's
 * body once. None of the bodies suspends.
 */
package app.config2;

import android.util.Log;

import androidx.lifecycle.x0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.printsync.c6;
import kotlinx.coroutines.CoroutineScope;

public final class ConfigInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final ConfigViewModel viewModel;

    public ConfigInitCoroutine(ConfigViewModel viewModel, Continuation completion, int kind) {
        // Arity 2 matches invoke's two arguments: the scope and the continuation.
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

        @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
        case 0: return new ConfigInitCoroutine(viewModel, completion, 0);
        case 1: return new ConfigInitCoroutine(viewModel, completion, 1);
        default: return new ConfigInitCoroutine(viewModel, completion, 2);
        }
    }

        @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) scopeObj;
        Continuation completion = (Continuation) continuationObj;
        switch (kind) {
        case 0: {
    ConfigInitCoroutine coroutine = (ConfigInitCoroutine) create(scope, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
        case 1: {
    ConfigInitCoroutine coroutine = (ConfigInitCoroutine) create(scope, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
        default: {
    ConfigInitCoroutine coroutine = (ConfigInitCoroutine) create(scope, completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
        }
    }

        @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConfigViewModel viewModel = this.viewModel;
        switch (kind) {
        case 0: {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            c6.i(result);
            // This runs in the current call, before any task is passed to no.z_2.z.
            viewModel.refreshDeviceStatus();
            // The tasks go out in this fixed order: auto-close settings, loaders 5 and 2, update
            // 0, init 1, device 2 and 0, loader 1, device 3, then loader 3.
            no.z_2.z(x0_2.i(viewModel), null, null, new AutoCloseSettingsContinuation(viewModel, null), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigLoadContinuation(viewModel, null, 5), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigLoadContinuation(viewModel, null, 2), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigUpdateCoroutine(viewModel, null, 0), 3);
            // Kind 0 builds a kind 1 instance of this class, so the subscription copy runs as its
            // own task.
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigInitCoroutine(viewModel, null, 1), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigDeviceCoroutine(viewModel, null, 2), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigDeviceCoroutine(viewModel, null, 0), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigLoadContinuation(viewModel, null, 1), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigDeviceCoroutine(viewModel, null, 3), 3);
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigLoadContinuation(viewModel, null, 3), 3);
            return unit;
        }
        case 1: {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            c6.i(result);
            try {
                    MutableStateFlow stateFlow = viewModel.hasSubscriptionState;
                    // Reads the current value once; later changes are not followed here.
                    Object target = viewModel.hasSubscription.state.getValue();
                    stateFlow.setValue(target);
            } catch (Exception e) {
                    Log.e("ConfigViewModel", "Error checking authentication status", e);
                    MutableStateFlow authState = viewModel.hasSubscriptionState;
                    Boolean falseValue = Boolean.FALSE;
                    authState.getClass();
                    authState.setValue(falseValue);
            }
            return unit;
        }
        default: {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            c6.i(result);
            // getClass makes a null ViewModel fail before any task is built.
            viewModel.getClass();
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigDeviceCoroutine(viewModel, null, 1), 3);
            // The update task of kind 0 is also among the tasks that kind 0 passes on.
            no.z_2.z(x0_2.i(viewModel), null, null, new ConfigUpdateCoroutine(viewModel, null, 0), 3);
            return unit;
        }
        }
    }
}
