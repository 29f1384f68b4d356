/*
 * Shared flow collector that logs each emitted ApiResult at debug level under the
 * PendingInvoicesVM tag. It returns Unit without suspending, so the flow carries on with its next
 * value.
 */
package app.receipt2;

import android.util.Log;

import app.certificates.ApiResult;

import kotlinx.coroutines.flow.FlowCollector;

import uk.Unit;

import kotlin.coroutines.Continuation;

public final class AutoPrintLogger implements FlowCollector {
    public static final AutoPrintLogger INSTANCE_LOGGER = new AutoPrintLogger();

    @Override // qo.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than an ApiResult.
        Log.d("PendingInvoicesVM", "Auto-print response: " + ((ApiResult) value));
        return Unit.INSTANCE;
    }
}
