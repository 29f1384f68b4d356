/*
 * Suspended state of the static HandleCreditNoteUseCase.persist, holding an index and a
 * FlowCollector between resumes.
 */
package app.fiscal4;

import kotlinx.coroutines.flow.FlowCollector;

public final class PersistStepAContinuation extends al.c_2 {
    public Object result;
    public int label;
    public int index;
    public FlowCollector collector;
    public final HandleCreditNoteUseCase handleCreditNoteUseCase;

    public PersistStepAContinuation(HandleCreditNoteUseCase handleCreditNoteUseCase, al.c_2 completion) {
        super(completion);
        this.handleCreditNoteUseCase = handleCreditNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The use case goes in first as the static method's receiver; the return is passed back
        // unboxed.
        return HandleCreditNoteUseCase.persist(this.handleCreditNoteUseCase, null, null, null, 0, this);
    }
}
