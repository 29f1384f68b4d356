/*
 * Preserves the state of FiscalCounterRepository.findCounterEntity across suspensions. The entity
 * field keeps a FiscalDayCounter that the lookup has in hand while it waits.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter;

public final class DayCounterContinuationS0 extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Counter held between steps so it survives the suspension.
     */
    public FiscalDayCounter entity;

    public final FiscalCounterRepository owner;

    public DayCounterContinuationS0(FiscalCounterRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the result and flags a resumption through label's sign bit before re-entering
        // findCounterEntity.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.findCounterEntity(null, 0, this);
    }
}
