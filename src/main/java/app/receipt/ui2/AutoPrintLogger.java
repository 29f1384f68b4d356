/*
 * Flow collector that writes each emitted auto-print response to the Android debug log under the
 * ReceiptViewModel tag, then finishes without suspending by returning Unit.
 */
package app.receipt.ui2;

import android.util.Log;
import uk.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AutoPrintLogger implements FlowCollector {
    public final int variant;
    /**
     * Shared instances for variant codes 0 and 1, and emit logs the same message for both, so
     * either can be reused as the collector.
     */
    public static final AutoPrintLogger PRIMARY = new AutoPrintLogger(0);
    public static final AutoPrintLogger SECONDARY = new AutoPrintLogger(1);

    public AutoPrintLogger(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Log.d("ReceiptViewModel", "Auto-print response: " + value);
                return Unit.INSTANCE;
            default:
                Log.d("ReceiptViewModel", "Auto-print response: " + value);
                return Unit.INSTANCE;
        }
    }
}
