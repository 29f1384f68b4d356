/*
 * Passes the UUID of one fixed Currency to a one-argument callback each time it is invoked, then
 * returns Unit.
 */
package app.daldara;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lang.Unit;
import net.lorsavia.zw.wiiva.domain.model.Currency;

public final class CurrencyUuidAction implements Function0 {
    public final int classId;
    public final Function1 onSelected;
    public final Currency currency;

    public CurrencyUuidAction(Function1 function1, Currency currency, int i) {
        this.classId = i;
        this.onSelected = function1;
        this.currency = currency;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so classId has no effect on the result, and getUuid is
        // read again on every invoke rather than once at construction.
        switch (this.classId) {
            case 0:
                this.onSelected.invoke(this.currency.getUuid());
                return Unit.INSTANCE;
            default:
                this.onSelected.invoke(this.currency.getUuid());
                return Unit.INSTANCE;
        }
    }
}
