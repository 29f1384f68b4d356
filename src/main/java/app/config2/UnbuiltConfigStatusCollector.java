package app.config2;

import android.util.Log;

import java.util.List;

import app.certificates.ApiResult;
import app.certificates.Success;

import kotlin.Unit;

/**
 * ConfigStatusCollector's kinds 1 (a plan list) and 2 (a config response), moved out whole: only
 * ConfigLoadContinuation kinds 1 and 2 reach them, which nothing builds, and they write states
 * (planState, syncStatusState, pendingAction) that ConfigViewModel does not hold. Out of the build.
 */
final class UnbuiltConfigStatusCollector {
    public final int kind;
    public final ConfigViewModel viewModel;

    UnbuiltConfigStatusCollector(ConfigViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final Object emit(Object value) {
        switch (kind) {
            case 1: {
                List planList = (List)value;
                this.viewModel.planState.setValue(planList);
                return Unit.INSTANCE;
            }

            case 2: {
                ApiResult result = (ApiResult)value;
                Log.d("ConfigViewModel", "Received config response: " + result);

                this.viewModel.syncStatusState.setValue(result);

                // syncStatusState takes every result, but pendingAction changes only on Success.
                // An error or loading result leaves the last pending value in place.
                if (result instanceof Success) {
                    this.viewModel.pendingAction.setValue(((Success)result).getData());
                }
                return Unit.INSTANCE;
            }

            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
