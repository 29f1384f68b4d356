/*
 * Stateless singleton flow collector that logs each print outcome under the ConfirmationFragment
 * tag: Success as a debug line, ErrorStatus as an error line that includes its message.
 */
package app.pos.ui;

import android.util.Log;

import app.certificates.ApiResult;
import app.certificates.ErrorStatus;
import app.certificates.Success;

import kotlinx.coroutines.flow.FlowCollector;

import uk.Unit;

import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class PrintResultCollector implements FlowCollector {

    public static final PrintResultCollector INSTANCE = new PrintResultCollector();

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        // Each emitted value must be an ApiResult or the cast throws. An ApiResult that is neither
        // Success nor ErrorStatus is ignored, and emit returns Unit in every case.
        final ApiResult result = (ApiResult) value;
        if (result instanceof Success) {
            al.f_2.b(Log.d("ConfirmationFragment", "Receipt printed successfully"));
        } else if (result instanceof ErrorStatus) {
            al.f_2.b(Log.e("ConfirmationFragment", "Failed to print: " + ((ErrorStatus) result).getMessage()));
        }
        return Unit.INSTANCE;
    }
}
