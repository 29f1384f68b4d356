/*
 * Binds a Function1 to one fixed int so it can serve as a no-argument callback; invoke boxes the
 * int and calls the function.
 */
package app.receipt4;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReceiptCallbackLambda implements Function0 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final int f$1;

    public ReceiptCallbackLambda(Function1 callback, int value, int classId) {
        this.$r8$classId = classId;
        this.f$0 = callback;
        this.f$1 = value;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so $r8$classId does not change the result.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.invoke(Integer.valueOf(this.f$1));
                return b0_2.a;
            default:
                this.f$0.invoke(Integer.valueOf(this.f$1));
                return b0_2.a;
        }
    }
}
