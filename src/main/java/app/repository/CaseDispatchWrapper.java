/*
 * Adapts a source Flow so that each collection wraps the downstream collector in a CaseCollector
 * whose numeric code is picked by caseIndex. The wrapper adds no buffering or state of its own:
 * collecting the delegate drives everything, and the returned value only reflects whether that
 * collection suspended.
 */
package app.repository;

import app.db.queries.CaseCollector;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CaseDispatchWrapper implements Flow {
    /**
     * Fixed in the constructor and read on every collect call to choose the CaseCollector code.
     */
    public final int caseIndex;
    public final Flow delegate;

    public CaseDispatchWrapper(Flow flowSource, int i) {
        this.caseIndex = i;
        this.delegate = flowSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // caseIndex maps to codes 0→3, 1→4, 2→5, 3→6, 4→7, 5→8 and 6→12, and any other value falls
        // to 13, so caseIndex 9 or -1 both collect with code 13.
        switch (this.caseIndex) {
            case 0:
                Object collect = this.delegate.collect(new CaseCollector(flowCollector, 3), continuation);
                // If the delegate's collect suspended, its marker is passed up so the caller
                // suspends too; otherwise collection has finished and uk.b0_2.a is returned.
                return collect == zk.a_2.COROUTINE_SUSPENDED ? collect : uk.b0_2.a;
            case 1:
                Object collect2 = this.delegate.collect(new CaseCollector(flowCollector, 4), continuation);
                return collect2 == zk.a_2.COROUTINE_SUSPENDED ? collect2 : uk.b0_2.a;
            case 2:
                Object collect3 = this.delegate.collect(new CaseCollector(flowCollector, 5), continuation);
                return collect3 == zk.a_2.COROUTINE_SUSPENDED ? collect3 : uk.b0_2.a;
            case 3:
                Object collect4 = this.delegate.collect(new CaseCollector(flowCollector, 6), continuation);
                return collect4 == zk.a_2.COROUTINE_SUSPENDED ? collect4 : uk.b0_2.a;
            case 4:
                Object collect5 = this.delegate.collect(new CaseCollector(flowCollector, 7), continuation);
                return collect5 == zk.a_2.COROUTINE_SUSPENDED ? collect5 : uk.b0_2.a;
            case 5:
                Object collect6 = this.delegate.collect(new CaseCollector(flowCollector, 8), continuation);
                return collect6 == zk.a_2.COROUTINE_SUSPENDED ? collect6 : uk.b0_2.a;
            case 6:
                Object collect7 = this.delegate.collect(new CaseCollector(flowCollector, 12), continuation);
                return collect7 == zk.a_2.COROUTINE_SUSPENDED ? collect7 : uk.b0_2.a;
            default:
                Object collect8 = this.delegate.collect(new CaseCollector(flowCollector, 13), continuation);
                return collect8 == zk.a_2.COROUTINE_SUSPENDED ? collect8 : uk.b0_2.a;
        }
    }
}
