/*
 * Holds the suspended state of CurrencyRepository.saveCurrency, storing each resumed value in
 * result and calling saveCurrency again with null and itself.
 */
package app.repository;

public final class SaveCurrencyContinuation extends al.c_2 {
    public int label;
    public final CurrencyRepository owner;
    public Object result;

    public SaveCurrencyContinuation(CurrencyRepository currencyRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = currencyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveCurrency = this.owner.saveCurrency(null, this);
        // The suspended marker is returned unchanged; other results pass through uk.o_2.box.
        return saveCurrency == zk.a_2.COROUTINE_SUSPENDED ? saveCurrency : uk.o_2.box(saveCurrency);
    }
}
