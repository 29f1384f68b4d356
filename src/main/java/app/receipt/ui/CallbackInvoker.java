/*
 * Defers a call of a one-argument callback with a stored message until invoked, then returns Unit.
 */
package app.receipt.ui;

import app.core.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String message;

    public CallbackInvoker(int kind, String message, Function1 invokable1) {
        this.kind = kind;
        this.callback = invokable1;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Every branch, default included, passes message to callback, so kind has no effect on the
        // outcome.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.message);
                break;
            case 1:
                this.callback.invoke(this.message);
                break;
            case 2:
                this.callback.invoke(this.message);
                break;
            default:
                this.callback.invoke(this.message);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
