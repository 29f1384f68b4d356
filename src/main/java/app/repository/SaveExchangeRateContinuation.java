/*
 * Holds the suspended state of ExchangeRateRepository.saveExchangeRate, storing each resumed value
 * in result and calling saveExchangeRate again with null and itself as continuation.
 */
package app.repository;

public final class SaveExchangeRateContinuation extends al.c_2 {
    public int label;
    public final ExchangeRateRepository owner;
    public Object result;

    public SaveExchangeRateContinuation(ExchangeRateRepository exchangeRateRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = exchangeRateRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveExchangeRate = this.owner.saveExchangeRate(null, this);
        // The suspended marker is returned unchanged; any other result goes through uk.o_2.box.
        return saveExchangeRate == zk.a_2.COROUTINE_SUSPENDED ? saveExchangeRate : uk.o_2.box(saveExchangeRate);
    }
}
