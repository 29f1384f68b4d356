/*
 * Routes each emitted ApiResult into the HomeViewModel's state flows, with classId choosing the
 * targets. Index 0 handles a day-closing poll: every branch stores the result in resultState,
 * failed polls or calls also record a DayProcessingFailure, and a CompletedState triggers
 * onDayClosed. Index 1 writes closeDayState and calls onDayClosed on a Success. Other indices only
 * fill resultHolder. emit returns Unit right after these writes.
 */
package app.home.compose;

import android.util.Log;

import app.certificates.ApiResult;
import app.certificates.ErrorStatus;
import app.certificates.Success;
import app.fiscal4.CompletedState;
import app.fiscal4.DayProcessingFailure;
import app.fiscal4.PollingResult;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import uk.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flow collector for {@link ApiResult} values that updates the state of the {@link HomeViewModel}.
 * <p>
 * Index 0 handles the results of closing the day, index 1 the close-day state, and any
 * other index just stores the result.
 */
public final class HomeEventCollector implements FlowCollector {

    public final int classId;

    public final HomeViewModel viewModel;

    public HomeEventCollector(HomeViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.classId) {
            case 0: {
                ApiResult apiResult = (ApiResult) value;
                HomeViewModel viewModel = this.viewModel;
                MutableStateFlow dayProcessingFailure = viewModel.get_dayProcessingFailure();
                MutableStateFlow resultState = viewModel.get_resultState();
                Log.d("HomeViewModel", "Received: " + apiResult);
                boolean z = apiResult instanceof Success;
                if (z) {
                    Log.d("HomeViewModel", "Result type: " + ((Success) apiResult).getValue());
                }
                if (z) {
                    // A Success must carry a PollingResult here, because any other payload fails
                    // this cast with ClassCastException.
                    PollingResult result = (PollingResult) ((Success) apiResult).getValue();
                    if (result instanceof CompletedState) {
                        // The result is stored before onDayClosed is called, so any read of
                        // resultState inside that call finds the CompletedState.
                        resultState.setValue(apiResult);
                        viewModel.onDayClosed();
                    } else if (result instanceof DayProcessingFailure) {
                        // The failure is written first, so by the time resultState changes,
                        // dayProcessingFailure already holds it.
                        dayProcessingFailure.setValue(result);
                        resultState.setValue(apiResult);
                    } else {
                        resultState.setValue(apiResult);
                    }
                } else if (apiResult instanceof ErrorStatus) {
                    String message = ((ErrorStatus) apiResult).getMessage();
                    // An error becomes a DayProcessingFailure with a null first argument. An
                    // ErrorStatus with message "timeout" yields that text, and a null message
                    // falls back to "Failed to close day".
                    DayProcessingFailure failure = new DayProcessingFailure(null, message == null ? "Failed to close day" : message);
                    dayProcessingFailure.setValue(failure);
                    resultState.setValue(apiResult);
                } else {
                    // A result that is neither Success nor ErrorStatus is stored as it is, and
                    // dayProcessingFailure is left untouched.
                    resultState.setValue(apiResult);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ApiResult apiResult = (ApiResult) value;
                HomeViewModel viewModel = this.viewModel;
                viewModel.get_closeDayState().setValue(apiResult);
                if (apiResult instanceof Success) {
                    // Only a Success reaches onDayClosed; any other result just replaces
                    // closeDayState.
                    viewModel.onDayClosed();
                }
                return Unit.INSTANCE;
            }
            default: {
                ApiResult apiResult = (ApiResult) value;
                this.viewModel.getResultHolder().setValue(apiResult);
                return Unit.INSTANCE;
            }
        }
    }
}
