/*
 * Stateless singleton collector; emit casts each value to ReceiptDetailUiState, reads its message
 * and returns uk.b0_2.a without suspending.
 */
package app.receipt4;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReceiptStateReader implements FlowCollector {

    public static final ReceiptStateReader INSTANCE = new ReceiptStateReader();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String str = ((ReceiptDetailUiState) obj).message;
        return uk.b0_2.a;
    }
}
