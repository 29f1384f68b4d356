/*
 * Adapts a qo.j0_2 source into a Flow: collection wraps the downstream collector in a
 * CaseCollector and hands it to delegate.a.
 */
package app.repository;

import app.db.queries.CaseCollector;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SharedCaseDispatchWrapper implements Flow {
    public final int caseIndex;
    public final qo.j0_2 delegate;

    public SharedCaseDispatchWrapper(qo.j0_2 readOnlyState, int i) {
        this.caseIndex = i;
        this.delegate = readOnlyState;
    }

    // Always reports suspension once collection has been started.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // caseIndex 0 uses code 9, 1 uses code 10 and any other value uses 19; in every branch the
        // value returned by delegate.a is discarded.
        switch (this.caseIndex) {
            case 0:
                this.delegate.a(new CaseCollector(flowCollector, 9), continuation);
                return zk.a_2.COROUTINE_SUSPENDED;
            case 1:
                this.delegate.a(new CaseCollector(flowCollector, 10), continuation);
                return zk.a_2.COROUTINE_SUSPENDED;
            default:
                this.delegate.a(new CaseCollector(flowCollector, 19), continuation);
                return zk.a_2.COROUTINE_SUSPENDED;
        }
    }
}
