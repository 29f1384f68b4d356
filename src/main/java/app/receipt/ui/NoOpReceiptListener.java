/*
 * A shared collector that casts each emitted value to ApiResult, discards it and returns Unit at
 * once.
 */
package app.receipt.ui;

import app.certificates.ApiResult;
import app.continuation.Resumable;
import app.core.UnitValue;
import app.flow.ValueCollector;

public final class NoOpReceiptListener implements ValueCollector {
    public static final NoOpReceiptListener INSTANCE = new NoOpReceiptListener();

    @Override
    public final Object emit(Object obj, Resumable resumable) {
        // A value of any other type throws ClassCastException here.
        ApiResult apiResult = (ApiResult) obj;
        return UnitValue.INSTANCE;
    }
}
