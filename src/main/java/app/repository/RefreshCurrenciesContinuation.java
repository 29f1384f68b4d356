/*
 * Holds the suspended state of CurrencyRepository.refreshCurrencies, storing each resumed value in
 * result and calling refreshCurrencies again with itself as continuation.
 */
package app.repository;

public final class RefreshCurrenciesContinuation extends al.c_2 {
    public int label;
    public final CurrencyRepository owner;
    public Object result;

    public RefreshCurrenciesContinuation(CurrencyRepository currencyRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = currencyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshCurrencies = this.owner.refreshCurrencies(this);
        // The suspended marker is returned unchanged; any other result is first passed through
        // uk.o_2.box.
        return refreshCurrencies == zk.a_2.COROUTINE_SUSPENDED ? refreshCurrencies : uk.o_2.box(refreshCurrencies);
    }
}
