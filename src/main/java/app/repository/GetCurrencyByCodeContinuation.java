/*
 * Holds the suspended state of CurrencyRepository.getCurrencyByCode, storing each resumed value in
 * result and calling getCurrencyByCode again with null and itself.
 */
package app.repository;

public final class GetCurrencyByCodeContinuation extends al.c_2 {
    public int label;
    public final CurrencyRepository owner;
    public Object result;

    public GetCurrencyByCodeContinuation(CurrencyRepository currencyRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = currencyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object currencyByCode = this.owner.getCurrencyByCode(null, this);
        // The suspended marker is returned as is; any other result is first passed through
        // uk.o_2.box.
        return currencyByCode == zk.a_2.COROUTINE_SUSPENDED ? currencyByCode : uk.o_2.box(currencyByCode);
    }
}
