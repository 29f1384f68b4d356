/*
 * Turns a one-argument callback into a no-argument function. Each instance stores a kind code and
 * a callback. invoke maps the kind to a constant argument, calls the callback once with it and
 * returns Unit. Two kinds also write a debug log line before that call.
 */
package app.currency.ui;

import android.util.Log;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {

    /**
     * Selects the argument that invoke passes; any value outside 0 to 22 falls to the default
     * branch, which passes null.
     */
    public final int kind;

    /**
     * Raw Function1, so the constant's type is not checked here; the callback must accept whatever
     * its kind passes.
     */
    public final Function1 callback;

    public CallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // Each case hands a fixed value to the callback.
    @Override // jl.Function0
    public final Object invoke() {
        int which = this.kind;
        kotlin.Unit unit = uk.Unit.INSTANCE;
        Function1 callback = this.callback;
        // Kinds 0, 1, 3 and 10 to 12 pass Boolean.FALSE, kinds 13 to 16 pass Boolean.TRUE, and
        // kinds 2, 4, 17 and the default pass null.
        switch (which) {
            case 0:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 1:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 2:
                callback.invoke(null);
                return unit;
            case 3:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 4:
                callback.invoke(null);
                return unit;
            case 5:
                callback.invoke("USD");
                return unit;
            case 6:
                callback.invoke("ZWG");
                return unit;
            case 7:
                // The log line is written before the callback runs, so it appears even if the
                // callback throws.
                Log.d("StatusFilterChips", "All clicked");
                callback.invoke(null);
                return unit;
            case 8:
                callback.invoke(app.db.entity.ReceiptStatus2.PENDING);
                return unit;
            case 9:
                Log.d("StatusFilterChips", "Approved clicked");
                callback.invoke(app.db.entity.ReceiptStatus2.APPROVED);
                return unit;
            case 10:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 11:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 12:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 13:
                callback.invoke(Boolean.TRUE);
                return unit;
            case 14:
                callback.invoke(Boolean.TRUE);
                return unit;
            case 15:
                callback.invoke(Boolean.TRUE);
                return unit;
            case 16:
                callback.invoke(Boolean.TRUE);
                return unit;
            case 17:
                callback.invoke(null);
                return unit;
            case 18:
                callback.invoke("INCLUSIVE");
                return unit;
            case 19:
                callback.invoke("EXCLUSIVE");
                return unit;
            case 20:
                callback.invoke("PROMPT");
                return unit;
            case 21:
                // Autoboxed to Integer, unlike the Boolean, String and enum values the other kinds
                // pass.
                callback.invoke(1);
                return unit;
            case 22:
                callback.invoke(2);
                return unit;
            default:
                callback.invoke(null);
                return unit;
        }
    }
}
