package app.receipt4;

import kotlin.coroutines.Continuation;

public final class ReceiptStateReader implements qo.i_2 {

    public static final ReceiptStateReader INSTANCE = new ReceiptStateReader();

    @Override
    public final Object g(Object obj, Continuation continuation) {
        // Reads message and discards it, so each collected state is consumed with no effect.
        String str = ((ReceiptDetailUiState) obj).message;
        return uk.b0_2.a;
    }
}
